/*
 * Opens DescriptionLabelActivity for each event that the fragment's view model emits on
 * showFlowView. Collection runs only while the fragment is at least STARTED and restarts each time
 * it returns to STARTED. repeatOnLifecycle keeps the caller suspended until the lifecycle is
 * destroyed.
 */
package app.jobOffer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import common.LiveDataEvents.Event as ConsumableResult
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun JobOfferPostJFListFragment.observeDescriptionLabelStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showFlowView.collect(DescriptionLabelActivityLauncher(this@observeDescriptionLabelStarted))
    }
}

private class DescriptionLabelActivityLauncher(
    private val fragment: JobOfferPostJFListFragment,
) : FlowCollector<ConsumableResult<Unit>?> {

    override suspend fun emit(value: ConsumableResult<Unit>?) {
        // A null emission, or a null result from get, starts nothing.
        value?.get()?.let {
            fragment.startActivity(DescriptionLabelActivity.createIntent(fragment.requireActivity()))
        }
    }
}
