/*
 * Toggles the label filter. It inverts the checkbox state into flag four, rebuilds the type codes
 * from all five flags and refreshes the filter state. It then tracks an on or off event for the
 * folder type and emits REFRESH.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent

suspend fun onClickSelectFilterCoroutine(viewModel: JobOfferFilterViewModel) {
    // The checked value is read before refreshFilterState runs, so an unchecked box sets flag four
    // to true.
    viewModel.folderTypeFlags.isFlagFour = !viewModel.isLabelFilterChecked.value
    viewModel.folderTypeFlags.typeCodes = JobOfferFilterViewModel.buildTypeCodes(
        viewModel.folderTypeFlags.isFlagZero,
        viewModel.folderTypeFlags.isFlagOne,
        viewModel.folderTypeFlags.isFlagTwo,
        viewModel.folderTypeFlags.isFlagThree,
        viewModel.folderTypeFlags.isFlagFour
    )
    viewModel.refreshFilterState()

    // Whether "4" appears in typeCodes decides between ON and OFF; for example, folder "1" with
    // flag four set tracks the bookmark CA_SELECT_ON event.
    val event = if (viewModel.folderTypeFlags.typeCodes.contains("4")) {
        when (viewModel.folderTypeCode) {
            "0" -> AnalyticsEvent.JOBOFFER_POST_FILTER_CA_SELECT_ON
            "1" -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_CA_SELECT_ON
            "2" -> AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_CA_SELECT_ON
            "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_CA_SELECT_ON
            else -> null
        }
    } else {
        when (viewModel.folderTypeCode) {
            "0" -> AnalyticsEvent.JOBOFFER_POST_FILTER_CA_SELECT_OFF
            "1" -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_FILTER_CA_SELECT_OFF
            "2" -> AnalyticsEvent.JOBOFFER_APPLIED_POST_FILTER_CA_SELECT_OFF
            "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_FILTER_CA_SELECT_OFF
            else -> null
        }
    }
    // Unlike the more-filter handler, an unknown folder code skips tracking here.
    event?.let { viewModel.siteCatalystModel.track(it, null) }

    viewModel.events.emit(
        JobOfferFilterViewModel.FilterEvent(
            JobOfferFilterViewModel.FilterEvent.Type.REFRESH
        )
    )

}
