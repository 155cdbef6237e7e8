/*
 * Runnable that marks one list item's status as "1" in the adapter and then rebuilds the button
 * bar from the filtered items. It also redraws the list.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.chart.JobOfferListAdapter
import app.dto.JobOfferPostListItem

class RefreshAdapterRunnable(
    private val mAdapter: JobOfferListAdapter<JobOfferPostListItem>,
    private val itemDataBinding: JobOfferPostListItem,
    private val viewModel: JobOfferPostListViewModel) : Runnable {
    override fun run() {
        mAdapter.updateStatusAt(mAdapter.getPosition(itemDataBinding), "1", true)
        // binding is force-unwrapped, so this throws if the view model's binding is null when the
        // runnable runs.
        viewModel.binding!!.buttonBar.updateButtonState(
            mAdapter.getFilteredItems().toMutableList())
        viewModel.binding!!.list.invalidateViews()
    }
}
