package app.mail.viewmodel

/**
 * Sends the reply straight away; no confirm dialog comes first.
 */
class OnFixedReplyEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.replyEventFlow.emit(ReplyEvent()) }
}
