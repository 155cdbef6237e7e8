/*
 * Moves a job offer into a folder through the job search model and copies the new folder type into
 * the current segment's browsing history. It then hands the server result to the view model along
 * with the caller's callback.
 */
package app.viewmodel2

import app.component.SearchComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class UpdateJobSearchBookmarkCoroutine(
    private val viewModel: JobSearchJobOfferCorpListViewModel,
    private val callback: JobSearchJobOfferCorpListViewModel.JobOfferCallback,
    private val folderRepository: SearchComponents,
    private val jobOfferManagementNo: String,
    private val requestFolderTypeCode: String,
    private val folderType: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val folderMoveEventAsync = scope.async {
            val result = folderRepository.filterRepository.jobSearchModel.saveAndSearch(folderRepository.filterRepository.loginStateModel.getAccessToken(), jobOfferManagementNo, requestFolderTypeCode, null, folderType)

            // Keeps the browsing history in step with the moved job offer
            val jsno = folderRepository.filterRepository.segmentRepositoryLazy.value.getSegment2()?.jsno
            // With no segment jsno the history is left unchanged, but the result is still passed
            // on.
            if (jsno != null) {
                // Uses the management number and folder type from the response rather than the
                // request values.
                folderRepository.filterRepository.browsingHistoryModel.updateFolderType(jsno, result.result.jobofferManagementNo, result.result.folderTypeCode, result.result)
            }
            result
        }
        val result = folderMoveEventAsync.await()
        viewModel.handleResult(result, callback)
    }
}
