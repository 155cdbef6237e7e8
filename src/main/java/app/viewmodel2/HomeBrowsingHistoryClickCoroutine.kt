/*
 * Turns a tap on a home browsing-history row into a navigation event on the owner's
 * navigationFlow. Rows whose fromGalsaNex is JOB_SEARCH open the job-search detail screen, and all
 * others open the job-offer detail screen. The row travels in the Bundle as a Serializable.
 */
package app.viewmodel2

import android.os.Bundle
import app.browsinghistory.BrowsingHistoryNavigation
import bookmark.GalsaNexBrowsingHistoryRowData

class HomeBrowsingHistoryClickCoroutine(
    private val owner: HomeBrowsingHistoryListViewModel,
    private val browsingHistoryRow: GalsaNexBrowsingHistoryRowData,
) {
    suspend operator fun invoke() {
        owner.navigationFlow.emit(
            HomeBrowsingHistoryListViewModel.NavigationEvent(
                if (browsingHistoryRow.fromGalsaNex == "JOB_SEARCH"
                ) BrowsingHistoryNavigation.NAV_KEY_JOB_SEARCH_DETAIL_ACTIVITY else BrowsingHistoryNavigation.NAV_KEY_JOB_OFFER_DETAIL_ACTIVITY,
                Bundle().apply {
                    putSerializable(
                        "FLOW_KEY_BROWSING_HISTORY_ROW_DATA",
                        browsingHistoryRow
                    )
                }
            )
        )
    }
}
