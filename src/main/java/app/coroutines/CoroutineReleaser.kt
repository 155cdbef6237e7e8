/*
 * Static entry point for cancelling a coroutine scope.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Ends a coroutine once its work is done: cancels [scope] and every child still running in it.
 */
object CoroutineReleaser {
    /**
     * The scope must contain a Job; otherwise cancel throws IllegalStateException.
     */
    @JvmStatic
    fun release(scope: CoroutineScope) = scope.cancel()
}
