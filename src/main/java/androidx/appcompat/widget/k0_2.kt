package androidx.appcompat.widget

import androidx.lifecycle.e0_2

/**
 * A Runnable that does the work its [kind] names on [target]. Kind 2: the process lifecycle's
 * delayed pause, which sends ON_PAUSE and ON_STOP once no activity is resumed or started.
 */
class k0_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val owner = target as e0_2
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
        }
    }
}
