/*
 * Updates the folder of one job offer on Dispatchers.IO and then reports the result back to the
 * JobOfferPostJFListViewModel. An error response goes to postResponseError. A success response
 * with a non-null typeCode goes to applyFolderChange, and that call uses the management number
 * from the response. Any other response makes the view model re-sync the folder type for the
 * requested management number.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.isErrorResponse
import util.isSuccessResponse

/**
 * 求人フォルダ更新処理
 */
class UpdateBookmarkCoroutine(
    private val jobOfferPostJFListViewModel: JobOfferPostJFListViewModel,
    private val jobOfferManagementNo: String,
    private val folderTypeCode: String,
    private val recommendItem: JobOfferPostJFListViewModel.Action.Recommend
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            UpdateBookmarkRequestCoroutine(
                viewModel = jobOfferPostJFListViewModel,
                jobOfferManagementNo = jobOfferManagementNo,
                folderTypeCode = folderTypeCode
            )()
        }

        if (result.responseDto.isErrorResponse()) {
            // 更新失敗の場合
            jobOfferPostJFListViewModel.postResponseError(result.responseDto)
            return
        }

        // A response that is neither an error nor a success becomes null here and takes the sync
        // branch.
        val currentUpdated = if (result.responseDto.isSuccessResponse()) {
            result.responseDto
        } else {
            null
        }

        if (currentUpdated != null) {
            // If a success response has a null typeCode, nothing is called and the view model is
            // left unchanged.
            currentUpdated.typeCode?.let { mailFlag ->
                // 求人フォルダが更新された時の処理
                jobOfferPostJFListViewModel.applyFolderChange(
                    recommendItem = recommendItem,
                    jobofferManagementNo = currentUpdated.jobofferManagementNo,
                    typeCode = mailFlag
                )
            }
        } else {
            // 成功レスポンスでない場合
            jobOfferPostJFListViewModel.syncFolderType(recommendItem, jobOfferManagementNo)
        }
    }
}
