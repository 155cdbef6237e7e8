/*
 * Runs one of two deferred UI updates for job-offer lists, chosen by the constructor used and
 * stored in kind. With a bookmark fragment and a tagged response, it shows an error in the
 * bookmark list. A pull-to-refresh failure while rows exist swaps earlier error rows for one
 * refresh-error row at the top. Any other failure empties the list to a single error row and marks
 * the list fully read. With a post-list fragment, it updates one row's folder status by management
 * number and may reload the list. payload and text change meaning with kind, so run casts them
 * back to what each constructor stored.
 */
package app.jobOffer

import app.chart.JobOfferBookMarkListExpandAdapter
import app.chart.JobOfferPostListAdapter
import app.core.ApiRepository
import app.databinding.FragmentJobOfferPostListBinding
import app.dto.BookmarkListItem
import app.dto.BookmarkListItem.BookmarkListItemType
import app.net.StringUtils
import app.task.DispatchRunnable
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel

class JobOfferListTask : Runnable {

    /**
     * 0 for the bookmark-list error constructor and 1 for the post-list constructor; run treats
     * any value other than 0 as the post-list case.
     */
    val kind: Int
    val fragment: BaseJobOfferListFragment<*, *, *, *>
    /**
     * Holds the tagged response for kind 0 and the folder type code string for kind 1, while text
     * holds the message for kind 0 and the management number for kind 1.
     */
    val payload: Any
    val text: String

    constructor(fragment: JobOfferBookMarkListFragment, payload: ApiRepository.TaggedResponse, text: String) {
        kind = 0
        this.fragment = fragment
        this.payload = payload
        this.text = text
    }

    constructor(fragment: JobOfferPostListFragment, jobOfferManagementNos: String, folderTypeCode: String) {
        kind = 1
        this.fragment = fragment
        this.text = jobOfferManagementNos
        this.payload = folderTypeCode
    }

    override fun run() {
        val dtoCode = this.text
        val apiResponse = this.payload
        when (kind) {
            0 -> {
                val fragment = this.fragment as JobOfferBookMarkListFragment
                val response = apiResponse as ApiRepository.TaggedResponse
                val binding = fragment.binding as FragmentJobOfferPostListBinding
                val adapter = fragment.adapter as JobOfferBookMarkListExpandAdapter
                if (StringUtils.isEqual(response.tag, "pulltorefresh")
                    && adapter.extraCount > 0) {
                    // The loop scans a copy, and removals happen in a second loop, so taking rows
                    // out of the adapter does not change the list being scanned.
                    val items = adapter.allItems.toMutableList()
                    val llErrors = ArrayList<BookmarkListItem>()
                    for (item in items) {
                        // 7 is the row type of LIST_ERROR items
                        if (item?.dataType == 7) {
                            llErrors.add(item)
                        }
                    }
                    for (dto in llErrors) {
                        adapter.remove(dto)
                    }
                    adapter.insert(BookmarkListItem(BookmarkListItemType.PULL_TO_REFRESH_ERROR, dtoCode), 0)
                } else {
                    fragment.allRead = true
                    adapter.clear()
                    adapter.add(BookmarkListItem(BookmarkListItemType.LIST_ERROR, dtoCode))
                }
                adapter.notifyDataSetChanged()
                binding.list.adapter = adapter

                fragment.updateListState()
                // Another page is requested only after the list state is updated, and only if the
                // fragment still wants more rows.
                if (fragment.needsMorePages()) {
                    fragment.onLoadMore()
                }
                (fragment.viewModel as JobOfferBookMarkListViewModel)
                    .loadScoutInformationBanner(fragment.requireContext(), fragment)
                // The loading flag is cleared 500 ms later, after this task has returned and the
                // list reload above has been requested.
                fragment.handler.postDelayed(DispatchRunnable(2, fragment), 500L)
            }
            else -> {
                val fragment = this.fragment as JobOfferPostListFragment
                val folderTypeCode = apiResponse as String
                val adapter = fragment.adapter as JobOfferPostListAdapter
                val index = adapter.indexOfCode(dtoCode)
                if (index >= 0) {
                    val dto = adapter.getItem(index)!!
                    // Rows whose visibility is 8 keep their status, but the reload check below
                    // still runs for them.
                    if (dto.visibility != 8) {
                        adapter.updateStatusAt(index, folderTypeCode, true)
                    }
                    // The whole list is reloaded only once zeroCasesCount reaches zero.
                    if (adapter.zeroCasesCount == 0) {
                        fragment.refreshList("")
                    }
                }
            }
        }
    }
}
