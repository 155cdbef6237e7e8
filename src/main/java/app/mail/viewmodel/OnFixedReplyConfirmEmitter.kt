/*
 * Emits a RecipientEvent carrying a fixed tag string onto the view model's
 * recipientClickEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.RecipientEvent

class OnFixedReplyConfirmEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.recipientClickEventFlow.emit(RecipientEvent("fixedmessagemaildetailmailsendconfirmdialog")) }
}
