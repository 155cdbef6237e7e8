/*
 * Handles the outcome of a non-apply request on the JF post list once the fragment is at least
 * STARTED. The status resolved from the event picks the path. Status 0 applies results to the list
 * and tracks completion, and 1 or 2 show a result dialog with successful and failed items.
 * Statuses 3 and 4 show the no-apply error.
 */
package app.jobOffer

import androidx.lifecycle.withStarted
import app.core.JobOfferNonAppliedModel
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

suspend fun showApplyNotResult(
    fragment: JobOfferPostJFListFragment,
    applyNotEvent: JobOfferNonAppliedModel.ApplyNotEvent
) {
    // withStarted suspends until the lifecycle reaches STARTED, then runs the block.
    fragment.lifecycle.withStarted<Unit> {
        val pattern: Int = applyNotEvent.resolveStatus()
        val response = applyNotEvent.response
        // Any status outside 0 to 4 matches no branch, so nothing happens and progress stays
        // visible.
        when (pattern) {
            0 -> {
                fragment.hideProgress()
                fragment.applyResultsToList(response)
                fragment.viewModel.trackApplyNotComplete(applyNotEvent)
            }
            1,2 -> {
                fragment.hideProgress()
                NonAppliedResultDialogFragment.Builder(fragment).apply {
                    val selected = applyNotEvent.applyNotItems
                    jobofferList = SubscriptionMessages.joinApplyNotItemIds(selected)
                    setAppliedResults(response.successfulJoboffers)
                    isMultiNonApply = false
                    setFailureResults(response.failedJoboffers, selected)
                    catalystPageName = "JOBOFFER_POST_NO_APPLY_COMPLETE"
                    catalystFolderType = "JF2"
                    catalystIsMatching = false
                    isJobofferList = true
                    tag = "NonAppliedResultDialogFragment"
                }
                    .show()
            }
            3 -> {
                fragment.hideProgress()
                JobOfferPostJFListFragment.showNoApplyError(fragment, applyNotEvent)
            }
            // Unlike status 3, progress is not hidden before the error is shown.
            4 -> {
                JobOfferPostJFListFragment.showNoApplyError(fragment, applyNotEvent)
            }
        }
    }
}
