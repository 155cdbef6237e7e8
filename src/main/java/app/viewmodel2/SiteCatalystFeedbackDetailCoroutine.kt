/*
 * Sends the analytics event for a matching-feedback detail click. It starts from the detail's base
 * parameters, then adds all tags and the checked feedback items. The history or normal event is
 * chosen according to isHistoryDetail.
 */
package app.viewmodel2

import analytics.AnalyticsEvent
import bookmark.CheckableItem
import app.text3.SearchParamFormatter

internal class SiteCatalystFeedbackDetailCoroutine(
    private val viewModel: GalsaNexViewModel,
    private val feedbackItems: ArrayList<CheckableItem>
) {
    operator fun invoke() {
        // Nothing is tracked if the detail LiveData holds no value or if no tags can be built.
        viewModel.getDetailLiveData().getValue()?.let { galsaNex ->
            SearchParamFormatter.buildAllTags(viewModel.getContext(), galsaNex)?.let { allTags ->
                val map = GalsaNexViewModel.createParams(galsaNex.jobofferManagementNo)
                map.put("&&c60", allTags)
                val arrayList = ArrayList<CheckableItem>()
                for (next in this.feedbackItems) {
                    if (next.checked.getValue() == true) {
                        arrayList.add(next)
                    }
                }
                // The mapped text of each checked item is joined with commas, for example "A,B"
                // for two items; when none are checked, the value is an empty string.
                map.put("&&c62", arrayList.joinToString(",", transform = FeedbackTitleMapper(this.viewModel)))
                val event = if (this.viewModel.isHistoryDetail()) {
                    AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_MATCHING_FEEDBACK_DETAIL_CLICK
                } else {
                    AnalyticsEvent.JOBOFFER_DETAIL_MATCHING_FEEDBACK_DETAIL_CLICK
                }
                this.viewModel.analyticsTracker().track(event, map)
            }
        }
    }
}
