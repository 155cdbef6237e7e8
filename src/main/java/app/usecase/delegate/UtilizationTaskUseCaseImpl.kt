package app.usecase.delegate

/** 利用状況タスクの読み込み (UtilizationTaskReadCoroutine の read) が読む依存: UtilizationTaskDependencies の別名. */
typealias UtilizationTaskUseCaseImpl = UtilizationTaskDependencies
