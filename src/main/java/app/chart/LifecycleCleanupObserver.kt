/*
 * Unregisters the adapter's lifecycleObserver from the adapter's lifecycleOwner on ON_DESTROY and
 * ignores every other event.
 */
package app.chart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCleanupObserver(
    val owner: JobOfferPostListAdapter
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 破棄時にobserverの登録を解除する
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Uses the adapter's stored lifecycleOwner rather than source.
            owner.lifecycleOwner.lifecycle.removeObserver(owner.lifecycleObserver)
        }
    }

}
