/*
 * Finds the item matching the management number in the fragment's non-apply adapter and, unless it
 * is GONE, updates its status with folderTypeCode; a negative index or null item does nothing.
 */
package galsanex

import android.view.View
import app.chart.JobOfferNonApplyListAdapter
import app.dto.JobOfferListItem
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment

class NonAppliedDismissTask(
    private val fragment: JobOfferNonApplyListFragment,
    private val jobOfferManagementNos: String,
    private val folderTypeCode: String
) : Runnable {

    override fun run() {
        val adapter = fragment.adapter as JobOfferNonApplyListAdapter
        val position = adapter.indexOfCode(jobOfferManagementNos)
        if (position >= 0) {
            val item = adapter.getItem(position) as JobOfferListItem?
            if (item != null) {
                if (item.getVisibility() != View.GONE) {
                    adapter.updateStatusAt(position, folderTypeCode,true)
                }
                // An extraCount of zero makes the fragment show an empty message, whether or not
                // the item was updated.
                if (adapter.extraCount == 0) {
                    fragment.showMessage("")
                }
            }
        }
    }
}
