/*
 * Loads the next page of recommended job offers on the IO dispatcher and merges it into both the
 * view model's raw list and the section published through the LiveData. The view model holds the
 * paging state (loadIndex, totalCount, jobOfferItems), which this class reads and updates. After a
 * successful page it reports the loaded management numbers through trackReadMore.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import androidx.lifecycle.MutableLiveData
import bookmark.SectionState
import bookmark.getSectionViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helper.ActivityHelper

class ReadMorePostListCoroutine(
    private val viewModel: JobOfferPostJFListViewModel,
    private val liveData: MutableLiveData<SectionState>,
    private val source: JobOfferPostJFListViewModel.SectionId.Recommend
) {
    suspend operator fun invoke() {
        // loadIndex is advanced only after a successful response, so a failed page is requested
        // again with the same number next time.
        val nextPage = viewModel.loadIndex + 1
        val response = withContext(Dispatchers.IO) {
            viewModel.filterRepository.fetchRecord(
                nextPage,
                "0",
                0L,
                null,
                "",
                false
            )
        }
        val segmented = response.response
        if (ActivityHelper.hasError(segmented)) {
            viewModel.handleError(segmented)
        } else if (!ActivityHelper.isSuccessful(segmented)) {
            // With no current section data the error state is not set. Assigning value needs the
            // main thread, so invoke must resume there.
            liveData.value?.getSectionViewData()?.let {
                liveData.value = SectionState.ErrorState(source, it)
            }
        } else {
            viewModel.loadIndex = nextPage
            val total = segmented.jobofferCount
            viewModel.totalCount = total

            val items = segmented.jobofferList ?: emptyList()
            viewModel.jobOfferItems.addAll(items)

            // The section data is changed in place and posted again; example: 20 items held and
            // this page returns 20 of a total of 45, so 40 < 45 keeps hasMore true, then a page of
            // 5 reaches 45 and ends paging.
            liveData.value?.getSectionViewData()?.let {
                val sectionViewData = it
                val displayItems = items.map { item -> viewModel.toJobOfferDisplayItem(item) }
                sectionViewData.items.addAll(displayItems)
                // More pages exist only while the last page was non-empty and the total is not reached
                val hasMore = items.isNotEmpty() &&
                        viewModel.jobOfferItems.size < viewModel.totalCount
                sectionViewData.pagination.hasMore = hasMore
                liveData.postValue(SectionState.IdleState(source, sectionViewData))
            }

            val mancodeList = items.mapNotNull { job -> job.jobofferManagementNo }
            viewModel.trackReadMore(
                sectionId = source,
                modelid = "recommend",
                mancodeList = mancodeList
            )
        }
    }
}
