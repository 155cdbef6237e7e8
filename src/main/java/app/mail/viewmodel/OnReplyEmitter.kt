/*
 * Emits a RecipientEvent with a fixed tag string, different from OnFixedReplyConfirmEmitter's,
 * onto recipientClickEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.RecipientEvent

class OnReplyEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.recipientClickEventFlow.emit(RecipientEvent("maildetailmailsendconfirmdialog")) }
}
