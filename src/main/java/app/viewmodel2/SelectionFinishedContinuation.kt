package app.viewmodel2

suspend fun HomeAppliedJobStatusViewModel.selectionFinishedOnClick() {
    // Each call emits a new event, always with SELECTION_FINISHED_CARD.
    _selectionFinishedEventEntity.emit(
        HomeAppliedJobStatusViewModel.SelectionFinishedEvent(HomeAppliedJobStatusViewModel.CardType.SELECTION_FINISHED_CARD)
    )
}
