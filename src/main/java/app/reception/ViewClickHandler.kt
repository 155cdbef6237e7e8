/*
 * One click listener shared by many screens: selector picks a branch, and target is cast to the
 * host type that branch expects, so a mismatched pair throws ClassCastException. Branches forward
 * the click to a host view model action, open the privacy policy page, dismiss dialogs after
 * tracking analytics, or track a job offer label click and then refresh the question area. Values
 * 0 to 7 are handled explicitly, and any other selector runs the corp list save-confirm cancel.
 */
package app.reception

import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.JobSearchTransform
import analytics.CareerItemTypes
import app.chart.JobOfferNonApplyListAdapter
import app.dto.JobOfferListItem
import androidx.fragment.app.FragmentManager
import app.text3.SearchParamFormatter
import app.viewmodel2.JobOfferCompareViewModel
import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.fragment.JobOfferCompareDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToApplyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ExtraApplyAppealDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobOfferCardConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexTabPagerFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.OnClickQuestionAreaCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.ApplicationFlowViewModel

class ViewClickHandler(
    private val selector: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                val host = target as LoginActivity
                val vm = host.viewModel
                vm.onLinkClicked(LoginViewModel.LinkType.PrivacyPolicy)
            }
            1 -> {
                val hostF = target as JobOfferCompareDetailFragment
                hostF.viewModel.value.handleAction(JobOfferCompareViewModel.Action.BookmarkAddRight)
            }
            2 -> {
                val hostF = target as AppealToApplyDialogFragment
                // activity is null once the dialog is detached, and in that case the click does
                // nothing.
                val context = hostF.activity
                if (context != null) {
                    AppUtils.openUri(
                        context,
                        CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_PRIVACY_POLICY.buildUri(context)
                    )
                    val vm = hostF.viewModelLazy
                    val galsaNex = vm.galsaNex
                    // The page opens whether or not galsaNex is set, but the view model is
                    // notified only when it is non-null.
                    if (galsaNex != null) {
                        // coroutine scope bound to the view model
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.onRequestedPrivacyPolicy()
                        }
                    }
                }
            }
            3 -> {
                val hostD = target as BookmarkFeedbackReasonDialog
                hostD.viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.CancelReasonAction)
            }
            4 -> {
                val hostD = target as ExtraApplyAppealDialogFragment
                val listener = hostD.listener
                // Without a listener the click is ignored: nothing is tracked and the dialog stays
                // open.
                if (listener != null) {
                    val vm = hostD.viewModelLazy
                    vm.repository.track(
                        AnalyticsEvent.EXTRA_APPLY_APPEAL_DIALOG_ONCLICK,
                        hashMapOf<String, Any>("&&v12" to "outPopupClick")
                    )
                    // The skip callback runs before dismiss, while the dialog is still attached.
                    listener.onSkipRequested()
                    hostD.dismiss()
                }
            }
            5 -> {
                val hostD = target as JobOfferCardConfirmDialogFragment
                val vm = hostD.viewModel
                vm.siteCatalystModel.track(AnalyticsEvent.JOBOFFER_CARD_START_CHECK_JOB_LATER, null)
                // The provider is keyed to the host activity, so this resolves the activity-scoped
                // instance rather than a view model of the dialog.
                val hostFlow = ViewModelProvider(hostD.requireActivity())[ApplicationFlowViewModel::class.java]
                // emit is a suspend call, so it runs in the activity-scoped view model's scope,
                // which outlives the dialog that is dismissed right after.
                hostFlow.viewModelScope.launch {
                    hostFlow.resultFlow.emit(ApplicationFlowViewModel.UiState())
                }
                hostD.dismiss()
            }
            6 -> {
                val hostF = target as GalsaNexTabPagerFragment
                val vm = hostF.viewModel
                vm.tabEvent.value = GalsaNexViewModel.Event(GalsaNexViewModel.TabType.TWO)
            }
            7 -> {
                val hostF = target as JobOfferNonApplyListFragment
                val vmN = hostF.viewModel as JobOfferNonApplyListViewModel
                val adapter = hostF.adapter as JobOfferNonApplyListAdapter
                // canClick gates the whole branch, so a rejected click neither tracks nor
                // refreshes.
                if (vmN.canClick(view)) {
                    // The clicked view's tag must hold a JobOfferListItem, otherwise the cast
                    // throws.
                    val item = view.tag as JobOfferListItem
                    val jobOfferItem = item.listDto
                    // A missing job offer only skips tracking; the question-area refresh still runs
                    // below.
                    if (jobOfferItem != null) {
                        val fabTracker =
                            FragmentManager.findFragment<JobOfferNonApplyListFragment>(view).analyticsTracker
                        val builder = mutableMapOf<String, Any>()
                        // A null management number is sent as an empty string under both c11 and
                        // v11.
                        builder["&&c11"] = jobOfferItem.jobofferManagementNo ?: ""
                        builder["&&v11"] = jobOfferItem.jobofferManagementNo ?: ""
                        // c30 and v81 get the same badge tag text built with the flag true, while
                        // c31 gets the feature tags.
                        builder["&&c30"] =
                            SearchParamFormatter.listBadgeTags(jobOfferItem, view.context, true)
                        builder["&&c31"] = SearchParamFormatter.listFeatureTags(jobOfferItem, view.context)
                        builder["&&v81"] =
                            SearchParamFormatter.listBadgeTags(jobOfferItem, view.context, true)
                        val vIndex = adapter.indexOfVisibleCode(jobOfferItem.jobofferManagementNo)
                        // When the index is negative, c64 and v80 are left out; an index of 4 is
                        // sent as 4 under both keys.
                        if (vIndex >= 0) {
                            builder["&&c64"] = vIndex
                            builder["&&v80"] = vIndex
                        }
                        fabTracker.track(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_P_LABEL_CLICK, builder)
                    }
                    vmN.viewModelScope.launch {
                        // A new OnClickQuestionAreaCoroutine is built around the view model and
                        // invoked in that view model's scope.
                        OnClickQuestionAreaCoroutine(vmN)()
                    }
                }
            }
            else -> {
                val hostF = target as JobSearchJobOfferCorpListFragment
                val dialogFragment = hostF.saveConfirmDialog
                // If no save-confirm dialog is held, the click does nothing.
                if (dialogFragment != null) {
                    dialogFragment.dismiss()
                    // Clearing the field after dismissing means a repeated click finds null and
                    // tracks no second cancel.
                    hostF.saveConfirmDialog = null
                    // Similar-search results report a different cancel event from ordinary corp
                    // search results.
                    val eventId = if (hostF.transformType == JobSearchTransform.TransformType.TYPE_SIMILAR_SEARCH) {
                        AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_CANCEL
                    } else {
                        AnalyticsEvent.JOBOFFER_SEARCH_CORP_RESULT_SAVE_CONFIRM_CANCEL
                    }
                    hostF.analyticsTracker.track(eventId, null)
                }
            }
        }
    }
}
