package app.viewmodel2

private suspend fun HomeAppliedJobStatusViewModel.applyInterviewCardOnClick() {
    // Each click emits a new event tagged APPLY_INTERVIEW_CARD; emit suspends until the flow
    // accepts it.
    cardClickFlow.emit(HomeAppliedJobStatusViewModel.SelectionFinishedEvent(HomeAppliedJobStatusViewModel.CardType.APPLY_INTERVIEW_CARD))
}

/** The card click as the block that the home card's click handler (app.holder.InterviewJobOfferClickHandler) launches. */
class ApplyInterviewCardContinuation(
    private val viewModel: HomeAppliedJobStatusViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.applyInterviewCardOnClick()
    }
}
