/*
 * Carries out an unbookmark from the matching list as a task. run() delegates to the view model's
 * shared moveFolder and routes its two callbacks back into the fragment, keyed by the item's
 * management number.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.view.View
import app.contracts.JobofferListResponse
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment

/**
 * マッチング一覧でお気に入りを解除した求人を、フォルダ "0" へ移す。
 * 成功したら行のフォルダ種別を更新し、失敗したら行をお気に入りに戻す。
 */
class ListItemRemoveRunnable(
    private val viewModel: JobOfferMatchingViewModel,
    private val view: View,
    private val itemDto: JobofferListResponse.JobofferItem,
    private val fragment: JobOfferBookMarkMatchingListFragment
) : Runnable {
    override fun run() {
        // A missing number becomes an empty string. The same value goes to the request and to both
        // callbacks, so the fragment matches the same row either way.
        val jobOfferManagementNo = itemDto.jobofferManagementNo ?: ""
        viewModel.moveFolder(view.context, jobOfferManagementNo, "0",
            { fragment.onFolderChanged(jobOfferManagementNo, it) },
            { fragment.onItemUnmarked(jobOfferManagementNo) })
    }
}
