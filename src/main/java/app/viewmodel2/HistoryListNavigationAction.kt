/*
 * Requests navigation to the history-list screen by emitting one NavigationEvent on the view
 * model's navigation flow. The event carries the history-list activity key and an empty Bundle.
 */
package app.viewmodel2

import android.os.Bundle
import app.browsinghistory.BrowsingHistoryNavigation

class HistoryListNavigationAction(
    private val viewModel: HomeBrowsingHistoryListViewModel,
) {
    suspend fun run() {
        viewModel.navigationFlow.emit(
            HomeBrowsingHistoryListViewModel.NavigationEvent(
                BrowsingHistoryNavigation.NAV_KEY_HISTORY_LIST_ACTIVITY,
                Bundle()
            )
        )
    }
}
