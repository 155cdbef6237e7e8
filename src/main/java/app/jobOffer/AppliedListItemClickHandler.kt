/*
 * Item click callback that passes the tapped job offer item unchanged to the view model's
 * launchDetailLoad.
 */
package app.jobOffer

import app.contracts.JobofferListResponse.JobofferItem

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment

class AppliedListItemClickHandler(private val fragment: JobOfferAppliedListFragment) : (JobofferItem) -> Unit {

    override fun invoke(dto: JobofferItem) {
        fragment.viewModel.launchDetailLoad(dto)
    }
}
