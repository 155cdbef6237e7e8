// Stand-in for Play Core tasks (not served), short name kept: a is the main-thread executor (tasks.ExecutorHolder.MAIN).
package p9;

import tasks.ExecutorHolder;
import tasks.TaskExecutor;

public final class e_2 {
    public static final TaskExecutor a = ExecutorHolder.MAIN;

    private e_2() {
    }
}
