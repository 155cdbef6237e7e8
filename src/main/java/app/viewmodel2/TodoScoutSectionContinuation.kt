package app.viewmodel2

internal suspend fun HomeTodoListViewModel.emitScoutSectionAllResumeRead() {
    // Suspends while emitting, so the caller waits for the emission.
    _createAllResumeEventFlow.emit(HomeTodoListViewModel.AllResumeReadEvent())
}
