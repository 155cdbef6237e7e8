/*
 * Rebuilds the post list after a failed load, choosing between two error layouts. If the response
 * tag is "pulltorefresh" and index is positive, existing rows stay, rows with dataType 8 are
 * removed and a PULL_TO_REFRESH_ERROR row goes on top. Otherwise the list is cleared to a single
 * LIST_ERROR row. Either way the adapter is notified, reattached and refreshed.
 */
package app.jobOffer

import app.chart.JobOfferPostListAdapter
import app.core.ApiRepository
import app.databinding.FragmentJobOfferPostListBinding
import app.dto.JobOfferPostListItem
import app.net.StringUtils
import app.task.DispatchRunnable
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

class PullToRefreshErrorRunnable(
    private val fragment: JobOfferPostListFragment,
    private val event: ApiRepository.TaggedResponse,
    private val index: Int,
    private val message: String?,
) : Runnable {
    override fun run() {
        val binding = fragment.binding as FragmentJobOfferPostListBinding
        val listAdapter = fragment.adapter as JobOfferPostListAdapter

        if (StringUtils.isEqual(event.tag, "pulltorefresh") &&
            index > 0
        ) {
            val adapter = listAdapter
            @Suppress("UNCHECKED_CAST")
            val list = adapter.allItems.toMutableList() as List<JobOfferPostListItem>
            // Matches are collected first and removed in a second pass, so the adapter never
            // changes while its items are read.
            ArrayList<JobOfferPostListItem>().let { modifiableList ->
                // rows with item code 8 are dropped before the refresh error row is inserted
                list.forEach { item3 ->
                    if (item3.dataType == 8) {
                        modifiableList.add(item3)
                    }
                }
                modifiableList.forEach { item3 ->
                    adapter.remove(item3)
                }
            }
            listAdapter.insert(JobOfferPostListItem(JobOfferPostListItem.ItemKind.PULL_TO_REFRESH_ERROR, message!!), 0)
            // Besides the error row, this path posts a DispatchRunnable with code 3 to the
            // fragment's handler.
            fragment.handler.post(DispatchRunnable(3, fragment))
        } else {
            // Marking everything read here means needsMorePages can be consulted below after the
            // list collapsed to one error row.
            fragment.allRead = true
            listAdapter.clear()
            listAdapter.add(JobOfferPostListItem(JobOfferPostListItem.ItemKind.LIST_ERROR, message!!))
        }

        listAdapter.notifyDataSetChanged()
        binding.list.adapter = listAdapter
        fragment.refreshPostList()

        // Both paths end here, so another page may be requested right after an error row was
        // shown.
        if (fragment.needsMorePages()) {
            fragment.onLoadMore()
        }
    }
}
