// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), short name kept: the same listener entry as tasks.CompleteListenerEntry.
package p9;

import com.google.android.play.core.tasks.OnCompleteListener;
import tasks.CompleteListenerEntry;
import tasks.TaskExecutor;

public class g_2<T> extends CompleteListenerEntry<T> {
    public g_2(TaskExecutor executor, OnCompleteListener<T> listener) {
        super(executor, listener);
    }
}
