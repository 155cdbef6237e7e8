/*
 * Pairs a tapped list item with its response entry and emits the pair on the non-apply list view
 * model's selectEvents stream; emit suspends, so execute must run inside a coroutine.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.contracts.JobofferListResponse
import app.dto.JobOfferListItem

class OnClickBookMarkCoroutine(
    private val viewModel: JobOfferNonApplyListViewModel,
    private val item: JobOfferListItem,
    private val itemDto: JobofferListResponse.JobofferItem
) {
    suspend fun execute() {
        viewModel.selectEvents.emit(
            JobOfferNonApplyListViewModel.ItemAndDto(
                item = item,
                itemDto = itemDto,
            )
        )
    }
}
