package app.viewmodel2

private suspend fun HomeAppliedJobStatusViewModel.applyInterviewCardOnClick() {
    // Each click emits a new event tagged APPLY_INTERVIEW_CARD; emit suspends until the flow
    // accepts it.
    cardClickFlow.emit(HomeAppliedJobStatusViewModel.SelectionFinishedEvent(HomeAppliedJobStatusViewModel.CardType.APPLY_INTERVIEW_CARD))
}
