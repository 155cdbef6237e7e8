/*
 * Emits a fresh CloseButtonClickEvent on closeButtonEvents, suspending until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun JobOfferSeparationViewModel.onCloseButtonClickCoroutine() {
    closeButtonEvents
        .emit(
            JobOfferSeparationViewModel.CloseButtonClickEvent(),
        )
}
