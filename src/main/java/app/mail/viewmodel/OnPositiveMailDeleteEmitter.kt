package app.mail.viewmodel

/**
 * The event carries no mail id.
 */
class OnPositiveMailDeleteEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.mailDeleteEventFlow.emit(MailDeleteEvent()) }
}
