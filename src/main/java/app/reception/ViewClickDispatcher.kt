/*
 * Routes a View click to one of thirteen screen-specific actions. The integer passed to the
 * constructor picks the branch, and that branch casts the second argument to the screen type it
 * expects. Indexes 0 through 11 each have their own branch, and any other value treats parent as a
 * JobSearchConditionMasterListAdapter. If the index and the parent type do not match, a
 * ClassCastException is thrown when the view is clicked, not when the listener is built. Two
 * branches guard against repeated taps with a compareAndSet flag and then post a delayed
 * DispatchRunnable.
 */
package app.reception

import android.os.Handler
import android.os.Looper
import android.view.View
import android.os.Bundle
import app.chart.JobOfferNonApplyListAdapter
import analytics.AnalyticsEvent
import app.joboffer.cache.AppPreferences
import app.joboffer.cache.ScreenFlags
import androidx.lifecycle.viewModelScope
import app.interview.onClickPositiveButton
import com.avast.android.dialogs.iface.INegativeButtonDialogListener
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener
import kotlinx.coroutines.launch
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.OnReplyEmitter
import app.preference.MailSendConfirmHolder
import app.viewmodel2.AppealToSubmitDocumentViewModel
import app.viewmodel2.JobOfferCompareViewModel
import jp.co.solnevan.agent.pdt.android.activity.JobOfferCompareActivity
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.KartePushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LocationClearDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDetailJobOfferURLDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.OpinionDemandsDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionMasterListAdapter
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

class ViewClickDispatcher(private val whichView: Int, private val parent: Any)
    : View.OnClickListener {

	override fun onClick(view: View) {
        when (whichView) {
            0 ->{
                val activity = parent as JobOfferCompareActivity
                val viewModel: JobOfferCompareViewModel = activity.viewModel
                // Only sends SecondBookmarkAdd; what that action does is left to the view model.
                viewModel.handleAction(JobOfferCompareViewModel.Action.SecondBookmarkAdd)
            }
            1 ->{
                val activity = parent as JobOfferSeparationActivity
                // The event is tracked with no context data before finish() closes the activity.
                activity.viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_FINISH_CHECK_JOB_LATER, null)
                activity.finish()
            }
            2 ->{
                val activity = parent as OpinionDemandsActivity
                // Only a tap that finds the flag false gets through. Taps made while it is true do
                // nothing. DispatchRunnable(0, activity) is posted for 1000 ms later whether or
                // not a dialog opens.
                if (activity.isSingleClick.compareAndSet(false, true)) {
                    activity.handler.postDelayed(DispatchRunnable(0, activity), 1000)
                    // When the input field is empty, no dialog opens, but the tap has still set
                    // the flag and posted the runnable.
                    if (activity.binding.inputField.text.toString().isNotEmpty()) {
                        val fragment = OpinionDemandsDialogFragment()
                        // fragment.tag is still null here because the new fragment has not been
                        // added yet, so the dialog is shown without a tag.
                        fragment.show(activity.supportFragmentManager, fragment.tag)
                    }
                }
            }
            3 ->{
                val parentFragment = parent as AppealToSubmitDocumentDialogFragment
                // The view model receives CloseClick before the dialog is dismissed.
                parentFragment.viewModel.handleAction(AppealToSubmitDocumentViewModel.Action.CloseClick)
                parentFragment.dismiss()
            }
            4 ->{
                val dialog = parent as BookmarkFeedbackReasonDialog
                // This branch always reports JobTypeItem, whatever view was clicked.
                dialog.viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobTypeItem)
                )
            }
            5 ->{
                val dialog = parent as InterviewRegisterConfirmDialogFragment
                // Uses the same single-tap guard as branch 2, but on the dialog's isShown flag.
                // DispatchRunnable(1, dialog) is posted on the main looper for 500 ms later.
                if (dialog.isShown.compareAndSet(false, true)) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(1, dialog), 500)
                    val viewModel = dialog.viewModel
                    // The positive-button work runs in a coroutine in viewModelScope, so it is
                    // tied to the view model and not to the dialog dismissed below.
                    viewModel.viewModelScope.launch { viewModel.onClickPositiveButton() }
                    // Clears interviewRegisterFlag on the shared ScreenFlags instance before the
                    // dialog closes.
                    ScreenFlags.getInstance().interviewRegisterFlag = false
                    dialog.dismiss()
                }
            }
            6 ->{
                val pushDialogFragment = parent as KartePushDialogFragment
                val listeners = pushDialogFragment.L1(IPositiveButtonDialogListener::class.java)
                // Each positive-button listener returned is called with the dialog's requestCode.
                // The dialog is dismissed afterwards even if the list was empty.
                for (l in listeners) {
                    l.onPositiveButtonClicked(pushDialogFragment.requestCode)
                }
                pushDialogFragment.dismiss()
            }
            7 ->{
                val dialog = parent as MailDetailJobOfferURLDialog
                val arguments = dialog.getArguments()
                // If the arguments or "jobOfferUri" are absent, the share callback is skipped, but
                // the dialog is still dismissed.
                arguments?.getString("jobOfferUri")?.let {
                    // A null listener also skips the share, but it does not stop the dismiss
                    // below.
                    dialog.listener?.onShareUrl(it)
                }
                dialog.dismiss()
            }
            8 ->{
                val pushDialogFragment = parent as PushDialogFragment
                val listeners = pushDialogFragment.L1(INegativeButtonDialogListener::class.java)
                // Mirrors branch 6, but calls negative-button listeners with the requestCode
                // before dismissing.
                for (l in listeners) {
                    l.onNegativeButtonClicked(pushDialogFragment.requestCode)
                }
                pushDialogFragment.dismiss()
            }
            9 ->{
                val fragment = parent as MailDetailFragment
                val viewModel = fragment.viewModel
                // When startIsRunOnClick returns false, the whole reply path is skipped and the
                // click does nothing.
                if (viewModel.startIsRunOnClick()) {
                    viewModel.mailDetail?.let { mailDetail ->
                        if (!app.net.StringUtils.isEmpty(mailDetail.messageFrom)) {
                            // A stored true under "mailsendconfirmnondispalykey" calls
                            // sendReply(null) at once. False, which is also the default when the
                            // key is unset, emits through OnReplyEmitter instead.
                            if ((viewModel.preferenceHelper.value as MailSendConfirmHolder).preferences.value.getBoolean("mailsendconfirmnondispalykey", false)) {
                                viewModel.sendReply(null)
                            } else {
                                viewModel.viewModelScope.launch { OnReplyEmitter(viewModel).emit() }
                            }
                            // The analytics params are built and tracked on both reply paths
                            // above.
                            val analytics = MailDetailViewModel.buildAnalyticsParams(mailDetail, viewModel.getApplication())
                            // "&&c33" is added only when StringUtils.isNotEmpty accepts jobOfferManagementNo.
                            // Otherwise the built params are sent unchanged.
                            if (app.net.StringUtils.isNotEmpty(viewModel.jobOfferManagementNo)) {
                                // The !! relies on isNotEmpty having returned true only for a
                                // non-null jobOfferManagementNo.
                                analytics["&&c33"] = viewModel.jobOfferManagementNo!!
                            }
                            viewModel.siteCatalystModel.track(AnalyticsEvent.MAIL_REPLY, analytics as Map<String, Any>)
                        }
                    }
                }
            }
            10 ->{
                val fragment = parent as JobSearchConditionFragment
                // If any railway-line selection is stored, a LocationClearDialogFragment is shown
                // instead of the location picker. With no such selection, showLocationSelection
                // opens the picker directly.
                if (AppPreferences.selectionsFor(JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE).isNotEmpty()) {
                    // The dialog gets fixed arguments: not cancelable, a null result, position 0
                    // and an empty selectedLocation.
                    val args = Bundle()
                    args.putBoolean("cancelable", false)
                    args.putSerializable("result", null)
                    args.putInt("position", 0)
                    args.putString("selectedLocation", "")
                    val dialog = LocationClearDialogFragment().apply {
                        arguments = args
                    }
                    // The dialog goes on the fragment's child fragment manager under
                    // locationClearDialogTag, not on the activity's manager.
                    dialog.show(fragment.childFragmentManager, fragment.locationClearDialogTag)
                } else {
                    fragment.showLocationSelection()
                }
            }
            11 ->{
                val adapter = parent as JobOfferNonApplyListAdapter
                // Passes the clicked view itself and the "footer" marker to showProgressView.
                adapter.viewModel.showProgressView(view, "footer")
            }
            else ->{
                val adapter = parent as JobSearchConditionMasterListAdapter
                // The clicked view's tag must hold the row position as an Int, otherwise the cast
                // throws.
                val position = view.getTag() as Int
                adapter.handleItemSelection(position)
            }
        }
    }

}
