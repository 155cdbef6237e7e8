/*
 * Once the post list fragment reaches STARTED, dismisses each NonAppliedDialogFragment child with
 * result false and no change notice.
 */
package app.jobOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.withStarted

import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

internal suspend fun closeApplyNotConfirmDialogCoroutine(fragment: JobOfferPostJFListFragment) {
    fragment.lifecycle.withStarted {
        // The lambda's fragment shadows the parameter and names each child; an empty child list is
        // skipped through takeIf.
        fragment.childFragmentManager.fragments.takeIf(List<Fragment>::isNotEmpty)?.forEach { fragment ->
            if (fragment is NonAppliedDialogFragment) {
                fragment.dismissWithResult(
                    result = false,
                    notifyChange = false
                )
            }
        }
    }
}
