/*
 * Removes a lifecycle observer when invoked as a completion handler, doing the removal on the main
 * thread because Lifecycle.removeObserver must run there.
 */
package androidx.lifecycle

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

internal class RemoveObserverOnCancel(
    private val dispatcher: MainCoroutineDispatcher,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : (Throwable?) -> Unit {
    override operator fun invoke(origin: Throwable?) {
        // When the current thread needs a main dispatch, the removal is posted. Otherwise
        // removeObserver runs at once. The Throwable is ignored.
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
            // Posting means the removal happens later, after the caller returns.
            dispatcher.dispatch(EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
        } else {
            lifecycle.removeObserver(observer)
        }
    }
}
