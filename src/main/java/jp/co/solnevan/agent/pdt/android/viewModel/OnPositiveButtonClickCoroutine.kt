/*
 * Emits a default-constructed JobOfferSeparationState on stateEvents, suspending until emit
 * returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun JobOfferSeparationViewModel.onPositiveButtonClickCoroutine() {
    stateEvents
        .emit(
            JobOfferSeparationViewModel.JobOfferSeparationState()
        )
}
