/*
 * Opens a job offer's detail as a deferred task. The context is read from the view only when run()
 * is called. It is then passed to the view model's openDetail together with the item's management
 * number, its folder type code and the fragment.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import android.view.View
import app.contracts.JobofferListResponse.JobofferItem
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

internal class JobOfferDetailOpenRunnable(
    private val viewModel: JobOfferPostListViewModel,
    private val view: View,
    private val itemDto: JobofferItem,
    private val fragment: JobOfferPostListFragment
) :
    Runnable {
    override fun run() {
        val context: Context = view.context
        // A missing management number or folder type code is passed on as an empty string, never
        // as null.
        viewModel.openDetail(
            context,
            itemDto.jobofferManagementNo ?: "",
            itemDto.folderTypeCode ?: "",
            fragment
        )
    }
}
