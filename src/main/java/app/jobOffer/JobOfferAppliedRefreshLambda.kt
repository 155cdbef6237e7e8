/*
 * Pull-to-refresh handler that reloads the applied job-offer list through the fragment's view
 * model unless a load is already running.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class JobOfferAppliedRefreshLambda(
    val fragment: JobOfferAppliedListFragment
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        // A null UI state counts as not loading, so the refresh still goes ahead.
        val isLoading = vm.uiState.value?.isLoading == true

        if (!isLoading) {
            vm.getJobOfferAppliedList(
                searchType = JobOfferAppliedListViewModel.LoadType.PULL_TO_REFRESH,
                loadRequest = { vm.refreshAppliedPage() },
                afterLoad = { vm.refreshAppliedCount() }
            )
        }
    }
}
