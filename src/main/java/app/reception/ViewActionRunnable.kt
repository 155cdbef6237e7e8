/*
 * Runs one of three UI actions on the held target when run() is called: enabling the drawer,
 * refreshing the home screen under conditions, or clearing a matching list's loading flag.
 */
package app.reception

import app.ui.DrawerState
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferMatchingViewModel

// kind selects which type target is and what is done with it
class ViewActionRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        // 0 expects ValdaBexActivity, 1 HomeFragment, any other value
        // JobOfferBookMarkMatchingListFragment; a mismatched target throws ClassCastException.
        when(kind) {
            0 -> {
                val activity = target as ValdaBexActivity
                activity.drawerState.mode = DrawerState.Mode.enable
            }
            1 -> {
                val fragment = target as HomeFragment
                // Refreshes only once the view model is initialized and the fragment marks a
                // refresh as needed; otherwise nothing happens.
                if (fragment.getViewModel().initialized && (fragment.needsRefresh)) {
                    fragment.refresh()
                }
            }
            else -> {
                // Its view model must also be a JobOfferMatchingViewModel, or the cast on the next
                // line throws.
                val fragment: BaseJobOfferListFragment<*, *, *, *> = target as JobOfferBookMarkMatchingListFragment
                (fragment.viewModel as JobOfferMatchingViewModel).loadingFlag.set(false)
            }
        }
    }
}
