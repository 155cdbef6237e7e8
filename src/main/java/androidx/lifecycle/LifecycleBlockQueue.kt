/*
 * Keeps a FIFO of blocks that runs only while the queue is not paused or once it is finished. It
 * starts paused. resume and finish drain what was held, and enqueue runs a block at once when
 * running is allowed.
 */
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

/**
 * Holds the blocks of a [LifecyclePausingDispatcher] while it is paused (its lifecycle below the minimum
 * state); [LifecycleQueueController] pauses, resumes and finishes it as the lifecycle moves. Not named DispatchQueue:
 * a class of that full name here would stand in for lifecycle-common's own, which its
 * launchWhenCreated/whenStarted... run on.
 */
internal class LifecycleBlockQueue {
    @JvmField
    var paused = true
    /**
     * A finished queue runs everything whatever paused says. Calling resume on a queue that is
     * both paused and finished throws IllegalStateException.
     */
    @JvmField
    var finished = false
    /**
     * Set while the loop runs, so a block that enqueues or resumes from inside the loop adds to
     * the same loop instead of starting a nested one.
     */
    private var draining = false
    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()

    fun canRun() = finished || !paused

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    /** Adds [runnable] to the held blocks, then runs what may run. */
    fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    /** Runs the held blocks in order while they may run; a call made while draining is left to the loop. */
    fun drainQueue() {
        if (draining) return
        try {
            draining = true
            while (queue.isNotEmpty() && canRun()) {
                // canRun is checked before each block, so a block that pauses the queue stops the
                // remaining blocks from running.
                queue.poll()?.run()
            }
        } finally {
            draining = false
        }
    }
}
