/*
 * Each call emits a fresh EmptyCollector into the home view model's bookmarkEvents flow.
 */
package app.viewmodel2

import app.flow.EmptyCollector

internal class HomeBrowsingHistoryEmitCoroutine(
    private val homeViewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        homeViewModel.bookmarkEvents.emit(EmptyCollector())
    }
}
