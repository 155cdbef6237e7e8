package app.viewmodel2

import android.os.Bundle
import bookmark.GalsaNexBrowsingHistoryRowData

class HomeBrowsingHistoryClickCoroutine(
    private val owner: HomeBrowsingHistoryListViewModel,
    private val browsingHistoryRow: GalsaNexBrowsingHistoryRowData,
) {
    suspend operator fun invoke() {
        // Only "JOB_SEARCH" opens the job search detail; any other value, including null, opens
        // the job offer detail.
        owner.clickEvents.emit(
            HomeBrowsingHistoryListViewModel.NavigationEvent(
                if (browsingHistoryRow.fromGalsaNex == "JOB_SEARCH"
                ) HomeBrowsingHistoryListViewModel.ShowStateFilter.SHOW_JOB_SEARCH_DETAIL else HomeBrowsingHistoryListViewModel.ShowStateFilter.SHOW_JOB_OFFER_DETAIL,
                Bundle().apply {
                    // The destination reads the row back under this exact key, so both sides must
                    // use the same string.
                    putSerializable(
                        "FLOW_KEY_BROWSING_HISTORY_ROW_DATA",
                        browsingHistoryRow
                    )
                }
            )
        )
    }
}
