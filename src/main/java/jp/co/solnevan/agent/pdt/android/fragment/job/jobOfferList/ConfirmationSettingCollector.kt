/*
 * Feeds the view model's confirmation results to a ReceptionResultHandler while the fragment is
 * resumed. collectApplyNotResults casts the wildcard fragment to the concrete generic type, then
 * suspends in collect until the fragment's lifecycle is destroyed.
 */
@file:Suppress("UPPER_BOUND_VIOLATED")
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import app.chart.JobOfferListAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel

private class ConfirmationSettingCollector(
    private val fragment: BaseJobOfferListFragment<ViewDataBinding, JobOfferListViewModel, JobOfferListAdapter<Any>, ListItemState>
) {
    suspend fun collect() {
        // The block restarts each time the fragment reaches RESUMED and is cancelled when it drops
        // below, so observeConfirmation runs again on every resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.observeConfirmation {
                // With the fragment as owner, LiveData delivers values only while it is at least
                // STARTED.
                it.observe(fragment, Observer(ReceptionResultHandler(fragment)))
            }
        }
    }
}

/** Hands the list's decline results to ReceptionResultHandler while the list is shown (BaseJobOfferListFragment.onCreate). */
@Suppress("UNCHECKED_CAST")
internal suspend fun collectApplyNotResults(fragment: BaseJobOfferListFragment<*, *, *, *>) =
    ConfirmationSettingCollector(fragment as BaseJobOfferListFragment<ViewDataBinding, JobOfferListViewModel, JobOfferListAdapter<Any>, ListItemState>).collect()
