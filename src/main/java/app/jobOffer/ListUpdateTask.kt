/*
 * Applies loaded data to a job offer list fragment, with caseIndex choosing the branch. Case 0
 * treats the fragment as the bookmark list and the data as a title. It replaces all rows with one
 * empty-search row, loads more pages if needed, loads a banner and schedules a delayed dispatch.
 * Any other case treats the fragment as the post list and the data as a tagged response. It swaps
 * placeholder rows for the sorted results, adding a loading footer while more remain.
 */
package app.jobOffer

import app.chart.JobOfferBookMarkListExpandAdapter
import app.chart.JobOfferPostListAdapter
import app.task.DispatchRunnable
import app.databinding.FragmentJobOfferPostListBinding
import java.util.Collections
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import app.dto.BookmarkListItem
import app.dto.JobOfferPostListItem
import app.core.ApiRepository

class ListUpdateTask(
    val fragment: BaseJobOfferListFragment<*, *, *, *>,
    val data: Any,
    val caseIndex: Int,
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                // The casts throw if caseIndex does not match the fragment and data types passed
                // in.
                val fragment = this.fragment as JobOfferBookMarkListFragment
                val title = data as String
                val binding = fragment.binding as FragmentJobOfferPostListBinding
                val adapter = fragment.adapter as JobOfferBookMarkListExpandAdapter
                adapter.clear()
                val kind = BookmarkListItem.BookmarkListItemType.EMPTY_BOOKMARK_SEARCH
                adapter.add(BookmarkListItem(kind, title))
                adapter.notifyDataSetChanged()
                // The adapter is set on the list again after its contents are replaced.
                binding.list.adapter = adapter
                fragment.updateListState()
                if (fragment.needsMorePages()) {
                    fragment.onLoadMore()
                }
                val viewModel = fragment.viewModel as JobOfferBookMarkListViewModel
                val context = fragment.requireContext()
                viewModel.loadScoutInformationBanner(context, fragment)
                // The loading flag is cleared 500 ms later on the fragment's handler, after this
                // update has finished.
                fragment.handler.postDelayed(DispatchRunnable(2, fragment), 500L)
            }
            else -> {
                val fragment = this.fragment as JobOfferPostListFragment
                val message = data as ApiRepository.TaggedResponse
                val adapter = fragment.adapter as JobOfferPostListAdapter
                // rows of item type 6 or 7 are dropped before the new results are appended
                val removeTargets = adapter.allItems.filter {
                    val type = it?.dataType
                    type == 6 || type == 7
                }
                for (item in removeTargets) {
                    adapter.remove(item)
                }
                // A null response or list adds no rows and leaves the count unchanged.
                val source = message.response?.jobofferList ?: ArrayList()
                // Sorted in place, so the adapter gets the rows in comparator order.
                Collections.sort(source, ItemComparator())
                for (item in source) {
                    adapter.add(JobOfferPostListItem(item))
                }
                // loadedCount and allRead are read and written under fragment.lock. Once
                // allRead is set the count stops growing. Example: 20 loaded plus 20 new
                // against jobofferCount 40 sets allRead.
                synchronized(fragment.lock) {
                    val response = message.response
                    if (!fragment.allRead && response != null) {
                        fragment.loadedCount += source.size
                        fragment.allRead = fragment.loadedCount >= response.jobofferCount
                    }
                }
                // While not all rows are read, the loading footer goes after the new rows.
                if (!fragment.allRead) {
                    adapter.add(JobOfferPostListItem(JobOfferPostListItem.ItemKind.ADDITIONAL_LOADING_FOOTER, ""))
                }
                adapter.notifyDataSetChanged()
                fragment.refreshPostList()
            }
        }
    }
}
