/*
 * Emits a fresh title-click event into the view model's title click flow.
 */
package app.viewmodel2

private suspend fun HomeAppliedJobStatusViewModel.appliedJobStatusTitleOnClick() {
    titleClickFlow.emit(HomeAppliedJobStatusViewModel.TitleClickEvent())
}
