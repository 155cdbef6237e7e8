package app.task

import android.content.Context
import android.view.View
import androidx.profileinstaller.ProfileInstaller
import app.chart.JobOfferPostListAdapter
import app.viewmodel2.GalsaNexViewModel
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel

// Runs one of several small tasks on the given target, chosen by taskId.
class DispatchRunnable(
    val taskId: Int,
    val target: Any?
) : Runnable {

    /**
     * target must be the type that taskId expects, or the cast throws ClassCastException. Any
     * taskId other than 0 to 3 treats target as a GalsaNexViewModel.
     */
    override fun run() {
        when (taskId) {
            0 -> ProfileInstaller.writeProfile(target as Context)
            1 -> {
                (target as GalsaNexViewPageFragment).swipeTutorialImage.visibility = View.GONE
            }
            // The bare cast smart-casts target so its viewModel can be read.
            2 -> {
                (target as JobOfferBookMarkListFragment)
                (target.viewModel as JobOfferBookMarkListViewModel).isLoading.set(false)
            }
            3 -> {
                val fragment = target as JobOfferPostListFragment
                val adapter = (fragment.adapter as JobOfferPostListAdapter)
                adapter.allItems.forEach {
                    // 9 is the item type of the LIST_ZERO_CASES_ERROR row
                    if (it != null && it.dataType == 9) {
                        adapter.remove(it)
                    }
                }
                // Called once after all removals, so the list redraws a single time.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val viewModel = target as GalsaNexViewModel
                viewModel.isLoading.set(false)
            }
        }
    }
}
