/*
 * Adds a single additional-loading error row to the post list held by the fragment's adapter. It
 * first removes rows whose dataType is 6 or 7. It then appends an ADDITIONAL_LOADING_ERROR item
 * that carries the message resolved from the tagged response. Finally it notifies the adapter and
 * asks the fragment to refresh.
 */
package app.jobOffer

import app.chart.JobOfferPostListAdapter
import app.core.ApiRepository
import app.dto.JobOfferPostListItem
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

class AdditionalLoadingErrorRunnable(
    private val fragment: JobOfferPostListFragment,
    private val event: ApiRepository.TaggedResponse
) : Runnable {
    override fun run() {
        val listAdapter = fragment.adapter as JobOfferPostListAdapter
        val adapter = listAdapter

        // rows with item code 6 or 7 are dropped before the loading error row is added
        @Suppress("UNCHECKED_CAST")
        adapter.allItems.toMutableList().forEach { item ->
            item as JobOfferPostListItem
            // Looping over the toMutableList copy lets remove change the adapter without changing
            // the list being walked.
            if (item.dataType == 6 || item.dataType == 7) {
                adapter.remove(item)
            }
        }

        // getMessage uses the default internal error string as its fallback, and the !! throws if
        // it still returns null.
        adapter.add(
            JobOfferPostListItem(
                JobOfferPostListItem.ItemKind.ADDITIONAL_LOADING_ERROR,
                ActivityHelper.getMessage(
                    adapter.context,
                    event.response,
                    fragment.resources.getString(R.string.message_api_default_error_internal)
                )!!
            )
        )

        adapter.notifyDataSetChanged()
        fragment.refreshPostList()
    }
}
