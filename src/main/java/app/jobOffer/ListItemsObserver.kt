/*
 * Calls the fragment's showApplyNotConfirm with each item list that the view model emits on
 * onShownView, while the fragment is at least started. repeatOnLifecycle runs the launcher's
 * collection each time the fragment reaches STARTED and cancels it when it drops below. The
 * collector marks each event handled before acting on it, so an event seen again after collection
 * restarts is not shown twice.
 */
package app.jobOffer

import java.util.ArrayList
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import common.LiveDataEvents.Event

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ListItemsObserver(private val fragment: JobOfferPostJFListFragment) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ListItemsLauncher(fragment)::invokeSuspend)
    }

    private class ListItemsLauncher(private val fragment: JobOfferPostJFListFragment) {
        suspend fun invokeSuspend(scope: CoroutineScope) {
            fragment.viewModel.onShownView.collect(ListItemsCollector(fragment))
        }

        private class ListItemsCollector(private val fragment: JobOfferPostJFListFragment) : FlowCollector<Event<*>?> {
            override suspend fun emit(value: Event<*>?) {
                // Each event is handled only once
                if (value != null && value.hasBeenHandled.not()) {
                    value.hasBeenHandled = true
                    // Events with null content are marked handled but show nothing.
                    with (value.content as ArrayList<*>?) {
                        if (this != null) {
                            @Suppress("UNCHECKED_CAST")
                            fragment.showApplyNotConfirm(this as ArrayList<JobofferApplyNotItemDto>)
                        }
                    }
                }
            }
        }
    }
}
