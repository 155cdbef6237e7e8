package app.viewmodel2

import app.component.PostSearchResultsUseCase
import app.contracts.JobofferListResponse

internal suspend fun JobSearchJobOfferListViewModel.updatePostSearchResults(
    context: JobofferListResponse?,
    callback: PostSearchResultsUseCase
) {
    // Nothing is submitted when the response or its list is null; otherwise each job offer gives
    // one entry, with a null management number sent as "" (the stored results are matched by it).
    context?.let { jobofferListResponse ->
        val jobofferList = jobofferListResponse.jobofferList
        jobofferList?.let { jobofferModelList ->
            callback.submitList(
                jobofferModelList.map {
                    it.jobofferManagementNo ?: ""
                }
            )
        }
    }
}
