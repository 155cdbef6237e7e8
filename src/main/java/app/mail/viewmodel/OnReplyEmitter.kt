package app.mail.viewmodel

/**
 * Asks for confirmation before sending; the tag differs from the fixed-reply one.
 */
class OnReplyEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.confirmDialogEventFlow.emit(RecipientEvent("maildetailmailsendconfirmdialog")) }
}
