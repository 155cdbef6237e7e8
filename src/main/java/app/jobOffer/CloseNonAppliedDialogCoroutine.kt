/*
 * Same sweep as closeApplyNotConfirmDialogCoroutine, but for any BaseJobOfferListFragment: each
 * NonAppliedDialogFragment child is dismissed.
 */
package app.jobOffer

import androidx.fragment.app.Fragment
import androidx.lifecycle.withStarted

import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment

internal suspend fun closeNonAppliedDialogCoroutine(fragment: BaseJobOfferListFragment<*, *, *, *>) {
    // withStarted suspends until the lifecycle is at least STARTED and only then reads the
    // children.
    fragment.lifecycle.withStarted {
        fragment.childFragmentManager.fragments.takeIf(List<Fragment>::isNotEmpty)?.forEach { fragment ->
            if (fragment is NonAppliedDialogFragment) {
                // Positional form of result false, notifyChange false.
                fragment.dismissWithResult(false, false)
            }
        }
    }
}
