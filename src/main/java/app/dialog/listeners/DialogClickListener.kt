/*
 * One click listener shared by several dialog fragments, where action picks both the dialog type
 * it expects and what the click does. Depending on action, it submits, picks the place reason,
 * opens the terms of service, reports a negative choice and dismisses, or simply dismisses. The
 * dialog is cast to the type that action expects, so a mismatched pair throws ClassCastException.
 */
package app.dialog.listeners

import android.view.View
import androidx.fragment.app.DialogFragment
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
import jp.co.solnevan.agent.pdt.android.fragment.dialog.OpinionDemandsDialogFragment
import measurement.ScreenMeasurement

class DialogClickListener(val dialog: DialogFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 5 or any unlisted number falls to the else branch, which expects an
        // OpinionDemandsDialogFragment.
        when (action) {
            0 -> (dialog as AppealToSubmitDocumentDialogFragment).onSubmitClick()
            1 -> {
                val viewModel = (dialog as BookmarkFeedbackReasonDialog).viewModel
                viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(
                        BookmarkFeedbackReasonDialogViewModel.ReasonItem.PlaceItem
                    )
                )
            }
            2 -> {
                val fragment = dialog as InterviewRegisterConfirmDialogFragment
                val viewModel = fragment.viewModel
                // buildUri needs a Context, and requireContext throws if the fragment is not
                // attached.
                val uri = CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_TERMS_OF_SERVICE.buildUri(fragment.requireContext())
                val measurement = ScreenMeasurement.INTERVIEW_INPUT_CONFIRM_P.primaryEvent
                // Launches onClickExternalLink with the terms of service uri and the
                // primary event of the confirm screen measurement.
                viewModel.viewModelScope.launch { viewModel.onClickExternalLink(uri, measurement) }
            }
            3 -> {
                val fragment = dialog as JobSearchHistoryDeleteDialogFragment
                // The listener is told before dismiss; with no listener set, the dialog still
                // closes.
                fragment.mListener?.onNegativeClick()
                fragment.dismiss()
            }
            // Action 4 only closes the mail delete dialog, with no callback, unlike action 4 in
            // FragmentClickListener.
            4 -> (dialog as MailDeleteConfirmDialogFragment).dismiss()
            else -> {
                dialog as OpinionDemandsDialogFragment
                dialog.dismiss()
            }
        }
    }
}
