// Stand-in for Play Core tasks (not served): where a task's listeners run.
package tasks;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
