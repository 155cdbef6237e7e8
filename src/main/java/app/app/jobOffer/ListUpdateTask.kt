package app.jobOffer

import app.chart.JobOfferBookMarkListExpandAdapter
import adapter.JobOfferPostListExpandAdapter
import app.databinding.JobOfferListBinding2
import java.util.Collections
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import app.dto.BookmarkListItem
import app.dto.JobOfferListItem3
import app.core.ApiRepository

/**
 * caseIndex 0 expects a JobOfferBookMarkListFragment and a String title; any other value expects a
 * JobOfferPostListFragment and an ApiRepository.TaggedResponse.
 */
class ListUpdateTask(
    val fragment: BaseJobOfferListFragment,
    val data: Any,
    val caseIndex: Int,
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val fragment = this.fragment as JobOfferBookMarkListFragment
                val title = data as String
                val binding = fragment.getBinding() as JobOfferListBinding2
                val adapter = fragment.getExpandAdapter() as JobOfferBookMarkListExpandAdapter
                // The whole list is replaced by one empty-search row carrying the title.
                adapter.clear()
                val kind = BookmarkListItem.BookmarkListItemType.EMPTY_BOOKMARK_SEARCH
                adapter.add(BookmarkListItem(kind, title))
                adapter.notifyDataSetChanged()
                binding.listView.adapter = adapter
                fragment.updateListState()
                if (fragment.hasNextPage()) {
                    fragment.loadNextPage()
                }
                val viewModel = fragment.getViewModel() as JobOfferBookMarkListViewModel
                val context = fragment.requireContext()
                viewModel.loadScoutInformationBanner(context, fragment)
                // Runs 500 ms later on the fragment's handler, after this update has finished.
                fragment.handler.postDelayed(androidx.compose.ui.platform.p_2(3, fragment), 500L)
            }
            else -> {
                val fragment = this.fragment as JobOfferPostListFragment
                val message = data as ApiRepository.TaggedResponse
                val adapter = fragment.getExpandAdapter() as JobOfferPostListExpandAdapter
                // rows of item type 6 or 7 are dropped before the new results are appended
                val removeTargets = adapter.getItems().toMutableList().filter {
                    val type = it.getItemType()
                    type == 6 || type == 7
                }
                for (item in removeTargets) {
                    adapter.remove(item)
                }
                val source = message.response?.jobofferList ?: emptyList()
                // Results are sorted with ItemComparator before being appended.
                Collections.sort(source, ItemComparator())
                for (item in source) {
                    adapter.add(JobOfferListItem3(item))
                }
                // loadedCount and endReached are read and written under fragment.lock. Once
                // endReached is set the count stops growing. Example: 20 loaded plus 20 new
                // against offerCount 40 sets endReached.
                synchronized(fragment.lock) {
                    if (!fragment.endReached) {
                        fragment.loadedCount += source.size
                        fragment.endReached = fragment.loadedCount >= message.response!!.offerCount
                    }
                }
                // The loading footer is added only while more results remain.
                if (!fragment.endReached) {
                    adapter.add(JobOfferListItem3(JobOfferListItem3.ItemKind.ADDITIONAL_LOADING_FOOTER, ""))
                }
                adapter.notifyDataSetChanged()
                fragment.onListUpdated()
            }
        }
    }
}
