package app.viewmodel2

/**
 * Returns a suspending lambda. The emit happens only when it is invoked.
 */
fun HomeAppliedJobStatusViewModel.internalDecisionCardOnClick(): suspend () -> Unit = {
    actionFlow.emit(HomeAppliedJobStatusViewModel.ContributionCardType(HomeAppliedJobStatusViewModel.CardType.INTERNAL_DECISION_CARD))
}
