package app.mail.viewmodel

/**
 * Emits a ShowMailEvent that carries no data.
 */
class OnShowMailEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.showMailEventFlow.emit(ShowMailEvent()) }
}
