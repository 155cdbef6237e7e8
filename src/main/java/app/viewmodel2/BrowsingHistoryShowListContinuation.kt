package app.viewmodel2

import android.os.Bundle

/**
 * Emits with an empty Bundle because this event carries no arguments.
 */
internal suspend fun HomeBrowsingHistoryListViewModel.showBrowsingHistoryList() {
    events.emit(
        HomeBrowsingHistoryListViewModel.Event(
            type = HomeBrowsingHistoryListViewModel.EventType.SHOW_BROWSING_HISTORY_LIST,
            args = Bundle(),
        ),
    )
}
