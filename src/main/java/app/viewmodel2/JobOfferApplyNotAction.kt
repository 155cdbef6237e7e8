/*
 * Sends an apply-not request for the given job offer items. It takes the non-applied model and the
 * access token from the view model's job offer facade, and passes the items, comment and timestamp
 * through unchanged.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto

class JobOfferApplyNotAction(
    private val viewModel: GalsaNexViewModel,
    private val itemDtoList: List<JobofferApplyNotItemDto>,
    private val applyNotComment: String,
    private val timestamp: Long
) {
    fun run() {
        val mGalsaNexUseCase = viewModel.jobOfferFacade.mModel
        val mJobOfferNonAppliedModel = mGalsaNexUseCase.mJobOfferNonAppliedModel
        // The token is read when run is called, so it reflects the login state at that moment.
        val accessToken = mGalsaNexUseCase.loginStateModel.accessToken
        mJobOfferNonAppliedModel.applyNot(
            accessToken,
            itemDtoList,
            applyNotComment,
            timestamp,
            false
        )
    }
}
