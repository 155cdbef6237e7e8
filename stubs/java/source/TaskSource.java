// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): the producer side of a task, which completes it.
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
