/*
 * Wraps the read-cache task runner in its own coroutineScope so callers only need one suspend call
 * to run it.
 */
package app.usecase.delegate

import app.config.UtilizationTask
import app.contracts.SearchConditionResponse
import kotlinx.coroutines.coroutineScope

/**
 * ReadCache コルーチンラッパー。
 */
class ReadCacheCoroutine(
    private val dependencies: UtilizationTaskDependencies,
    private val request: SearchConditionResponse,
    private val listener: UtilizationTask,
) {
    /**
     * coroutineScope ties the child fetches to this call, so run returns only after every one of
     * them has completed.
     */
    suspend fun run() = coroutineScope {
        ReadCacheTasksCoroutine(dependencies, request, listener).run(this)
    }
}
