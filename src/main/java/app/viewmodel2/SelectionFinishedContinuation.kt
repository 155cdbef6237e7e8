package app.viewmodel2

suspend fun HomeAppliedJobStatusViewModel.selectionFinishedOnClick() {
    // Each call emits a new event, always with SELECTION_FINISHED_CARD.
    _selectionFinishedEventEntity.emit(
        HomeAppliedJobStatusViewModel.SelectionFinishedEvent(HomeAppliedJobStatusViewModel.CardType.SELECTION_FINISHED_CARD)
    )
}

/** The card click as the block that the home card's click handler (app.holder.SelectionEndJobOfferClickHandler) launches. */
class SelectionFinishedContinuation(
    private val viewModel: HomeAppliedJobStatusViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.selectionFinishedOnClick()
    }
}
