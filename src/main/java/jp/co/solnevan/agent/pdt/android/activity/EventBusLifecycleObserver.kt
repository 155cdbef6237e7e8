/*
 * Ties an owner's subscription on the default EventBus to its lifecycle, registering on ON_CREATE
 * and unregistering on ON_DESTROY. The isRegistered checks make each step do nothing when it is
 * already done, since EventBus rejects registering the same subscriber twice.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus

class EventBusLifecycleObserver(private val owner: LifecycleOwner) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        if (!EventBus.getDefault().isRegistered(owner)) {
            EventBus.getDefault().register(owner)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregister() {
        if (EventBus.getDefault().isRegistered(owner)) {
            EventBus.getDefault().unregister(owner)
        }
    }
}
