/*
 * No-argument callback that asks the fragment's view model for the first page of the applied list,
 * passing null and the initial-search load type.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class AppliedListInitialLoader(private val fragment: JobOfferAppliedListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getInitListData(null, JobOfferAppliedListViewModel.LoadType.INITIAL_SEARCH)
    }
}
