/*
 * Runnable that resets a list item and then sends an apply-not request for the given DTO list on a
 * background coroutine tied to the view model's scope.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dto.JobOfferPostListItem
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowNotItemListRunnable(
    private val itemDataBinding: JobOfferPostListItem,
    private val viewModel: JobOfferPostListViewModel,
    private val view: View,
    private val notItemDtoList: ArrayList<*>
) : Runnable {
    override fun run() {
        // The reset happens synchronously on the calling thread, before the request is launched.
        itemDataBinding.reset()
        // Sends the apply-not for the listed offers with an empty keyword, 10L and the SINGLE event type.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // filterIsInstance silently drops any list element that is not a
            // JobofferApplyNotItemDto, so an unrelated list sends an empty list.
            viewModel.jobOfferApplyNot(view.context, notItemDtoList.filterIsInstance<JobofferApplyNotItemDto>(), "", 10L,
                JobOfferListViewModel.JobOfferListEventType.SINGLE)
        }
    }
}
