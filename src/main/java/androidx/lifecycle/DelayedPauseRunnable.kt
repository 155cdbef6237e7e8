/*
 * Runs a deferred task picked by an integer kind; only kind 2 does anything.
 */
package androidx.lifecycle

/**
 * A Runnable that does the work its [kind] names on [target]. Kind 2: the process lifecycle's
 * delayed pause, which sends ON_PAUSE and ON_STOP once no activity is resumed or started.
 */
class DelayedPauseRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val owner = target as ProcessLifecycleOwnerCopy
                // Pause goes first because dispatchStopIfNeeded acts only after pauseSent is set.
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
        }
    }
}
