package app.mail.viewmodel

/**
 * Uses a different dialog tag from OnReplyEmitter to tell the two flows apart.
 */
class OnFixedReplyConfirmEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.confirmDialogEventFlow.emit(RecipientEvent("fixedmessagemaildetailmailsendconfirmdialog")) }
}
