/*
 * Continuation whose label field drives two steps. The first resume calls block with receiver and
 * this object as its continuation, so a suspension inside block comes back here. The second resume
 * returns the value it received.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Like [RunOnceCoroutine], but bound to the given [CoroutineContext].
 */
class InterceptedRunOnceCoroutine(
    completion: Continuation<*>,
    context: CoroutineContext,
    val block: suspend Any?.() -> Any?,
    val receiver: Any?
) : zd.c_2(completion as Continuation<Any?>, context) {
    /**
     * Holds 0, 1 or 2, and each resume advances it by one; a third resume throws.
     */
    var label = 0

    override fun i(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                androidx.compose.ui.platform.g0_2.R(result)
                @Suppress("UNCHECKED_CAST")
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                androidx.compose.ui.platform.g0_2.R(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
