/*
 * Updates one row's folder status in the bookmark list when a job offer's folder changes. Rows are
 * looked up by management numbers, and the list is reloaded once the adapter's extra count is
 * zero.
 */
package app.jobOffer

import app.chart.JobOfferBookMarkListExpandAdapter
import android.widget.FrameLayout
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import app.dto.BookmarkListItem

class BookmarkFolderUpdateTask(
    val fragment: JobOfferBookMarkListFragment,
    val jobOfferManagementNos: String,
    val folderTypeCode: String,
) : Runnable {

    override fun run() {
        val adapter = fragment.adapter
        val index = adapter.indexOfCode(jobOfferManagementNos)
        if (index >= 0) {
            val item = adapter.getItem(index) as BookmarkListItem?
            item?.let {
                // Hidden rows keep their status but can still trigger the reload below.
                if (it.visibility != FrameLayout.GONE) {
                    adapter.updateStatusAt(index, folderTypeCode, true)
                }
                if (adapter.extraCount == 0) {
                    fragment.refreshList("")
                }
            }
        }
    }
}
