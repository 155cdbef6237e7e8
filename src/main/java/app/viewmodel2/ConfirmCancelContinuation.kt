/*
 * Emits a ConfirmCancel value on the dialog view model's UI event flow.
 */
package app.viewmodel2

suspend fun JobOfferCardConfirmDialogViewModel.onClickConfirmCancel() {
    _uiEventFlow.emit(JobOfferCardConfirmDialogViewModel.ConfirmCancel())
}
