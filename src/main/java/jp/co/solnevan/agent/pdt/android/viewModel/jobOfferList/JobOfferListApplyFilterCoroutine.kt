package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

internal suspend fun JobOfferListFilterSettingViewModel.applyFilter() {
    // Reads the current filter for the folder code and matching flag, then publishes it as one event.
    val filterCode = apiRepository().getFolder(folderTypeCode, isMatching)
    
    resultEvent.emit(
        JobOfferListFilterSettingViewModel.FilterSettingEvent(filterCode)
    )
}
