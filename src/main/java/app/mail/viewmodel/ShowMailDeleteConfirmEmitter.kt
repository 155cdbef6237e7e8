package app.mail.viewmodel

/**
 * This event carries mailId; the later positive delete event carries none.
 */
class ShowMailDeleteConfirmEmitter(
    private val viewModel: MailDetailViewModel,
    private val mailId: String
) {
    suspend fun emit() { viewModel.mailDeleteConfirmEventFlow.emit(MessageIdEvent(mailId)) }
}
