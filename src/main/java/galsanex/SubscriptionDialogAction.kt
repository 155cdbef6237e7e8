/*
 * Reacts to a one-shot apply event by building a single-application SessionData from the job offer
 * in the fragment arguments, then shows a non-cancelable apply-confirmation
 * SubscriptionDialogFragment. The request is filled first, because the dialog's type, status code,
 * title, message, request code and button labels are all resolved from it through
 * SubscriptionMessages. It is also passed in the dialog's parameter bundle. The page name is
 * chosen afterwards from the applied state, the detail kind, the similar-search argument and
 * history mode. The transition sources come from the host activity's intent.
 */
package galsanex

import analytics.ApplicationType
import analytics.PageId
import android.os.Bundle
import common.LiveDataEvents
import app.dto.SessionData
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import helpers.ContentStripper
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages

class SubscriptionDialogAction(private val fragment: GalsaNexFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as LiveDataEvents.Event<*>).getContentIfNotHandled() as Unit? ?: return

        val args = fragment.requireArguments()
        // A missing or differently typed argument makes this non-null cast throw, because no null
        // check follows.
        val geometry = args.getSerializable("JobofferResponseDto") as GalsaNex

        // True only when the host activity is one of the two listed activity types; the flag is
        // passed to the label formatter.
        val bringsModes = fragment.activity is GalsaNexActivity ||
                fragment.activity is GalsaNexListActivity

        val requestData = SessionData()
        requestData.session = ApplicationType.APPLICATION_SINGLE

        // The single entry describes the offer. id, place and date take its management number,
        // abbreviated name and heading. selected, enabled and visible take the search-detail flag,
        // the recommend-detail flag and the similar-search argument.
        val joDetailItemDto = SessionData.Entry()
        joDetailItemDto.id = geometry.jobofferManagementNo
        joDetailItemDto.place = geometry.translateCorpNameKnjAbb
        joDetailItemDto.date = geometry.jobHeading
        joDetailItemDto.selected = geometry.isJobSearchDetail
        joDetailItemDto.enabled = geometry.isJobRecommendDetail
        joDetailItemDto.visible = fragment.requireArguments()
            .getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)

        // label and url are assigned only when the formatter returns non-null; otherwise they keep
        // their values from Entry().
        SearchParamFormatter.fromFilterOrNull(
            fragment.viewModel.searchKeyword, geometry, fragment.context, bringsModes
        )?.let {
            joDetailItemDto.label = it
        }

        SearchParamFormatter.fromListOrFilter(
            fragment.viewModel.searchKeyword, fragment.viewModel.keywordList, geometry, fragment.context
        )?.let {
            joDetailItemDto.url = it
        }

        joDetailItemDto.note = fragment.viewModel.note

        requestData.entries.add(joDetailItemDto)

        val sourceJobOffer = fragment.activity?.intent?.getStringExtra(
            "ARG_KEY_TRANSITION_SOURCE_JOBOFFER"
        )
        val sourceDisplay = fragment.activity?.intent?.getStringExtra(
            "ARG_KEY_TRANSITION_SOURCE_DISPLAY"
        )

        val builder = SubscriptionDialogFragment.Builder(fragment)
        builder.type = SubscriptionMessages.resolveDialogType(requestData, null)
        builder.dismissType = SubscriptionMessages.resolveStatusCode(requestData, null)
        builder.title = SubscriptionMessages.getDialogTitle(fragment.activity, requestData, null)
        // The !! throws if no message can be resolved for this request.
        builder.message = SubscriptionMessages.getSubscriptionMessage(fragment.activity, requestData, null)!!
        // The request code is derived from the same resolved dialog type that is used for type
        // above.
        builder.requestCode = ContentStripper.toOrdinal(SubscriptionMessages.resolveDialogType(requestData, null))
        builder.positiveLabel = SubscriptionMessages.getOkMessage(fragment.activity, requestData, null)
        builder.negativeLabel = SubscriptionMessages.getCancelMessage(fragment.activity, requestData, null)

        val dialogParams = Bundle().apply {
            putSerializable("SUBSCRIPTION_SELECTITEM_KEY", requestData)
            // The tab value falls back to -1 when the argument is absent.
            putInt("ARG_KEY_CURRENT_TAB_LAYOUT",
                fragment.requireArguments().getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", -1))
        }
        builder.applyParams(dialogParams)

        val applied = fragment.viewModel.isApplied
        val awLabel: String?

        when {
            // Priority runs from applied, to recommend detail, to search detail, and otherwise
            // history mode decides. For example, not applied, search detail, similar flag false
            // and history mode true gives JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM.
            applied -> {
                awLabel = "JOBOFFER_DETAIL_APPLY_CONFIRM"
            }
            geometry.isJobRecommendDetail -> {
                awLabel = "JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM"
            }
            geometry.isJobSearchDetail -> {
                val argsMaybe = fragment.arguments
                var resolvedLabel: String? = null
                // resolvedLabel is only set when the fragment's arguments are non-null.
                if (argsMaybe != null) {
                    resolvedLabel = if (argsMaybe.getBoolean(
                            "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                            false
                        )
                    ) "SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM" else {
                        if (fragment.viewModel.isHistoryMode) "JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM"
                        else "JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM"
                    }
                }
                if (resolvedLabel == null) {
                    // the fallback name is evaluated but not applied
                    if (fragment.viewModel.isHistoryMode)
                        PageId.JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM.toString()
                    else PageId.JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM.toString()
                }
                awLabel = resolvedLabel
            }
            else -> {
                if (fragment.viewModel.isHistoryMode) {
                    awLabel = "JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM"
                } else {
                    awLabel = "JOBOFFER_DETAIL_APPLY_CONFIRM"
                }
            }
        }

        builder.pageName = awLabel
        builder.cancelable = false
        builder.tag = "DISP_DIALOG_TYPE_APPLY_CONFIRM"
        builder.transitionSourceJobOffer = sourceJobOffer
        builder.transitionSourceDisplay = sourceDisplay
        // show is called last, after every builder field has been set.
        builder.show()
    }
}
