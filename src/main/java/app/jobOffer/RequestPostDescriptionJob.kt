/*
 * Waits until the fragment is RESUMED, then gives the view model a RequestPostDescription action
 * whose callback shows a DescriptionLabelDialogFragment in the child fragment manager.
 */
package app.jobOffer

import androidx.lifecycle.withResumed
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DescriptionLabelDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel

internal suspend fun JobOfferPostJFListFragment.requestPostDescription() {
    withResumed {
        viewModel.handleAction(
            JobOfferPostJFListViewModel.Action.RequestPostDescription {
                DescriptionLabelDialogFragment().apply {
                    // Inside apply, this is the dialog, so the labeled receiver is needed to reach
                    // the fragment's manager.
                    show(this@requestPostDescription.childFragmentManager, "DESCRIPTION_LABEL_DIALOG_TAG")
                }
            }
        )
    }
}
