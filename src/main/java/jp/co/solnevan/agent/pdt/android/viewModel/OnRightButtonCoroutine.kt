/*
 * Emits a new RightButtonEvent on rightButtonEvents; suspends until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun JobOfferSeparationViewModel.onRightButtonCoroutine() {
    rightButtonEvents
        .emit(
            JobOfferSeparationViewModel.RightButtonEvent()
        )
}
