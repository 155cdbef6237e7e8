// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): the listeners a task has yet to tell; each is told once.
package tasks;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayDeque;

public final class ListenerQueue<T> {
    private final ArrayDeque<CompleteListenerEntry<T>> entries = new ArrayDeque<>();

    public synchronized void add(CompleteListenerEntry<T> entry) {
        entries.add(entry);
    }

    /** add, by the short name one caller uses */
    public void a(CompleteListenerEntry<T> entry) {
        add(entry);
    }

    public void flush(Task<T> task) {
        while (true) {
            CompleteListenerEntry<T> entry;
            synchronized (this) {
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.deliver(task);
        }
    }
}
