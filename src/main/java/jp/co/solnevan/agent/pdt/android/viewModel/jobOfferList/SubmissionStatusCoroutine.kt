package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.component.ContextServiceHolder

class SubmissionStatusCoroutine(
    private val contextService: ContextServiceHolder) {
    /**
     * Passes -1L as the first argument together with the current login info from the career sheet
     * use case.
     */
    suspend operator fun invoke() = contextService.careerSheetUseCase.mCareerSheetModel.fetchResumeSubmissionStatus(
        -1L,
        contextService.careerSheetUseCase.loginStateModel.loginInfo
    )
}
