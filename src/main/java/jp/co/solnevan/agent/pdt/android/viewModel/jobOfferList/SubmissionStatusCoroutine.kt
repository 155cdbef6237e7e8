package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.component.ContextServiceHolder

class SubmissionStatusCoroutine(
    private val contextService: ContextServiceHolder) {
    /**
     * Passes -1L as the first argument together with the current access token to the career sheet
     * repository.
     */
    suspend operator fun invoke() = contextService.service.jobOfferModel.getResumeSubmissionStatus(
        -1L,
        contextService.service.mLoginStateModel.getAccessToken()
    )
}
