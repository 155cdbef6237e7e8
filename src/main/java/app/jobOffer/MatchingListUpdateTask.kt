/*
 * Updates bookmark matching list rows, with caseIndex choosing how the untyped constructor
 * arguments are cast. Case 0 finds a row by management number in the fragment's adapter and sets
 * its status unless the row is hidden. It then reloads through the pull-down listener when the
 * adapter's extra count is zero. Any other case sets one item's status to "0", pushes the
 * adapter's checked items to the view model's button bar and redraws the list.
 */
package app.jobOffer

import app.chart.JobOfferBookMarkMatchingListExpandAdapter
import android.widget.FrameLayout
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferMatchingViewModel
import app.dto.BookmarkMatchingListItem
import java.io.Serializable

class MatchingListUpdateTask(
    val second: Any,
    val first: Serializable,
    val target: Any,
    val caseIndex: Int,
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val fragment = second as JobOfferBookMarkMatchingListFragment
                val jobOfferManagementNo = first as String
                val updatedCode = target as String
                val adapter = fragment.getExpandAdapter() as JobOfferBookMarkMatchingListExpandAdapter
                val index = adapter.indexOfCode(jobOfferManagementNo)
                // A negative index means no row matches, and nothing changes.
                if (index >= 0) {
                    val item = adapter.getItem(index) as BookmarkMatchingListItem?
                    item?.let {
                        if (it.visibility != FrameLayout.GONE) {
                            adapter.updateStatusAt(index, updatedCode, true)
                        }
                        if (adapter.getExtraCount() == 0) {
                            fragment.onPullDownListener("")
                        }
                    }
                }
            }
            else -> {
                val adapter = second as JobOfferBookMarkMatchingListExpandAdapter
                val entity = first as BookmarkMatchingListItem
                val viewModel = target as JobOfferMatchingViewModel
                adapter.updateStatusAt(adapter.getPosition(entity), "0", true)
                // The checked items are copied into a mutable list for the button bar.
                val list = adapter.getCheckedItems().toMutableList()
                viewModel.binding.buttonBar.setSelectedItems(list)
                viewModel.binding.listView.invalidateViews()
            }
        }
    }
}
