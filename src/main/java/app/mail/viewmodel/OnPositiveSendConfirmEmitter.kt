/*
 * Emits a new ReplyEvent onto eventFlow4Shared, the same flow and event as OnFixedReplyEmitter.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.ReplyEvent

class OnPositiveSendConfirmEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.eventFlow4Shared.emit(ReplyEvent()) }
}
