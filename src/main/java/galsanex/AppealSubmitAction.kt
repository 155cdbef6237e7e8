/*
 * Handles a one-shot document-submission event from the detail fragment. It picks a dialog variant
 * from the view model's state and the fragment's arguments, then shows a non-cancelable
 * AppealToSubmitDocumentDialogFragment in the child fragment manager. The event is consumed
 * through getContentIfNotHandled, so an event that was already handled yields null and nothing is
 * shown. Apart from the event payload's two submit flags, every dialog argument comes from the
 * fragment, its view model or the host activity's intent.
 */
package galsanex

import android.os.Bundle
import common.LiveDataEvents
import bookmark.JobOfferCheckResult as DocumentSubmitState
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment

class AppealSubmitAction(private val fragment: GalsaNexFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast throws if p1 is not an Event. An already handled event returns null and the
        // method exits on the next line, so each event shows at most one dialog.
        val instance = (p1 as LiveDataEvents.Event<*>).getContentIfNotHandled() as DocumentSubmitState?
        instance ?: return

        val joDetail = fragment.viewModel.detailLiveData.value
        // Stays null when no detail is loaded; the type is only set when detailLiveData holds a
        // value.
        var dialogType: AppealToSubmitDocumentDialogFragment.AppealDialogType? = null
        if (joDetail != null) {
            // The order of checks sets the priority: an applied offer gets DEFAULT even on a
            // recommend or search detail. For example, not applied, isJobSearchDetail true,
            // similar flag false and isHistoryMode true gives HISTORY.
            dialogType = if (fragment.viewModel.isApplied) {
                AppealToSubmitDocumentDialogFragment.AppealDialogType.DEFAULT
            } else if (joDetail.isJobRecommendDetail) {
                AppealToSubmitDocumentDialogFragment.AppealDialogType.RECOMMEND
            } else if (joDetail.isJobSearchDetail) {
                if (fragment.arguments?.getBoolean(
                        "ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH",
                        false
                    ) == true
                ) {
                    AppealToSubmitDocumentDialogFragment.AppealDialogType.SIMILAR
                } else if (fragment.viewModel.isHistoryMode) {
                    AppealToSubmitDocumentDialogFragment.AppealDialogType.HISTORY
                } else {
                    AppealToSubmitDocumentDialogFragment.AppealDialogType.SEARCH
                }
            } else if (fragment.viewModel.isHistoryMode) {
                AppealToSubmitDocumentDialogFragment.AppealDialogType.HISTORY
            } else {
                AppealToSubmitDocumentDialogFragment.AppealDialogType.DEFAULT
            }
        }

        // The value -1 is the fallback when the tab argument is absent, and it is passed to
        // getFolderName unchanged. requireArguments throws if the fragment has no arguments.
        val currentTabLayout =
            fragment.requireArguments().getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", -1)

        // Both transition-source strings are null when the fragment has no activity or the intent
        // lacks the extra; they are forwarded as they are.
        val sourceJobOffer = fragment.activity?.intent?.getStringExtra(
            "ARG_KEY_TRANSITION_SOURCE_JOBOFFER"
        )
        val sourceDisplay = fragment.activity?.intent?.getStringExtra(
            "ARG_KEY_TRANSITION_SOURCE_DISPLAY"
        )

        val detail = fragment.viewModel.detailLiveData.value
        if (detail != null) {
            val jobNo = detail.jobofferManagementNo
            // Without a management number no dialog is shown, even though a dialog type may have
            // been chosen.
            if (jobNo != null) {
                val fragmentManager = fragment.childFragmentManager
                val folderName = fragment.viewModel.getFolderName(currentTabLayout)

                val submitDialog = AppealToSubmitDocumentDialogFragment()
                val args = Bundle().apply {
                    putString("ARG_KEY_JOB_OFFER_MANAGEMENT_NO", jobNo)
                    putBoolean("ARG_KEY_IS_SUBMIT_CAREER_SHEET", instance.isSubmitCareerSheet)
                    putBoolean("ARG_KEY_IS_SUBMIT_RESUME", instance.isSubmitResume)
                    putSerializable("ARG_KEY_MEASUREMENT_TYPE", dialogType)
                    putString("ARG_KEY_FOLDER_NAME", folderName)
                    putString(
                        "ARG_KEY_TRANSITION_SOURCE_JOBOFFER",
                        sourceJobOffer
                    )
                    putString(
                        "ARG_KEY_TRANSITION_SOURCE_DISPLAY",
                        sourceDisplay
                    )
                }
                submitDialog.arguments = args
                // With isCancelable false, back presses and outside touches do not dismiss the
                // dialog, so the user must act on one of its choices.
                submitDialog.isCancelable = false
                submitDialog.show(
                    fragmentManager,
                    "DISP_DIALOG_TYPE_APPEAL_SUBMIT_DOC"
                )
            }
        }
    }
}
