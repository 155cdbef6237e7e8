package app.viewmodel2

internal suspend fun HomeTodoListViewModel.emitScoutSectionSubmitClick() {
    // Suspends while emitting, so the caller waits for the emission.
    _submitButtonClickEventFlow.emit(HomeTodoListViewModel.SubmitClickEvent())
}
