package app.coroutines

import kotlin.coroutines.Continuation

/**
 * Continuation that starts [block] on [receiver] when it is first resumed
 * and passes the result on when resumed a second time.
 */
class RunOnceCoroutine(
    val receiver: Any?,
    completion: Continuation<*>,
    val block: suspend Any?.() -> Any?
) : zd.g_2(completion as Continuation<Any?>) {
    /**
     * 0 means not started, 1 means block running, and 2 means done; resuming a third time throws.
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
