/*
 * Runs one deferred task, selected by kind, on a target cast to the matching type. Kind 0 clears
 * the bookmark list's padding, and kind 1 may insert a resume-guidance row into the post list.
 * Kind 2 clears a presenter's pending flag, and any other kind clears a guard's inProgress flag.
 */
package app.jobOffer

import app.chart.JobOfferPostListAdapter
import app.dto.JobOfferPostListItem
import app.presenter.DebouncedRequestGuard
import app.presenter.ThrottledPresenter
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

internal class ViewTaskRunnable(
    private val kind: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as JobOfferBookMarkListFragment
                // All four sides become zero here, unlike the padding runnables, which keep a
                // bottom value.
                fragment.binding.list.setPadding(0, 0, 0, 0)
            }
            1 -> {
                val fragment = target as JobOfferPostListFragment
                val adapter = fragment.adapter as JobOfferPostListAdapter
                // no guidance row while an item of view type 9 is present
                if (adapter.allItems.isNotEmpty() && adapter.allItems.find { it?.dataType == 9 } != null) {
                    return
                } else {
                    val item = JobOfferPostListItem(JobOfferPostListItem.ItemKind.RESUME_GUIDANCE, "")
                    var index = 0
                    // insert at position 1 when an item of view type 8 is present
                    if (adapter.allItems.isNotEmpty() && adapter.allItems.find { it?.dataType == 8 } != null) {
                        index = 1
                    }
                    // Example: when an item of view type 8 is present, the guidance row becomes
                    // the second row; otherwise it becomes the first.
                    adapter.insert(item, index)
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val presenter = target as ThrottledPresenter
                presenter.pending.set(false)
            }
            else -> {
                val presenter = target as DebouncedRequestGuard
                presenter.inProgress.set(false)
            }
        }
    }
}
