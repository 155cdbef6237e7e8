package app.mail.viewmodel

class OnNeutralDeleteJobOfferEmitter(
    private val viewModel: MailDetailViewModel,
    private val jobOfferId: String
) {
    /**
     * Forwards jobOfferId unchanged, wrapped in a UriEvent.
     */
    suspend fun emit() { viewModel.deleteJobOfferEventFlow.emit(UriEvent(jobOfferId)) }
}
