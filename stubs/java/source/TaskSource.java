// Stand-in for Play Core tasks (not served): the producer side of a task, which completes it.
package source;

import tasks.TaskImpl;

public class TaskSource {
    public final int kind;
    public final TaskImpl<Object> task = new TaskImpl<>();

    public TaskSource(int kind) {
        this.kind = kind;
    }

    public void setResult(Object value) {
        task.setResult(value);
    }

    public void setException(Exception error) {
        task.setException(error);
    }
}
