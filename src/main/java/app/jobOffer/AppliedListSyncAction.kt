/*
 * Zero-argument callback that, on every invoke, launches onClickSelectFilterCoroutine for the
 * fragment's filter view model.
 */
package app.jobOffer

import androidx.lifecycle.viewModelScope
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.onClickSelectFilterCoroutine
import kotlinx.coroutines.launch

class AppliedListSyncAction(
    private val fragment: JobOfferAppliedListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.run {
            viewModelScope.launch {
                // this@run names the view model, because a plain this inside launch is the
                // CoroutineScope.
                onClickSelectFilterCoroutine(this@run)
            }
        }
    }
}
