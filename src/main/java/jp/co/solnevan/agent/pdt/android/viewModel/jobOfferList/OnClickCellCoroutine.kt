/*
 * Handles a tap on a row of the applied job offer list. It builds two colon-separated parameter
 * strings from the item and sends them to the analytics tracker and the Karte tracker. It then
 * emits a click event carrying the item and marks the offer as read in the view model's UI state.
 * The trackers run before the click event is emitted, and the UI state is updated last.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.putIntPair
import app.contracts.JobofferListResponse
import app.net.StringUtils
import app.text3.SearchParamFormatter
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.jobOfferOpen

internal class OnClickCellCoroutine(
    private val item: JobofferListResponse.JobofferItem,
    private val viewModel: JobOfferAppliedListViewModel
) {
    suspend fun execute() {
        val clearParam = SearchParamFormatter.fromSearchConditions(item, viewModel.context, true)
        val searchParam = SearchParamFormatter.getJobOfferTagPattern(item, viewModel.context)

        // A readFlag of "0" selects the new-offer event; any other value, null included, selects
        // the regular open event.
        val event = if (item.readFlag == "0") {
            AnalyticsEvent.JOBOFFER_APPLIED_POST_OPEN_NEW_JOBOFFER
        } else {
            AnalyticsEvent.JOBOFFER_APPLIED_POST_OPEN_JOBOFFER
        }
        val parameters = hashMapOf<String, Any?>().apply {
            this["&&c11"] = item.jobofferManagementNo
            this["&&c30"] = clearParam
            this["&&c31"] = searchParam
            this["&&v81"] = clearParam
            this["&&v11"] = item.jobofferManagementNo
            // A null management number is searched as "", and the position pair is added only when
            // indexOfCode finds the code, that is, when it returns zero or more.
            viewModel.indexOfCode(item.jobofferManagementNo ?: "").takeIf { it >= 0 }?.let {
                putIntPair(it, this, "&&c64", it, "&&v80")
            }
        }

        viewModel.analyticsTracker.track(event, parameters)

        KarteCustomEventTracker.Events.jobOfferOpen.apply {
            data.joboffer_management_no = listOf(item.jobofferManagementNo ?: "")
            if (StringUtils.hasText(clearParam)) {
                data.joboffer_labels =
                    listOf(*clearParam!!.split(":").dropLastWhile { it.isEmpty() }.toTypedArray())
            }
            if (StringUtils.hasText(searchParam)) {
                data.joboffer_tags =
                    listOf(*searchParam.split(":").dropLastWhile { it.isEmpty() }.toTypedArray())
            }
            data.folder_type_name = "applied"
            data.translate_corp_name_knj_abb = item.corpNameAbbreviation
            data.job_heading = item.jobHeading
            // Any readFlag other than "1", null included, sets is_joboffer_read; when the flag is
            // "1", this field is not touched.
            if (item.readFlag != "1") {
                data.is_joboffer_read = true
            }
        }.also {
            KarteTracker.trackCustomEvent(it)
        }

        // The item travels to the receiver serialized in a Bundle under the key "CLICK_CELL".
        viewModel.cellClickEvents.emit(
            JobOfferAppliedListViewModel.CellClickEvent(
                JobOfferAppliedListViewModel.ClickAction.CLICK_CELL,
                Bundle().apply {
                    putSerializable("CLICK_CELL", item)
                },
            )
        )

        // Mark every row of the opened offer as read and publish the updated list
        viewModel.uiState.value?.apply {
            val state = copy()
            // Only rows with dataType 0 are candidates, and every such row with the same
            // management number is changed, not just the first one.
            val readTargets = state.items.filter {
                it.dataType == 0 && it.listDto?.jobofferManagementNo == item.jobofferManagementNo
            }
            for (dto in readTargets) {
                dto.listDto?.readFlag = "1"
            }

            // Assigning a new UiState object publishes the change; the read flags were already
            // changed in place on the row DTOs.
            viewModel.uiState.value = JobOfferAppliedListViewModel.UiState(
                isRefreshing = false,
                items = state.items,
                listType = 3,
            )
        }
    }
}
