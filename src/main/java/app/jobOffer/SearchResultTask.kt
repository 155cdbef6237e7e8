/*
 * Applies bookmark or folder-move results to job offer list screens, with caseIndex choosing how
 * target and argument are cast. Case 0 checks whether any row for the requested management number
 * is still executing a bookmark. It calls the matching in-progress or finished handler and
 * refreshes that row. Any other case looks up the response's job offer in the corp list search
 * helper. When found, it clears the selection and then moves the item using its old folder type
 * code.
 */
package app.jobOffer

import org.greenrobot.eventbus.EventBus
import app.chart.JobOfferListAdapter
import galsanex.ClearSelectionEvent
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.view.search.CorpListSearchHelper
import app.dto.ListItemState
import app.core.ApiRepository
import app.contracts.JobofferFolder
import app.net.StringUtils

class SearchResultTask(
    val caseIndex: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val holder = target as ApiRepository.ResultHolder
                val fragment = argument as BaseJobOfferListFragment<*, *, JobOfferListAdapter<*>, *>
                val requested = holder.response.jobofferManagementNo
                // A null management number in the response skips all handling.
                if (requested != null) {
                    val items = fragment.getExpandAdapter().getListItems()
                    // Rows still marked bookmark-executing whose management number matches the requested
                    // number; any match keeps the bookmark in progress.
                    val active = buildList {
                        for (item in items) {
                            // Each list item is cast to ListItemState, which throws for any other
                            // type.
                            val listItem = item as ListItemState
                            if (listItem.isBookmarkExecuting) {
                                val jobOfferListItem = listItem.listDto
                                if (StringUtils.areEqual(jobOfferListItem?.jobofferManagementNo, requested)) {
                                    add(listItem)
                                }
                            }
                        }
                    }
                    if (active.isNotEmpty()) {
                        fragment.handleBookmarkInProgress(requested)
                    } else {
                        fragment.handleBookmarkFinished(requested)
                    }
                    val position = fragment.getExpandAdapter().indexOfCode(requested)
                    // Rows no longer in the adapter give a negative position and are not
                    // refreshed.
                    if (position >= 0) {
                        fragment.getExpandAdapter().refreshItemAt(position, true, true)
                    }
                }
            }
            else -> {
                val fragment = target as JobSearchJobOfferCorpListFragment
                val response = argument as JobofferFolder
                val helper = fragment.searchHelper as CorpListSearchHelper?
                if (helper != null) {
                    val code = response.jobofferManagementNo
                    // The found positions are passed as the load type to both the item lookup and
                    // the folder move.
                    val loadType = helper.findPositions(code)
                    val item = helper.findItem(loadType, code)
                    // Without a matching item, no selection-clearing event is posted and nothing
                    // moves.
                    if (item != null) {
                        EventBus.getDefault().post(ClearSelectionEvent())
                        fragment.moveFolder(loadType, code, item.oldFolderTypeCode)
                    }
                }
            }
        }
    }
}
