// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): the Task under the names BrowseIntentActivity uses.
package tasks;

import com.google.android.play.core.tasks.Task;

public class TaskImpl<T> extends Task<T> {
    public final ListenerQueue<T> listenerQueue = b;

    public void notifyIfComplete() {
        c();
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }
}
