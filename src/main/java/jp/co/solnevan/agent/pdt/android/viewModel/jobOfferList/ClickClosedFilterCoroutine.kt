package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent

class ClickClosedFilterCoroutine(
    private val viewModel: JobOfferListFilterBarViewModel
) {
    /**
     * Flips the closed job offer filter, sends at most one analytics action for the folder type,
     * then always asks for a list refresh.
     */
    suspend operator fun invoke() {
        viewModel.apply {
            // The new value is the inverse of isChecked: "1" when unchecked, "0" when checked.
            // isChecked is read before onValueChange runs.
            filterValues.closedJobOffer = if (!isChecked.value) {
                "1"
            } else {
                "0"
            }
            onValueChange()

            // Folder type codes other than "0" to "3" send no analytics action, but the list is
            // still refreshed.
            when (folderTypeCode) {
                "1" -> when (filterValues.closedJobOffer) {
                    "1" -> {
                        // Only folder type "1" splits its events by isMatching.
                        if (isMatching) {
                            siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_AVAILABLE_ON,
                                null)
                        } else {
                            siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_AVAILABLE_ON,
                                null)
                        }
                    }
                    else -> {
                        if (isMatching) {
                            siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_AVAILABLE_OFF,
                                null)
                        } else {
                            siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_AVAILABLE_OFF,
                                null)
                        }
                    }
                }
                "0" -> when (filterValues.closedJobOffer) {
                    "1" -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_ON, null)
                    }
                    else -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_OFF, null)
                    }
                }
                "2" -> when (filterValues.closedJobOffer) {
                    "1" -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_AVAILABLE_ON, null)
                    }
                    else -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_AVAILABLE_OFF, null)
                    }
                }
                "3" -> when (filterValues.closedJobOffer) {
                    "1" -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_AVAILABLE_ON,
                            null)
                    }
                    else -> {
                        siteCatalystModel.sendAction(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_AVAILABLE_OFF,
                            null)
                    }
                }
            }
            // The refresh is emitted after the analytics action, whatever the folder type code.
            eventsFlow.emit(JobOfferListFilterBarViewModel.FilterViewEvent(
                type = JobOfferListFilterBarViewModel.FilterViewEventType.REFRESH_LIST))
        }
    }
}
