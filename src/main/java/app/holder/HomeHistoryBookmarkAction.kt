/*
 * Suspend extension on the browsing-history view model. The folder move runs on the IO dispatcher,
 * and the folder code from its response is written into the browsing-history model under the
 * portal token. The history list is then reloaded in the caller's coroutine context.
 */
package app.holder

import app.contracts.JobofferFolder
import app.core.ApiRepository
import app.core.JobSearchRepository
import app.viewmodel2.HomeBrowsingHistoryListDataCoroutine
import app.viewmodel2.HomeBrowsingHistoryListViewModel
import app.viewmodel2.JobOfferFolderMoveEvent
import app.viewmodel2.JobSearchFolderMoveEvent
import app.viewmodel2.clearBookMarkClickFlag
import bookmark.GalsaNexBrowsingHistoryRowData
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * ホームの閲覧履歴カードの星 (StarToggleAction がキープ済みかを渡す): キープ済みなら外し, まだならキープする.
 * 検索から開いた求人は検索のフォルダ移動 (JobSearchFolderMoveEvent), ほかは求人のフォルダ移動 (JobOfferFolderMoveEvent).
 * 移せたら履歴の印を書き換えて, 見えているカードを読み直す. 処理中 (isBookMarkChanging) に押された星は何もしない.
 */
suspend fun HomeBrowsingHistoryListViewModel.changeHistoryBookmark(row: GalsaNexBrowsingHistoryRowData, isBookmarked: Boolean) {
    // A row without a management number is ignored before the busy flag is taken, so the flag
    // stays free.
    val jobOfferManagementNo = row.jobofferManagementNo ?: return
    // The atomic compare-and-set checks and claims in one step, so two quick taps cannot both
    // pass.
    if (!isBookMarkChanging.compareAndSet(false, true)) return
    // A kept job gives folder code "0" (remove it); an unkept one gives "1".
    val folderTypeCode = if (isBookmarked) "0" else "1"
    val viewModel = this
    val response: JobofferFolder? = withContext(Dispatchers.IO) {
        // Any failure, including an unexpected result type in the casts below, ends as a null
        // response, and the code after this block still runs.
        runCatching {
            coroutineScope {
                if ("JOB_SEARCH" == row.fromGalsaNex) {
                    val moved = JobSearchFolderMoveEvent(this, viewModel, jobOfferManagementNo, folderTypeCode, row.deliveryEmployeeCode)().await()
                    (moved as JobSearchRepository.ErrorResult).result
                } else {
                    val moved = JobOfferFolderMoveEvent(this, viewModel, jobOfferManagementNo, folderTypeCode)().await()
                    (moved as ApiRepository.ResultHolder).response
                }
            }
        }.getOrNull()
    }
    // The history model is updated only when the move returned a folder and a portal token exists;
    // otherwise only the reload below runs.
    val activeId = jobOfferFolderMoveRepository.value.portalToken()
    if (response != null && activeId != null) {
        val component = (getApplication<PDTApplication>()).applicationComponent
        component.browsingHistoryModelProvider.get().updateFolderType(activeId, jobOfferManagementNo, response.folderTypeCode, response)
    }
    coroutineScope { HomeBrowsingHistoryListDataCoroutine(viewModel)(this) }
    clearBookMarkClickFlag()
}
