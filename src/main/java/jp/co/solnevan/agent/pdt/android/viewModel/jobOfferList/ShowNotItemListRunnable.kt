package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.view.View
import app.dto.JobOfferListItem3

class ShowNotItemListRunnable(
    private val itemDataBinding: JobOfferListItem3,
    private val viewModel: JobOfferPostListViewModel,
    private val view: View,
    private val notItemDtoList: ArrayList<*>
) : Runnable {
    /**
     * The item binding is reset before the reload starts.
     */
    override fun run() {
        itemDataBinding.reset()
        // Reloads with an empty keyword, 10L and the SINGLE event type.
        viewModel.loadJobOfferList(view.context, notItemDtoList, "", 10L,
            JobOfferListViewModel.JobOfferListEventType.SINGLE)
    }
}
