/*
 * Emits a selection-finished event for the applied-document card on the view model's card event
 * stream.
 */
package app.viewmodel2

/**
 * appliedDocumentCardOnClick コルーチンのヘルパー拡張
 */
internal suspend fun HomeAppliedJobStatusViewModel.appliedDocumentCardOnClick() {
    cardEvents.emit(
        HomeAppliedJobStatusViewModel.SelectionFinishedEvent(
            HomeAppliedJobStatusViewModel.CardType.APPLIED_DOCUMENT_CARD
        )
    )
}
