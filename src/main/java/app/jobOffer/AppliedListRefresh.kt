/*
 * A function object that, when invoked, calls the applied-list fragment's filter view model
 * onClickMoreFilter.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment

class AppliedListRefresh(
    private val fragment: JobOfferAppliedListFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.onClickMoreFilter()
    }
}
