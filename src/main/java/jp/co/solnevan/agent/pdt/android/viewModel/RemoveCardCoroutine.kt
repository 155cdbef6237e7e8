/*
 * Each call sends a fresh RemoveCardEvent built with no arguments; the caller suspends until emit
 * returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun JobOfferSeparationViewModel.removeCardCoroutine() {
    // カード削除のイベントを発行
    removeCardEvents
        .emit(
            JobOfferSeparationViewModel.RemoveCardEvent()
        )
}
