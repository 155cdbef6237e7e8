/*
 * Works out the matching feedback EvaluationState for one job offer from the view model's
 * arguments and its stored evaluation, then writes the result to feedbackState.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

internal class MatchingFeedbackStateUpdate(
    private val viewModel: GalsaNexViewModel,
    private val jobOffer: GalsaNex,
    private val showReason: Boolean
) {

    suspend fun update() {
        val bundle = viewModel.arguments
        // If the arguments or the key are missing, this is false, which is read as not cached.
        val isUseCache = bundle?.getBoolean("isUseCache") ?: false
        val type = bundle?.getString("ARG_KEY_JOBOFFER_DETAIL_TYPE")
        // Feedback is only offered for "POST" job offers that were not loaded from the cache
        if (type != "POST" || isUseCache) {
            viewModel.feedbackState.apply {
                value = GalsaNexViewModel.EvaluationState.DISABLED
            }
        } else {
            // A null management number is looked up as an empty string.
            val jobOfferNo = jobOffer.jobofferManagementNo ?: ""
            val usecase = viewModel.jobOfferFacade.evaluateUseCase
            val isEvaluated = usecase.isMatchingFeedbackEvaluated(jobOfferNo)
            // Order matters: an offer that is not yet evaluated gets NOT_EVALUATED even when
            // feedbackState is still null, an evaluated offer with no earlier state gets DISABLED,
            // and otherwise showReason chooses REASON over EVALUATED.
            val newState = when {
                !isEvaluated -> GalsaNexViewModel.EvaluationState.NOT_EVALUATED
                viewModel.feedbackState.value == null -> GalsaNexViewModel.EvaluationState.DISABLED
                showReason -> GalsaNexViewModel.EvaluationState.REASON
                else -> GalsaNexViewModel.EvaluationState.EVALUATED
            }
            viewModel.feedbackState.apply {
                value = newState
            }
        }
    }
}
