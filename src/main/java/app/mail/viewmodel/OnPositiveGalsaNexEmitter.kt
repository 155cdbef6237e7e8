/*
 * Emits a JobOfferCancelEvent for the given job offer ID onto the view model's
 * jobOfferCancelEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.JobOfferCancelEvent

class OnPositiveGalsaNexEmitter(
    private val viewModel: MailDetailViewModel,
    private val jobOfferId: String
) {
    suspend fun emit() { viewModel.jobOfferCancelEventFlow.emit(JobOfferCancelEvent(jobOfferId)) }
}
