/*
 * Asks for the browsing history list screen by emitting a navigation event, carrying an empty
 * Bundle, on the view model's navigationFlow.
 */
package app.viewmodel2

import android.os.Bundle
import app.browsinghistory.BrowsingHistoryNavigation

internal suspend fun HomeBrowsingHistoryListViewModel.showBrowsingHistoryList() {
    navigationFlow.emit(
        HomeBrowsingHistoryListViewModel.NavigationEvent(
            navigation = BrowsingHistoryNavigation.NAV_KEY_HISTORY_LIST_ACTIVITY,
            bundle = Bundle(),
        ),
    )
}
