package app.jobOffer

import j0.l1_2

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadErrorAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class AppliedListErrorRetryHandler(
    private val fragment: JobOfferAppliedListFragment,
    private val loadingState: l1_2<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // The retry is skipped while loadingState holds true, so repeated taps during a load start
        // no extra additionalSearch.
        if (loadingState.value.not()) {
            // This uses ERROR_ADDITIONAL_LOAD instead of ADDITIONAL_LOAD, with the same success
            // and error actions as the load-more path.
            fragment.viewModel.additionalSearch(
                loadType = JobOfferAppliedListViewModel.LoadType.ERROR_ADDITIONAL_LOAD,
                addFun = AdditionalLoadAction(fragment.viewModel, null),
                addErrorFun = AdditionalLoadErrorAction(fragment.viewModel, null))
        }
    }
}
