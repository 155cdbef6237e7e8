/*
 * Moves one job offer into a folder and reflects the outcome in the view model. On the IO
 * dispatcher it looks up the job's delivery employee code in the feed section matching
 * item.sectionType, then calls updateFolder. Back on the caller's context, an error response is
 * posted and ends the run, a valid folder response is applied, and anything else triggers
 * syncFolderType.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BookmarkUpdateCoroutine(
    private val viewModel: JobOfferPostJFListViewModel,
    private val jobOfferManagementNo: String,
    private val folderTypeCode: String,
    private val item: JobOfferPostJFListViewModel.ListItem.JobOfferLoadParams

) {
    suspend fun invokeSuspend() {
        val requestResult = withContext(Dispatchers.IO) {
            // Find the job in the section of the given item to get its delivery employee code
            val sectionItem = viewModel.jobFeedItems.firstOrNull { it.type == item.sectionType }
            val deliveryEmployeeCode: String? = sectionItem?.jobs?.firstOrNull { job ->
                job.jobofferManagementNo == jobOfferManagementNo
            }?.deliveryEmployeeCode
            val settingsComponents = viewModel.settingsComponentsLazy.value
            // A missing section or job falls back to an empty delivery employee code instead of
            // failing.
            settingsComponents.settingsStore.updateFolder(0, jobOfferManagementNo, folderTypeCode, deliveryEmployeeCode ?: "")
        }
        if (ActivityHelper.isErrorResponse(requestResult.responseDto)) {
            viewModel.postResponseError(requestResult.responseDto)
            return
        }
        val folderResponse = requestResult.responseDto.takeIf { ActivityHelper.isValidFolder(it) }

        if (folderResponse != null) {
            val folderType = folderResponse.folderType
            // A response that passes isValidFolder but has a null folderType changes nothing.
            if (folderType != null) {
                viewModel.applyFolderChange(item, folderResponse.jobofferManagementNo, folderType)
            }
        } else {
            viewModel.syncFolderType(item, jobOfferManagementNo)
        }
    }
}
