package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

internal suspend fun JobOfferListFilterSettingViewModel.applyFilter() {
    // Reads the current filter for primaryKey and secondaryKey, then publishes it as one event.
    val filterCode = filterRepository().getCurrentJobofferFilterItemDto(primaryKey, secondaryKey)
    
    applyFilterEvents.emit(
        JobOfferListFilterSettingViewModel.FilterSettingEvent(filterCode)
    )
}
