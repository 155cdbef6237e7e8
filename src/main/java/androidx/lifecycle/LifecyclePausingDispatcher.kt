/*
 * Dispatches coroutine blocks through a lifecycle-driven queue. Off the main thread, or when the
 * queue may run, the block is posted to the main dispatcher and enqueued there. On the main thread
 * with the queue paused, the block is held in place.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that runs blocks on the main thread and holds them in its [LifecycleBlockQueue]
 * while that queue cannot run them.
 * lifecycle-common's PausingDispatcher, named apart so the served one is not replaced.
 */
internal class LifecyclePausingDispatcher : CoroutineDispatcher() {
    @JvmField
    val dispatchQueue = LifecycleBlockQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val mainDispatcher = Dispatchers.Main.immediate
        // A block goes to the main dispatcher when the current thread needs a dispatch, when
        // the queue is finished, or when it is not paused. Otherwise it is queued.
        if (mainDispatcher.isDispatchNeeded(context) || dispatchQueue.finished || !dispatchQueue.paused) {
            // Enqueuing on the main thread checks the queue again at that moment, so a pause that
            // happens before the post runs still holds the block.
            mainDispatcher.dispatch(context, Runnable { dispatchQueue.enqueue(block) })
        } else {
            // If offer returns false, this throws IllegalStateException.
            check(dispatchQueue.queue.offer(block)) { "cannot enqueue any more runnables" }
            dispatchQueue.drainQueue()
        }
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        // Reports true exactly when dispatch would queue the block, or when main needs a dispatch.
        return !(dispatchQueue.finished || !dispatchQueue.paused)
    }
}
