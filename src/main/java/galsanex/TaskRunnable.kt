/*
 * Runs one of two list updates picked by type, casting its three untyped arguments inside the
 * branch, so wrong types throw only when run executes. Type 0 updates one item's status in the
 * non-apply adapter and refreshes the fragment's button bar and list view. Any other type applies
 * a list of items through the view model in MULTI mode.
 */
package galsanex

import android.view.View
import app.chart.JobOfferNonApplyListAdapter
import app.databinding.FragmentJobofferNonApplyListBinding
import app.dto.JobOfferListItem
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel

internal class TaskRunnable(
    private val type: Int,
    private val owner: Any,
    private val target: Any,
    private val data: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val adapter = owner as JobOfferNonApplyListAdapter
                val item = target as JobOfferListItem
                val fragment = data as JobOfferNonApplyListFragment

                // The item's adapter position decides which row gets status "1" with the true
                // flag.
                val index = adapter.getPosition(item)
                adapter.updateStatusAt(index, "1", true)

                val binding = fragment.binding as FragmentJobofferNonApplyListBinding
                // The button bar receives a new ArrayList built from the adapter's visible items,
                // and then the list view redraws.
                binding.buttonBar.setItems(adapter.visibleItems.toCollection(ArrayList()))
                (fragment.binding as FragmentJobofferNonApplyListBinding).listView.invalidateViews()
            }
            else -> {
                val viewModel = owner as JobOfferListViewModel
                val anchor = target as View
                val itemList = data as ArrayList<*>

                // The context is taken from the anchor view; it is passed with an empty string,
                // 10L and the MULTI event type.
                val context = anchor.getContext()
                viewModel.applyItems(
                    context,
                    itemList,
                    "",
                    10L,
                    JobOfferListViewModel.JobOfferListEventType.MULTI
                )
            }
        }
    }
}
