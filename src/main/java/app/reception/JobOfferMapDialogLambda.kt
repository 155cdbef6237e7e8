/*
 * Turns a job offer check result from the map screen into a dialog that urges the user to submit
 * documents. A null from consume() ends handling at once. The dialog appears only when the view
 * model holds both arguments with a current tab and a loaded job offer with a management number;
 * if either is missing, nothing is shown.
 */
package app.reception

import android.os.Bundle
import app.viewmodel2.JobofferLocationMapDialogViewModel
import bookmark.JobOfferCheckResult
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment

class JobOfferMapDialogLambda(val activity: JobOfferLocationMapActivity) :
        (JobofferLocationMapDialogViewModel.ConsumableEvent<JobOfferCheckResult>) -> Unit {
    override fun invoke(r: JobofferLocationMapDialogViewModel.ConsumableEvent<JobOfferCheckResult>) {
        // 書類提出を促すダイアログを表示する
        r.consume()?.let { checkResult ->
            val i = JobOfferLocationMapActivity.DEFAULT_INDEX
            // Bundle.getInt returns 0 for a missing key, so selectedTab is null only when the
            // arguments Bundle itself is null, and then tab 0 is never assumed.
            val selectedTab = activity.getViewModel().arguments.value?.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT")
            selectedTab?.let { currentTab ->
                activity.getViewModel().jobOfferResponse.value?.jobofferManagementNo?.let {
                    val fragmentManager = activity.supportFragmentManager
                    val measurementType = AppealToSubmitDocumentDialogFragment.AppealDialogType.MAP
                    // The tab index becomes the label sent as the folder name.
                    val folderName = activity.getTabLabel(currentTab)
                    val fragment = AppealToSubmitDocumentDialogFragment()
                    val args = Bundle()
                    args.putString("ARG_KEY_JOB_OFFER_MANAGEMENT_NO", it)
                    // Which of the two documents are asked for comes straight from the check
                    // result.
                    args.putBoolean("ARG_KEY_IS_SUBMIT_CAREER_SHEET", checkResult.isSubmitCareerSheet)
                    args.putBoolean("ARG_KEY_IS_SUBMIT_RESUME", checkResult.isSubmitResume)
                    args.putSerializable("ARG_KEY_MEASUREMENT_TYPE", measurementType)
                    args.putString("ARG_KEY_FOLDER_NAME", folderName)
                    // Both transition sources are left null when the dialog is opened from the
                    // map.
                    args.putString("ARG_KEY_TRANSITION_SOURCE_JOBOFFER", null)
                    args.putString("ARG_KEY_TRANSITION_SOURCE_DISPLAY", null)
                    fragment.arguments = args
                    // With isCancelable false, back presses and outside touches do not close the
                    // dialog.
                    fragment.isCancelable = false
                    fragment.show(fragmentManager, "DISP_DIALOG_TYPE_APPEAL_SUBMIT_DOC")
                }
            }
        }
    }
}
