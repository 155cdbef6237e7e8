/*
 * Records a browsing-history entry. It then runs either a browse-count increment or a cache load
 * for the job offer on the repository's dispatcher and returns that task's Int result.
 */
package app.viewmodel2

import app.component.BrowsingHistoryRecorder
import app.preference.CacheJobOfferLoader
import app.preference.JobOfferBrowseCountIncrementTask
import kotlinx.coroutines.withContext
import bookmark.BrowsingHistoryRequest
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

class UpdateJobOfferBrowsingHistory(
    private val viewModel: GalsaNexViewModel,
    private val browsingHistory: GalsaNex,
    private val request: BrowsingHistoryRequest,
    private val jobofferManagementNo: String,
    private val folderTypeCode: String
) {
    suspend operator fun invoke() : Int {
        BrowsingHistoryRecorder(viewModel.activity).recordBrowsingHistory(jobofferManagementNo, folderTypeCode, request, browsingHistory)
        // A missing bundle or key defaults to false, which selects the increment path.
        val isUseCache = viewModel.bundle?.getBoolean("isUseCache") ?: false
        // Recording has already happened by this check; a null management number returns -1
        // without running either task.
        val jobOfferManagementNo =
            browsingHistory.jobofferManagementNo ?: return -1
        return if (!isUseCache) {
            val repository = viewModel.jobOfferFacade.model.resumeRepositoryLazy.value
            // withContext suspends until the task finishes and yields its return value.
            withContext(repository.dispatcher) {
                JobOfferBrowseCountIncrementTask(
                    jobOfferManagementNo,
                    repository
                ).invoke()
            }
        } else {
            val repository = viewModel.jobOfferFacade.model.resumeRepositoryLazy.value
            withContext(repository.dispatcher) {
                CacheJobOfferLoader(
                    jobOfferManagementNo,
                    repository
                ).invoke()
            }
        }
    }

}
