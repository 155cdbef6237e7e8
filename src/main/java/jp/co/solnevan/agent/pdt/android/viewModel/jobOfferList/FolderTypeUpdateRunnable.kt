/*
 * A Runnable that asks the matching view model to update the folder type of one job offer. It uses
 * the context of the given view and the fragment supplied at construction. Posting it defers that
 * update until the runnable executes.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.view.View
import app.contracts.JobofferListResponse
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment

class FolderTypeUpdateRunnable(
    private val viewModel: JobOfferMatchingViewModel,
    private val view: View,
    private val itemDto: JobofferListResponse.JobofferItem,
    private val fragment: JobOfferBookMarkMatchingListFragment
) : Runnable {

    override fun run() {
        val context = view.context
        // The context is read when the runnable runs. A missing management number or folder type
        // code is sent as an empty string.
        viewModel.updateFolderType(context, itemDto?.jobofferManagementNo ?: "", itemDto?.folderTypeCode ?: "", fragment)
    }
}
