/*
 * Routes a click to one of several screens or dialogs by the integer index given at construction,
 * casting the stored target to the type that index expects and calling into it. Indices 0 to 7
 * each pick a fixed screen. Any other index treats the target as a no-argument function and
 * invokes it. The index and target must be paired correctly by whoever builds the listener,
 * because a mismatch shows up only at click time, as a failed cast.
 */
package app.reception

import android.util.Log
import android.view.View
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import androidx.lifecycle.viewModelScope
import app.snackbar.ToastMessage
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsSelectActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToApplyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobOfferBookmarkPostCompleteDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginEntryAppealFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MatchingFeedbackMismatchReasonDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.VariableDatePickerDialogFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appeal.log.SendApplyLogContinuation

/**
 * Every branch casts target to a non-null type, so target must be non-null and of the type its
 * index expects.
 */
class ClickActionListener(private val index: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // LoginActivity - forgot password
                val activity = target as LoginActivity
                activity.viewModel.sendForgotPasswordEvent()
            }
            1 -> {
                // OpinionDemandsSelectActivity
                val activity = target as OpinionDemandsSelectActivity
                // acquireClickLock gates the whole action: when it returns false, the URI is not
                // opened and nothing is tracked.
                if (activity.acquireClickLock()) {
                    val opinionUrl = CareerItemTypes.ConfirmationPageType.PDT_OPINION_HELPTOP.getUri(activity.applicationContext)
                    // When openUri reports failure, a toast event is posted on the default
                    // EventBus instead of opening anything.
                    if (!AppUtils.openUri(activity, opinionUrl)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(ToastMessage().apply {
                            message = ""
                            message = activity.resources.getString(R.string.message_browser_not_fonund)
                            duration = 0
                        })
                    }
                    // Tracking runs after the open attempt, whether the browser opened or not.
                    activity.getSiteCatalystModel().track(
                        AnalyticsEvent.OPINION_CATEGORY_SELECT_CONTACT,
                        null
                    )
                }
            }
            2 -> {
                // AppealToApplyDialogFragment
                val dialog = target as AppealToApplyDialogFragment
                // The view is made unclickable before any work, so a second tap on the same view
                // does not repeat the log send or the listener call; nothing in this branch makes
                // it clickable again.
                v.isClickable = false
                val viewModel = dialog.viewModelLazy
                val currentDetail = viewModel.galsaNex
                if (currentDetail != null) {
                    // The apply log is sent on the IO dispatcher in the view model's scope and is
                    // not awaited, so the listener call below runs without waiting for it; the
                    // send is skipped when galsaNex is null.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SendApplyLogContinuation(viewModel, currentDetail).invokeSuspend()
                    }
                }
                // The listener is consulted whether or not a log was sent.
                val appealListener = dialog.listener
                if (appealListener != null) {
                    appealListener.onAppealRequested()
                } else {
                    // With no listener, a warning is logged and dismiss is called instead.
                    Log.w("AppealToApplyDialogFragment", "callback is null")
                    dialog.dismiss()
                }
            }
            3 -> {
                // BookmarkFeedbackRatingDialog
                val dialog = target as BookmarkFeedbackRatingDialog
                val viewModel = dialog.viewModel
                // The click is forwarded to the view model as an action rather than being handled
                // in the dialog itself.
                viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(5))
            }
            4 -> {
                // JobOfferBookmarkPostCompleteDialog
                val dialog = target as JobOfferBookmarkPostCompleteDialog
                dialog.dismiss()
            }
            5 -> {
                // LoginEntryAppealFragment
                val fragment = target as LoginEntryAppealFragment
                val appealListener = fragment.listener
                if (appealListener != null) {
                    appealListener.onCloseClick()
                } else {
                    // dismiss runs only when there is no listener.
                    fragment.dismiss()
                }
            }
            6 -> {
                // MatchingFeedbackMismatchReasonDialogFragment
                val fragment = target as MatchingFeedbackMismatchReasonDialogFragment
                val specificationListener = fragment.listener
                if (specificationListener != null) {
                    specificationListener.onCancelled()
                }
                // Unlike index 5, dismiss runs whether or not a listener was notified.
                fragment.dismiss()
            }
            7 -> {
                // VariableDatePickerDialogFragment
                val fragment = target as VariableDatePickerDialogFragment
                fragment.dismiss()
            }
            else -> {
                // InterviewRegisterDateInputView - time edit button callback
                @Suppress("UNCHECKED_CAST")
                val onTimeToEditClickButton = target as () -> Unit
                // The function is called with no arguments and the clicked view is not passed on.
                onTimeToEditClickButton()
            }
        }
    }
}
