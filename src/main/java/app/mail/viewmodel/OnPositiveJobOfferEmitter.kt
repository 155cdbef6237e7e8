/*
 * Emits a JobOfferNoEvent for the given job offer ID onto the view model's jobOfferEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.JobOfferNoEvent

class OnPositiveJobOfferEmitter(
    private val viewModel: MailDetailViewModel,
    private val jobOfferId: String
) {
    suspend fun emit() { viewModel.jobOfferEventFlow.emit(JobOfferNoEvent(jobOfferId)) }
}
