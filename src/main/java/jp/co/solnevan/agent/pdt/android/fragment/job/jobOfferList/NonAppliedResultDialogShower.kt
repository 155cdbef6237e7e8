/*
 * Shows the dialog that reports the outcome of a decline request once the fragment is at least
 * STARTED. The event supplies the joined item ids and the successful and failed offers, and the
 * fragment supplies the folder type and matching flag for the analytics fields.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import app.chart.JobOfferListAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.withStarted
import app.core.JobOfferNonAppliedModel.ApplyNotEvent
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import text.joinNotItemIds

class NonAppliedResultDialogShower(
    private val fragment: BaseJobOfferListFragment<*, *, *, *>,
    private val event: ApplyNotEvent,
    private val showCloseButton: Boolean
) {
    suspend fun show() {
        // withStarted runs the block at once if already STARTED, otherwise it suspends until then;
        // it throws if the lifecycle is destroyed first.
        fragment.lifecycle.withStarted {
            NonAppliedResultDialogFragment.Builder(fragment).apply {
                requestCode = 260
                jobofferList = event.applyNotItems.joinNotItemIds()
                setAppliedResults(event.response.successfulJoboffers)
                // The constructor's showCloseButton flag is what marks the dialog as a multi-item
                // decline.
                isMultiNonApply = showCloseButton
                // Failed offers are passed together with the original items, which the builder can
                // pair with them.
                setFailureResults(event.response.failedJoboffers, event.applyNotItems)

                catalystPageName = "JOBOFFER_POST_NO_APPLY_COMPLETE"
                catalystFolderType = AppUtils.getJobFeedLabel(fragment.folderInfo().folderType)
                catalystIsMatching = fragment.isMatching()

                isJobofferList = true
                fragmentTag = "NonAppliedResultDialogFragment"
            }.show()
        }
    }
}
