/*
 * Emits a new ShowMailEvent onto the view model's detailLoadedEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.ShowMailEvent

class OnShowMailEmitter(private val viewModel: MailDetailViewModel) {
    suspend fun emit() { viewModel.detailLoadedEventFlow.emit(ShowMailEvent()) }
}
