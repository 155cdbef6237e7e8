/*
 * Zero-argument callback that, on every invoke, launches onClickUnReadFilterCoroutine for the
 * fragment's filter view model.
 */
package app.jobOffer

import androidx.lifecycle.viewModelScope
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.onClickUnReadFilterCoroutine
import kotlinx.coroutines.launch

class AppliedListLoadAction(
    private val fragment: JobOfferAppliedListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.run {
            // invoke returns at once, and viewModelScope cancels this work when the view model is
            // cleared.
            viewModelScope.launch {
                onClickUnReadFilterCoroutine(this@run)
            }
        }
    }
}
