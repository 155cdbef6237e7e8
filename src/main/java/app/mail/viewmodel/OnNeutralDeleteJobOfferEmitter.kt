/*
 * Emits a UriEvent wrapping the given job offer ID onto the view model's eventFlow9Shared.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.UriEvent

class OnNeutralDeleteJobOfferEmitter(
    private val viewModel: MailDetailViewModel,
    private val jobOfferId: String
) {
    suspend fun emit() { viewModel.eventFlow9Shared.emit(UriEvent(jobOfferId)) }
}
