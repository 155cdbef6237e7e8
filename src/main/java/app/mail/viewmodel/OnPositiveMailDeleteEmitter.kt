/*
 * Emits a new MailDeleteEvent onto the view model's eventFlow8Shared flow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.MailDeleteEvent

class OnPositiveMailDeleteEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.eventFlow8Shared.emit(MailDeleteEvent()) }
}
