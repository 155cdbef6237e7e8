/*
 * Each call emits a new VisibleItemCollector into the home view model's pendingEvents flow.
 */
package app.viewmodel2

internal class HomeScrollChangeEmitCoroutine(
    private val homeViewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        homeViewModel.pendingEvents.emit(HomeViewModel.VisibleItemCollector())
    }
}
