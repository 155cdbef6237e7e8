/*
 * Retries a failed additional load of the applied job offer list through the fragment's view
 * model, as a no-argument callback that passes the retry load type with load and error actions
 * built from that view model.
 */
package app.jobOffer

import androidx.compose.runtime.MutableState

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadErrorAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class AppliedListErrorRetryHandler(
    private val fragment: JobOfferAppliedListFragment,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A true loading flag means a request is already running, so an invocation then does
        // nothing.
        if (loadingState.value.not()) {
            fragment.viewModel.getJobOfferAppliedList(
                searchType = JobOfferAppliedListViewModel.LoadType.RETRY_ADDITIONAL,
                loadRequest = AdditionalLoadAction(fragment.viewModel),
                afterLoad = AdditionalLoadErrorAction(fragment.viewModel))
        }
    }
}
