/*
 * Click handler for an applied job-offer item: launches onClickQuestionLinkCoroutine for that item
 * in the fragment's view model scope.
 */
package app.jobOffer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.contracts.JobofferListResponse as JobofferList
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.onClickQuestionLinkCoroutine

class JobOfferAppliedDtoHandler(
    val fragment: JobOfferAppliedListFragment
) : (JobofferList.JobofferItem) -> Unit {
    override fun invoke(dto: JobofferList.JobofferItem) {
        val vm = fragment.viewModel
        // The coroutine lives as long as the view model, not as long as the fragment view.
        vm.viewModelScope.launch {
            onClickQuestionLinkCoroutine(dto, vm)
        }
    }
}
