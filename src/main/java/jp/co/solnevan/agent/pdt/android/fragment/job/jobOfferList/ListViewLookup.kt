/*
 * Callable that finds the ListView with android.R.id.list inside the binding's listContainer,
 * returning null when absent.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.widget.ListView

class ListViewLookup(
    private val fragment: BaseJobOfferListFragment<*, *, *, *>
) : () -> ListView? {
    override fun invoke(): ListView? {
        return fragment.getBinding()
            .listContainer
            .findViewById<ListView>(android.R.id.list)
    }
}
