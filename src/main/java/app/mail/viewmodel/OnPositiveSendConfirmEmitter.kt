package app.mail.viewmodel

/**
 * Emits the same ReplyEvent as OnFixedReplyEmitter once the send is confirmed.
 */
class OnPositiveSendConfirmEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.replyEventFlow.emit(ReplyEvent()) }
}
