/*
 * Calls updateFolder on the view model's repository with 10, the offer's management number, the
 * target folder type code and null, and returns the raw result.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

class UpdateBookmarkRequestCoroutine(
    private val viewModel: JobOfferPostJFListViewModel,
    private val jobOfferManagementNo: String,
    private val folderTypeCode: String) {

    suspend operator fun invoke() =
        viewModel.jobOfferRepository.jobOfferModel.updateFolder(
            10,
            jobOfferManagementNo,
            folderTypeCode,
            null
        )
}
