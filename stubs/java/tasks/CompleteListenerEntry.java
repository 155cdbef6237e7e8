// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): a completion listener and the executor it runs on.
package tasks;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class CompleteListenerEntry<T> {
    private final TaskExecutor executor;
    private final OnCompleteListener<T> listener;

    public CompleteListenerEntry(TaskExecutor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
