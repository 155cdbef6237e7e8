/*
 * Routes one click to one of eleven screen-specific actions, chosen by the integer kind fixed at
 * construction. The branch casts target to the screen object it needs, or to a function for kind
 * 8, and acts on it. Several branches block repeated taps with an atomic flag or a view-model
 * check before launching coroutines in a view model's scope, and some record analytics before
 * acting. The final branch maps an experiment value to a variant, then to a confirmation page
 * opened by URI.
 */
package app.reception

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import app.chart.JobOfferPostListAdapter
import experiment.ExperimentConfig
import bookmark.InterviewInputData
import app.interview.VariableTimeSetViewModel
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterTimePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginEntryAppealFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionJobofferListDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import analytics.JobSearchTransform
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import kotlinx.coroutines.launch
import app.viewmodel2.ResetUriClickFlagCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.pwBirthDateClick
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.OnOpenAttachmentEmitter
import app.net.StringUtils
import app.viewmodel2.JobofferLocationMapDialogViewModel

/**
 * The type of target must match kind, or the cast in that branch throws ClassCastException. Any
 * kind outside 0 to 9 falls through to the corp list (LINE registration) branch.
 */
class ViewClickHandler2(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * The clicked view may be null. Kind 7 requires it and throws NullPointerException without it,
     * kind 9 does nothing without it, and the other branches never read it.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val activity = this.target as JobOfferLocationMapActivity
                // Guard against repeated taps; the lock is released after one second
                if (activity.isMapApplyProcessing.compareAndSet(false, true)) {
                    // The unlock is posted before the null checks below, so taps that return early
                    // still release the lock after one second.
                    activity.mainHandler.postDelayed({ activity.isMapApplyProcessing.set(false) }, 1000L)
                    val galsaNex = activity.getViewModel().jobOfferResponse.value
                    // Without a loaded job offer response, nothing is tracked or bookmarked, but
                    // the lock still clears on schedule.
                    if (galsaNex == null) {
                        return
                    }
                    // A non-null value that is not a Bundle makes this cast throw
                    // ClassCastException.
                    val bundle = activity.getViewModel().arguments.value as Bundle?
                    if (bundle == null) {
                        return
                    }
                    // A missing key yields tab index 0.
                    val i = bundle.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
                    val isJobSearchDetail = galsaNex.isJobSearchDetail
                    val z = bundle.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)
                    val hashMap = HashMap<String, Any?>()
                    // Both keys carry the same management number, or an empty string when it is
                    // null.
                    hashMap["&&c11"] = galsaNex.jobofferManagementNo ?: ""
                    hashMap["&&v11"] = galsaNex.jobofferManagementNo ?: ""
                    // The flag maps to "1" when StringUtils.isEqual matches it to "1", and to "0"
                    // otherwise; for example, a null or "0" newFlag gives "0".
                    val booleanValue = StringUtils.isEqual(galsaNex.newFlag, "1")
                    val str = if (booleanValue) "1" else "0"
                    hashMap["&&c41"] = str
                    hashMap["&&v165"] = str
                    // With section info, the first tab's label is sent. Otherwise the current
                    // tab's label is sent only outside recommendation detail, and only when not in
                    // search detail or when the similar-search flag is set. For example, search
                    // detail with that flag false sends no &&c24.
                    if (activity.getViewModel().hasSectionInfo()) {
                        hashMap["&&c24"] = activity.getTabLabel(0)
                    } else if (!galsaNex.isJobRecommendDetail && (!isJobSearchDetail || z)) {
                        hashMap["&&c24"] = activity.getTabLabel(i)
                    }
                    // Tracking happens before the bookmark action is dispatched.
                    activity.mSiteCatalystModel.track(AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY, hashMap)
                    activity.getViewModel().onAction(JobofferLocationMapDialogViewModel.MapAction.BookmarkAction)
                    return
                }
            }
            1 -> {
                val activity_ = this.target as OneTimePassCreateActivity
                val param = activity_.viewModel
                // Only the tap that flips submitInFlight from false to true launches the two
                // coroutines. This branch never sets the flag back to false, so later taps do
                // nothing until it is cleared elsewhere.
                if (param.submitInFlight.compareAndSet(false, true)) {
                    param.viewModelScope.launch { ResetUriClickFlagCoroutine(param)(this) }
                    param.viewModelScope.launch { param.pwBirthDateClick() }
                }
            }
            2 -> {
                val dialog = this.target as BookmarkFeedbackRatingDialog
                // A fixed rating of 3 is sent on every click, whatever view was tapped.
                dialog.viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(3))
            }
            3 -> {
                val dialog2 = this.target as BookmarkFeedbackReasonDialog
                // The reason item is fixed to EmploymentItem on every click.
                dialog2.viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(
                        BookmarkFeedbackReasonDialogViewModel.ReasonItem.EmploymentItem
                    )
                )
            }
            4 -> {
                val fragment = this.target as InterviewRegisterTimePickerDialogFragment
                val dialog_ = fragment.dialog
                // With no dialog attached, nothing is selected and the fragment is not dismissed.
                if (dialog_ != null) {
                    // A missing or wrongly typed argument makes this non-null cast throw.
                    val type_ = fragment.requireArguments()
                        .getSerializable("arg_key_index_type") as InterviewInputData.IndexType
                    val numberPicker = dialog_.findViewById<NumberPicker>(R.id.hour_picker)
                    val numberPicker2 = dialog_.findViewById<NumberPicker>(R.id.minute_picker)
                    // If either picker is missing, no time is reported, but the dialog is still
                    // dismissed below.
                    if (numberPicker != null && numberPicker2 != null) {
                        val viewModel = fragment.viewModel
                        val value = numberPicker.value
                        // A minute picker value of 1 means 30 minutes, and any other value means
                        // 0.
                        val i3 = if (numberPicker2.value != 1) 0 else 30
                        // A missing request code defaults to -1.
                        val i4 =
                            fragment.requireArguments().getInt("arg_key_request_code", -1)
                        // The hour is not zero-padded. For example, hour 9 with minute value 1
                        // gives "9", the delimiter string and "30", while minute value 0 gives
                        // "9", the delimiter and "00".
                        val sb = StringBuilder(
                            value.toString() +
                                    viewModel.getApplication<PDTApplication>().applicationContext.getString(
                                        R.string.delimeter_colon
                                    )
                        )
                        sb.append(if (i3 == 0) "00" else i3.toString())
                        val time = sb.toString()
                        // The selection runs in the view model's scope, so it is not tied to this
                        // dialog.
                        viewModel.viewModelScope.launch {
                            viewModel.onTimeSelected(type_, time, i4)
                        }
                    }
                    // The dialog is dismissed right after the launch, without waiting for
                    // onTimeSelected to finish.
                    fragment.dismiss()
                }
            }
            5 -> {
                val fragment2 = this.target as LoginEntryAppealFragment
                val handler = fragment2.autoScrollHandler
                if (handler != null) {
                    // The value -1 is passed to advancePage; when the handler is null, the click
                    // does nothing.
                    handler.advancePage(-1)
                }
            }
            6 -> {
                val subscriptionJobofferListDialogFragment =
                    this.target as SubscriptionJobofferListDialogFragment
                val listener = subscriptionJobofferListDialogFragment.listener
                if (listener != null) {
                    // The adapter's current items are handed to the listener before dismissal;
                    // without a listener, the dialog is only dismissed.
                    listener.onJobOffersChanged(
                        subscriptionJobofferListDialogFragment.recyclerAdapter.items
                    )
                }
                subscriptionJobofferListDialogFragment.dismiss()
            }
            7 -> {
                val mailDetailFragment = this.target as MailDetailFragment
                val viewModel2 = mailDetailFragment.viewModel
                // This throws NullPointerException when the click arrives without a view.
                val clickedView = view!!
                // When startIsRunOnClick returns false, neither the attachment emission nor the
                // tracking happens.
                if (viewModel2.startIsRunOnClick()) {
                    // Tracking below runs right after this launch, not after the emission
                    // completes.
                    viewModel2.viewModelScope.launch { OnOpenAttachmentEmitter(viewModel2, clickedView).emit() }
                    val mailDetail = viewModel2.mailDetail
                    // Tracking is skipped when no mail detail is loaded.
                    if (mailDetail != null) {
                        viewModel2.siteCatalystModel.track(
                            AnalyticsEvent.MAIL_DETAIL_ATTACHMENT_REFERENCE,
                            MailDetailViewModel.buildAnalyticsParams(mailDetail, viewModel2.getApplication()) as Map<String, Any>
                        )
                    }
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onDateEditClickButton = this.target as () -> Any?
                onDateEditClickButton()
            }
            9 -> {
                val jobOfferPostListAdapter = this.target as JobOfferPostListAdapter
                // A null view skips the refresh entirely.
                if (view != null) {
                    jobOfferPostListAdapter.viewModel.showFilteredList(view, "pulltorefresh")
                }
            }
            else -> {
                val corpListSearchHelper = this.target as JobSearchJobOfferCorpListFragment
                // Similar searches record their own corp-result event; every other search type
                // records the generic one.
                val analyticsEvent = if (corpListSearchHelper.searchType == JobSearchTransform.TransformType.TYPE_SIMILAR_SEARCH) AnalyticsEvent.SIMILAR_SEARCH_CORP_RESULT_LINE_REGISTER else AnalyticsEvent.SEARCH_CORP_RESULT_LINE_REGISTER
                val tracker = corpListSearchHelper.analyticsTracker
                tracker.track(analyticsEvent, null)
                // An unrecognized or absent experiment value falls back to variant Z.
                val lineInSearchVariant = when (ExperimentConfig.get("073_LINE_IN_SEARCH")) {
                    "073_LINE_IN_SEARCH_A_ORIGINAL" -> AbTestConfig.LineInSearchVariant.A
                    "073_LINE_IN_SEARCH_B_EXISTING" -> AbTestConfig.LineInSearchVariant.B
                    "073_LINE_IN_SEARCH_C_NEW" -> AbTestConfig.LineInSearchVariant.C
                    "073_LINE_IN_SEARCH_D_NEW_AT_FIVE" -> AbTestConfig.LineInSearchVariant.D
                    else -> AbTestConfig.LineInSearchVariant.Z
                }
                // The choice goes by ordinal position, not by variant name. Ordinals 1, 2 and 3
                // select the B, C and D pages, and any other ordinal, including 0, selects the B
                // page.
                val confirmationPageType =
                    when (lineInSearchVariant.ordinal) {
                        1 -> CareerItemTypes.ConfirmationPageType.JOB_OFFER_LINE_IN_SEARCH_B
                        2 -> CareerItemTypes.ConfirmationPageType.JOB_OFFER_LINE_IN_SEARCH_C
                        3 -> CareerItemTypes.ConfirmationPageType.JOB_OFFER_LINE_IN_SEARCH_D
                        else -> CareerItemTypes.ConfirmationPageType.JOB_OFFER_LINE_IN_SEARCH_B
                    }
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when clicked.
                AppUtils.openUri(corpListSearchHelper.requireActivity(), confirmationPageType.buildUri(corpListSearchHelper.requireActivity()))
            }
        }
    }
}
