package app.jobOffer

import b0.y_2

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.AdditionalLoadErrorAction
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

class AppliedListLoadMoreHandler(private val fragment: JobOfferAppliedListFragment) : (y_2) -> Unit {
    override fun invoke(listLayoutInfo: y_2) {
        val viewModel = fragment.viewModel
        // No further request is made while either loading flag is set.
        if (viewModel.isLoading.value.not() && viewModel.isAdditionalLoading.value.not()) {
            val viewType0Items = mutableListOf<Any>()
            val viewType3Items = mutableListOf<Any>()
            val viewType4Items = mutableListOf<Any>()
            val viewType5Items = mutableListOf<Any>()
            viewModel.uiState().value?.items.orEmpty().forEach {
                when (it.viewType) {
                    0 -> viewType0Items.add(it)
                    3 -> viewType3Items.add(it)
                    4 -> viewType4Items.add(it)
                    5 -> viewType5Items.add(it)
                }
            }
            // Loading more needs at least one type-0 item and one type-3 item, and no type-4 item.
            // Otherwise the handler returns without a request.
            if (viewType0Items.isEmpty() || viewType3Items.isEmpty() || viewType4Items.isNotEmpty()) {
                return
            }
            // Load more once an item near the end of the list becomes visible
            val startIndex: Int =
                if (viewType5Items.isEmpty()) listLayoutInfo.h() - 11
                else listLayoutInfo.h() - 12
            // Only whether some element of g() falls inside the window matters. Its index is used
            // only as a found or not-found signal.
            val index: Int? = listLayoutInfo.g().find { it.index in startIndex..listLayoutInfo.h() }?.index
            if (index != null) {
                viewModel.additionalSearch(
                    loadType = JobOfferAppliedListViewModel.LoadType.ADDITIONAL_LOAD,
                    addFun = AdditionalLoadAction(viewModel, null),
                    addErrorFun = AdditionalLoadErrorAction(viewModel, null),
                )
            }
        }
    }
}
