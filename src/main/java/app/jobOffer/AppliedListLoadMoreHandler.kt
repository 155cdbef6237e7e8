/*
 * Scroll callback that requests the next page of the applied list once the visible window of the
 * lazy list reaches its tail. It reads the view model's current UI state, groups its items by
 * dataType, and pages only when the list is in a shape that allows it, reusing the same
 * additional-load and error actions as the retry path.
 */
package app.jobOffer

import androidx.compose.foundation.lazy.LazyListLayoutInfo

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadErrorAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class AppliedListLoadMoreHandler(private val fragment: JobOfferAppliedListFragment) : (LazyListLayoutInfo) -> Unit {
    override fun invoke(listLayoutInfo: LazyListLayoutInfo) {
        val viewModel = fragment.viewModel
        // A null state counts as not loading; a load already in progress skips the whole check, so
        // scrolling does not start a second request.
        if (viewModel.uiState.value?.isLoading != true) {
            val viewType0Items = mutableListOf<Any>()
            val viewType3Items = mutableListOf<Any>()
            val viewType4Items = mutableListOf<Any>()
            val viewType5Items = mutableListOf<Any>()
            viewModel.uiState.value?.list.orEmpty().forEach {
                when (it.dataType) {
                    0 -> viewType0Items.add(it)
                    3 -> viewType3Items.add(it)
                    4 -> viewType4Items.add(it)
                    5 -> viewType5Items.add(it)
                }
            }
            // Return early unless at least one type 0 and one type 3 item exist and no type 4 item
            // does; other types are ignored.
            if (viewType0Items.isEmpty() || viewType3Items.isEmpty() || viewType4Items.isNotEmpty()) {
                return
            }
            // Load more once an item near the end of the list becomes visible
            val startIndex: Int =
                if (viewType5Items.isEmpty()) listLayoutInfo.totalItemsCount - 11
                else listLayoutInfo.totalItemsCount - 12
            // Example: 50 items with no type 5 item give startIndex 39, so any visible index from
            // 39 to 50 triggers the request; a type 5 item widens the window to start at 38.
            val index: Int? = listLayoutInfo.visibleItemsInfo.find { it.index in startIndex..listLayoutInfo.totalItemsCount }?.index
            if (index != null) {
                viewModel.getJobOfferAppliedList(
                    searchType = JobOfferAppliedListViewModel.LoadType.ADDITIONAL,
                    loadRequest = AdditionalLoadAction(viewModel),
                    afterLoad = AdditionalLoadErrorAction(viewModel),
                )
            }
        }
    }
}
