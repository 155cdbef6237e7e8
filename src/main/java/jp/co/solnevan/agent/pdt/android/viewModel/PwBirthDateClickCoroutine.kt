/*
 * Sends a new Loading object through the view model's errorEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

internal suspend fun OneTimePassCreateViewModel.pwBirthDateClick() {
    errorEvents.emit(OneTimePassCreateViewModel.Loading())
}
