/*
 * Sends a new Closed object through the view model's logoutEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

internal suspend fun OneTimePassCreateViewModel.pwIssueButtonClick() {
    logoutEvents.emit(OneTimePassCreateViewModel.Closed())
}
