/*
 * Emits a ConfirmApply value on the dialog view model's action flow.
 */
package app.viewmodel2

suspend fun JobOfferCardConfirmDialogViewModel.onClickConfirmApply() {
    _actionFlow.emit(JobOfferCardConfirmDialogViewModel.ConfirmApply())
}
