/*
 * Handles a tap on the more-filter control: it records an analytics event chosen by the folder
 * type code, then emits a START_ACTIVITY filter event.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent

suspend fun onClickMoreFilterCoroutine(viewModel: JobOfferFilterViewModel) {
    val siteCatalystModel = viewModel.siteCatalystModel
    val event = when (viewModel.folderTypeCode) {
        "0" -> AnalyticsEvent.JOBOFFER_POST_FILTER
        "1" -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER
        "2" -> AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER
        "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER
        else -> null
    }
    // An unknown folder code reaches track with a null event.
    siteCatalystModel.track(event, null)

    viewModel.events.emit(
        JobOfferFilterViewModel.FilterEvent(
            JobOfferFilterViewModel.FilterEvent.Type.START_ACTIVITY
        )
    )

}
