package app.viewmodel2

import android.os.Bundle

class HistoryListNavigationAction(
    private val viewModel: HomeBrowsingHistoryListViewModel,
) {
    suspend fun run() {
        // The empty Bundle means this event carries no arguments.
        viewModel.eventFlow.emit(
            HomeBrowsingHistoryListViewModel.Event(
                HomeBrowsingHistoryListViewModel.EventType.SHOW_BROWSING_HISTORY_LIST,
                Bundle()
            )
        )
    }
}
