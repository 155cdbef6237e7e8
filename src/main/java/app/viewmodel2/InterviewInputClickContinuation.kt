package app.viewmodel2

    // 書類提出イベントを発行
    suspend fun HomeTodoListViewModel.collectDocumentSubmit() {
        // Each call emits a new DocumentSubmitEvent instance.
        _createMessageEventFlow.emit(HomeTodoListViewModel.DocumentSubmitEvent())
    }
