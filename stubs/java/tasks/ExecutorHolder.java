// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): the executor that runs listeners on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class ExecutorHolder {
    public static final TaskExecutor MAIN = new TaskExecutor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private ExecutorHolder() {
    }
}
