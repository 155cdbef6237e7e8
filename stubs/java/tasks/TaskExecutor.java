// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in): where a task's listeners run.
package tasks;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
