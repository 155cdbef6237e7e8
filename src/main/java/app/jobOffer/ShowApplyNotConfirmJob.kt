/*
 * Builds the arguments for NonAppliedDialogFragment from the given apply-not items and shows the
 * dialog in the child fragment manager.
 */
package app.jobOffer

import android.os.Bundle
import androidx.lifecycle.withStarted
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto

internal suspend fun JobOfferPostJFListFragment.showApplyNotConfirm(applyNotList: ArrayList<JobofferApplyNotItemDto>) {
    // Shows the non-applied confirmation dialog once the fragment is at least STARTED
    val siteCatalystPageName = "JOBOFFER_POST_NO_APPLY_CONFIRM"
    withStarted {
        val args = Bundle()
        args.putInt("request_code", 263)
        // putParcelableArrayList takes an ArrayList, which is why the parameter is not a plain
        // List.
        args.putParcelableArrayList("apply_not_item_list", applyNotList)
        args.putString("site_catalyst_page_name", siteCatalystPageName)
        val dialogFragment = NonAppliedDialogFragment()
        // Arguments are set before show, so the dialog has them when it is created and again after
        // it is recreated.
        dialogFragment.arguments = args
        dialogFragment.show(childFragmentManager, "NonAppliedFragmentDialog")
    }
}
