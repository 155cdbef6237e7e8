/*
 * Emits a new LeftButtonEvent on leftButtonEvents; suspends until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun JobOfferSeparationViewModel.onLeftButtonCoroutine() {
    leftButtonEvents
        .emit(
            JobOfferSeparationViewModel.LeftButtonEvent()
        )
}
