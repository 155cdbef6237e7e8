// Stand-in for Play Core tasks (not served), short name kept: the same listener entry as tasks.CompleteListenerEntry.
package p9;

import tasks.CompleteListenerEntry;
import tasks.TaskExecutor;

public class g_2<T> extends CompleteListenerEntry<T> {
    public g_2(TaskExecutor executor, a_2<T> listener) {
        super(executor, listener);
    }
}
