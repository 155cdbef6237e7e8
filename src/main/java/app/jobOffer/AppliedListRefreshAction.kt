/*
 * Zero-argument callback that, on every invoke, launches a ClickClosedFilterCoroutine for the
 * fragment's filter view model.
 */
package app.jobOffer

import androidx.lifecycle.viewModelScope
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.ClickClosedFilterCoroutine
import kotlinx.coroutines.launch

class AppliedListRefreshAction(
    private val fragment: JobOfferAppliedListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.run {
            viewModelScope.launch {
                // The object is built with the view model and invoked at once inside the
                // coroutine.
                ClickClosedFilterCoroutine(this@run)()
            }
        }
    }
}
