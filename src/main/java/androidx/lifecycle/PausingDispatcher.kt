// its own class name: as PausingDispatcherKt it would replace lifecycle-common's (launchWhenCreated... run on that)
@file:JvmName("PausingDispatcherCopyKt")
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] on a [LifecyclePausingDispatcher] whose queue is controlled by this [Lifecycle] and [minState].
 * The controller is finished once the block completes or fails.
 * Fails when called without a parent job.
 */
internal suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // A parent job is required because it is handed to the LifecycleQueueController.
    val parentJob = coroutineContext[Job] ?:
        throw IllegalStateException("when[State] methods should have a parent job")

    val dispatcher = LifecyclePausingDispatcher()
    val controller = LifecycleQueueController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, parentJob)

    try {
        withContext(dispatcher, block)
    } finally {
        // Runs on normal completion, on failure and on cancellation alike, so the controller is
        // always finished.
        controller.finish()
    }
}
