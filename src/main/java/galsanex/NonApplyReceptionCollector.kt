/*
 * Applies each selection event from the view model to the non-apply list. The selected row is
 * marked read, favorited and deselected, and then follow-up work is posted on the main thread.
 * repeatOnLifecycle collects only while the fragment is at least STARTED, cancelling on stop and
 * restarting on the next start.
 */
package galsanex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.reception.DispatchRunnable
import app.chart.JobOfferNonApplyListAdapter
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel

internal class NonApplyReceptionCollector(
    private val fragment: JobOfferNonApplyListFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (fragment.viewModel as JobOfferNonApplyListViewModel).selectEventsView.collect { event ->
                val item = event.item
                val adapter = fragment.adapter as JobOfferNonApplyListAdapter
                // Each call looks up the item again with getPosition, so all three updates target
                // its current row.
                adapter.markRead(adapter.getPosition(item))
                adapter.setFavoriteAt(adapter.getPosition(item), true)
                adapter.setItemSelected(adapter.getPosition(item), false, false)
                val position = adapter.getPosition(item)
                // A negative position means the item is not in the adapter, so the select date is
                // left as it is and no refresh happens.
                if (position >= 0) {
                    val itemAtPosition = adapter.getItem(position)
                    if (itemAtPosition != null) {
                        itemAtPosition.setSelectDate(false)
                        adapter.notifyDataSetChanged()
                    }
                }
                // The two 500 ms tasks run on the main looper in the order they were posted, and
                // the 1000 ms dispatch runs after both.
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskRunnable(0, adapter, item, fragment),
                    500,
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    ListUpdateRunnable(0, fragment, event.itemDto),
                    500,
                )
                // The executing flag is set before the dispatch is scheduled, so it is already
                // true during the 1000 ms wait.
                item.setBookmarkExecuting(true)
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(
                        3,
                        item,
                    ),
                    1000,
                )
            }
        }
    }
}
