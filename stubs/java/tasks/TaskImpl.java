// Stand-in for Play Core tasks (not served): the task p9.o_2 under the names BrowseIntentActivity uses.
package tasks;

import p9.o_2;

public class TaskImpl<T> extends o_2<T> {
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
