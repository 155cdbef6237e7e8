// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), now under its real name: MAIN_THREAD is the main-thread executor (tasks.ExecutorHolder.MAIN).
package com.google.android.play.core.tasks;

import tasks.ExecutorHolder;
import tasks.TaskExecutor;

public final class TaskExecutors {
    public static final TaskExecutor MAIN_THREAD = ExecutorHolder.MAIN;

    private TaskExecutors() {
    }
}
