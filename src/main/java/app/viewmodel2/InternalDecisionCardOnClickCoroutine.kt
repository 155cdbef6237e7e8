package app.viewmodel2

/**
 * Returns a suspending lambda. The emit happens only when it is invoked.
 */
fun HomeAppliedJobStatusViewModel.internalDecisionCardOnClick(): suspend () -> Unit = {
    actionFlow.emit(HomeAppliedJobStatusViewModel.ContributionCardType(HomeAppliedJobStatusViewModel.CardType.INTERNAL_DECISION_CARD))
}

/** The card click as the block that the home card's click handler (app.holder.ProspectiveJobOfferClickHandler) launches. */
class InternalDecisionCardOnClickCoroutine(
    private val viewModel: HomeAppliedJobStatusViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.internalDecisionCardOnClick()()
    }
}
