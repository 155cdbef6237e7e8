/*
 * Toggles the unread filter. It sets secondType to "1" when the box was unchecked and to "0"
 * otherwise, then refreshes the filter state. It tracks the matching on or off analytics event and
 * finally emits REFRESH.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent

suspend fun onClickUnReadFilterCoroutine(viewModel: JobOfferFilterViewModel) {
    //未読
    viewModel.folderTypeFlags.secondType =
        if (viewModel.isUnreadFilterChecked.value.not()) {
            "1"
        } else {
            "0"
        }
    viewModel.refreshFilterState()

    // The direction comes from secondType as just set, not from the checkbox itself; for example,
    // an unchecked box gives "1" and an UNREAD_ON event.
    val event = if (viewModel.folderTypeFlags.secondType == "1") {
        when (viewModel.folderTypeCode) {
            "0" -> AnalyticsEvent.JOBOFFER_POST_FILTER_UNREAD_ON

            "1" -> {
                // Folder code "1" serves two lists, and matchingEnabled picks the matching event
                // over the bookmark one.
                if (viewModel.matchingEnabled) {
                    AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_UNREAD_ON
                } else {
                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_UNREAD_ON
                }
            }

            "2" -> AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_UNREAD_ON
            "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_UNREAD_ON
            else -> null
        }
    } else {
        when (viewModel.folderTypeCode) {
            "0" -> AnalyticsEvent.JOBOFFER_POST_FILTER_UNREAD_OFF

            "1" -> {
                if (viewModel.matchingEnabled) {
                    AnalyticsEvent.JOBOFFER_MATCHING_POST_FILTER_UNREAD_OFF
                } else {
                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_UNREAD_OFF
                }
            }

            "2" -> AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_UNREAD_OFF
            "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_UNREAD_OFF
            else -> null
        }
    }
    // Codes outside "0" to "3" yield null, so no tracking call is made.
    event?.let { viewModel.siteCatalystModel.track(it, null) }

    viewModel.events.emit(
        JobOfferFilterViewModel.FilterEvent(
            JobOfferFilterViewModel.FilterEvent.Type.REFRESH
        )
    )
}
