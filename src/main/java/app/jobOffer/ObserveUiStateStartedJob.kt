/*
 * Turns each event from applyNotEventFlow into a showApplyNotResult call, collecting only while
 * the fragment is at least STARTED.
 */
package app.jobOffer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import common.LiveDataEvents.Event as ConsumableResult
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.core.JobOfferNonAppliedModel

internal suspend fun JobOfferPostJFListFragment.observeUiStateStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.applyNotEventFlow.collect(ContentEventCollector(this@observeUiStateStarted))
    }
}

private class ContentEventCollector(
    private val fragment: JobOfferPostJFListFragment,
) : FlowCollector<ConsumableResult<JobOfferNonAppliedModel.ApplyNotEvent>?> {

    override suspend fun emit(value: ConsumableResult<JobOfferNonAppliedModel.ApplyNotEvent>?) {
        // Each event's content is handed out only once
        value?.get()?.let {
            // Launching here means emit does not wait for showApplyNotResult to finish. The
            // coroutine belongs to lifecycleScope, so it is not cancelled when the lifecycle drops
            // below STARTED.
            fragment.lifecycleScope.launch {
                showApplyNotResult(fragment, it)
            }
        }
    }
}
