package app.viewmodel2

import app.browsinghistory.EmptyCollector

internal class HomeBrowsingHistoryEmitCoroutine(
    private val homeViewModel: HomeViewModel
) {
    /**
     * Every call emits a fresh EmptyCollector to the bookmark events.
     */
    suspend operator fun invoke() {
        homeViewModel.getBookmarkEvents().emit(EmptyCollector())
    }
}
