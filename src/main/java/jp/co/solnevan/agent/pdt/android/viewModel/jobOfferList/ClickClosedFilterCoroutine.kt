/*
 * Toggles the closed-offer filter flag on a JobOfferFilterViewModel, refreshes the filter state,
 * tracks an analytics event chosen by folder type and new flag value, and then emits a REFRESH
 * filter event. All work runs inside the view model's apply block, so every unqualified name
 * refers to the view model.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent

class ClickClosedFilterCoroutine(
    private val viewModel: JobOfferFilterViewModel
) {
    suspend operator fun invoke() {
        viewModel.apply {
            // The new value is the inverse of isClosedFilterChecked: "1" when unchecked, "0" when checked.
            // isClosedFilterChecked is read before refreshFilterState runs.
            folderTypeFlags.firstType = if (!isClosedFilterChecked.value) {
                "1"
            } else {
                "0"
            }
            // Runs after firstType is written, so the refreshed state reflects the new flag.
            refreshFilterState()

            // Folder type codes "0" to "3" each map to an ON/OFF pair of events, and any other
            // code tracks nothing.
            when (folderTypeCode) {
                "1" -> when (folderTypeFlags.firstType) {
                    "1" -> {
                        // Only folder type "1" splits its events by matchingEnabled.
                        if (matchingEnabled) {
                            siteCatalystModel.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_AVAILABLE_ON,
                                null)
                        } else {
                            siteCatalystModel.track(AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_AVAILABLE_ON,
                                null)
                        }
                    }
                    else -> {
                        if (matchingEnabled) {
                            siteCatalystModel.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_AVAILABLE_OFF,
                                null)
                        } else {
                            siteCatalystModel.track(AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_AVAILABLE_OFF,
                                null)
                        }
                    }
                }
                "0" -> when (folderTypeFlags.firstType) {
                    "1" -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_ON, null)
                    }
                    else -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_OFF, null)
                    }
                }
                "2" -> when (folderTypeFlags.firstType) {
                    "1" -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_AVAILABLE_ON, null)
                    }
                    else -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_AVAILABLE_OFF, null)
                    }
                }
                "3" -> when (folderTypeFlags.firstType) {
                    "1" -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_AVAILABLE_ON,
                            null)
                    }
                    else -> {
                        siteCatalystModel.track(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_AVAILABLE_OFF,
                            null)
                    }
                }
            }
            // Emitted for every folder type code, including codes that tracked no event, so
            // listeners always refresh after the toggle.
            events.emit(JobOfferFilterViewModel.FilterEvent(
                type = JobOfferFilterViewModel.FilterEvent.Type.REFRESH))
        }
    }
}
