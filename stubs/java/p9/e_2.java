// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), short name kept: a is the main-thread executor (tasks.ExecutorHolder.MAIN).
package p9;

import tasks.ExecutorHolder;
import tasks.TaskExecutor;

public final class e_2 {
    public static final TaskExecutor a = ExecutorHolder.MAIN;

    private e_2() {
    }
}
