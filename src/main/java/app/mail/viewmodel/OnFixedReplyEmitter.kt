/*
 * Emits a new ReplyEvent onto the view model's eventFlow4Shared flow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.ReplyEvent

class OnFixedReplyEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.eventFlow4Shared.emit(ReplyEvent()) }
}
