/*
 * Drives a block queue from the lifecycle state and ends the queue on destroy.
 */
package androidx.lifecycle

import kotlinx.coroutines.Job

/**
 * Pauses [dispatchQueue] while [lifecycle] is below [minState] and resumes it at or above it; a
 * destroyed lifecycle cancels [parentJob]. [finish] finishes: it stops observing and lets every held
 * block run.
 * lifecycle-common's LifecycleController, named apart so the served one is not replaced.
 */
internal class LifecycleQueueController(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val dispatchQueue: LifecycleBlockQueue,
    parentJob: Job
) {
    /**
     * Each event is judged by the current state. With minState STARTED, a move to CREATED pauses
     * the queue and a move to RESUMED resumes it.
     */
    private val observer = LifecycleEventObserver { source, _ ->
        val state = source.lifecycle.currentState
        if (state == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            finish()
        } else if (state < minState) {
            dispatchQueue.pause()
        } else {
            dispatchQueue.resume()
        }
    }

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            finish()
        } else {
            // Adding the observer delivers catch-up events up to the current state. So a queue
            // that starts paused resumes at once if the owner is already at minState.
            lifecycle.addObserver(observer)
        }
    }

    fun finish() {
        lifecycle.removeObserver(observer)
        dispatchQueue.finish()
    }
}
