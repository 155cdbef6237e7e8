/*
 * Click listener keyed by action over fragments. Actions 0 to 4 handle the same dialog types as
 * DialogClickListener with their other choices: submit, the job date reason, the privacy policy
 * link, a positive delete choice, or a confirmed mail delete. Action 5 opens the interview confirm
 * dialog, and any other value retrieves detail. Each branch casts fragment to the type it needs,
 * so pairing an action with the wrong fragment throws ClassCastException.
 */
package app.dialog.listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import androidx.lifecycle.viewModelScope
import app.interview.onClickExternalLink
import kotlinx.coroutines.launch
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobSearchHistoryDeleteDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDeleteConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment
import measurement.ScreenMeasurement

class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> (fragment as AppealToSubmitDocumentDialogFragment).onSubmitClick()
            1 -> {
                val viewModel = (fragment as BookmarkFeedbackReasonDialog).viewModel
                viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(
                        BookmarkFeedbackReasonDialogViewModel.ReasonItem.JobDateItem
                    )
                )
            }
            2 -> {
                val confirmDialog = fragment as InterviewRegisterConfirmDialogFragment
                val viewModel = confirmDialog.viewModel
                val uri = CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_PRIVACY_POLICY.buildUri(confirmDialog.requireContext())
                val measurement = ScreenMeasurement.INTERVIEW_INPUT_CONFIRM_P.secondaryEvent
                // The link call runs in the view model's scope, so it outlives this click but is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.onClickExternalLink(uri, measurement) }
            }
            3 -> {
                val deleteDialog = fragment as JobSearchHistoryDeleteDialogFragment
                deleteDialog.mListener?.onPositiveClick()
                deleteDialog.dismiss()
            }
            4 -> {
                val confirmDialog = fragment as MailDeleteConfirmDialogFragment
                // A missing messageId argument or listener skips the callback, but the dialog is
                // still dismissed.
                confirmDialog.arguments?.getString("messageId")?.let { confirmDialog.listener?.onMailDeleteConfirmed(it) }
                confirmDialog.dismiss()
            }
            5 -> {
                fragment as InterviewRegisterFragment
                // When isRapidClick returns true, the click is ignored entirely: no keyboard
                // hiding, no tracking and no dialog.
                if (!fragment.isRapidClick()) {
                    fragment.hideKeyboard()
                    fragment.viewModel.trackMeasurement(AnalyticsEvent.INTERVIEW_INPUT_ANSWER)
                    val interviewInputData = fragment.interviewStore
                    val dialog = InterviewRegisterConfirmDialogFragment()
                    // Passing the request code and interview data as arguments keeps them when the
                    // framework recreates the dialog fragment.
                    val args = Bundle()
                    args.putInt("arg_key_request_code", 1)
                    args.putSerializable("arg_key_interview_input_data", interviewInputData)
                    dialog.arguments = args
                    // Showing the dialog through the child fragment manager makes it belong to
                    // this fragment, under a fixed tag.
                    dialog.show(fragment.childFragmentManager, "InterviewRegisterConfirmDialogFragment")
                }
            }
            else -> (fragment as DetailRetrieveFragment).retrieveDetail()
        }
    }
}
