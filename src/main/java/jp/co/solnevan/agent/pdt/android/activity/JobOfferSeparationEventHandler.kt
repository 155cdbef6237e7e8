/*
 * Reacts to bookmark results on the job-offer separation screen, choosing a branch by the ordinal
 * of the view-model result: one shows the event's response, the other reports a failure.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.AnalyticsEvent
import bookmark.BookmarkResult
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.JobOfferSeparationViewModel
import helper.ActivityHelper

class JobOfferSeparationEventHandler(
        private val activity: JobOfferSeparationActivity
) : (BookmarkResult) -> Unit {

    override fun invoke(result: BookmarkResult) {
        with(result) {
            // Branches on the enum's position, so reordering its constants changes which branch
            // runs; ordinals other than 1 and 2 do nothing.
            when (viewModelResult.ordinal) {
                1 -> {
                    ActivityHelper.showResponse(activity, activity.supportFragmentManager, event.response)
                }
                // ブックマーク失敗
                2 -> {
                    val viewModel = activity.viewModel
                    // Carries the failed offer's management number under a fixed key for the
                    // queued dialog request.
                    val data = hashMapOf<String, Any>("JOB_OFFER_MANAGEMENT_NO" to event.request.jobofferManagementNo)
                    val dialogQueue = viewModel.dialogQueue
                    // Pushes only when the queue already holds a value; reassigning the same
                    // instance to value makes observers see the change.
                    dialogQueue.value?.let {
                        it.push(JobOfferSeparationViewModel.DialogRequest(JobOfferSeparationViewModel.DialogType.BOOKMARK_FAILED_DIALOG, data))
                        dialogQueue.value = it
                    }
                    // Besides queuing, the failure is tracked and shown at once in a positive-only
                    // dialog.
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_BOOKMARD_ERROR_P, null)
                    PositiveOnlyDialogFragment.show(
                            activity.supportFragmentManager,
                            activity.getString(R.string.job_offer_separation_bookmark_failed_dialog_message)
                    )
                }
            }
        }
    }
}
