/*
 * Emits a MessageIdEvent carrying the given mail ID onto the view model's addDeleteClickEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.MessageIdEvent

class ShowMailDeleteConfirmEmitter(
    private val viewModel: MailDetailViewModel,
    private val mailId: String
) {
    suspend fun emit() { viewModel.addDeleteClickEventFlow.emit(MessageIdEvent(mailId)) }
}
