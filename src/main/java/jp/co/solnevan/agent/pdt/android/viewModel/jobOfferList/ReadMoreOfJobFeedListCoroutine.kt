/*
 * Loads the next page of a job feed section and merges it into the section's job list and its
 * displayed UI state. run takes the last loaded job's management number as the paging cursor and
 * fetches on the repository's dispatcher. Back in the caller's context, it appends the new jobs
 * and items, recomputes hasNext and publishes an idle state. A missing cursor, or a response that
 * is neither error nor success, switches the section to an error state; an error response is
 * passed to the view model instead.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import androidx.lifecycle.MutableLiveData
import app.contracts.HomeResponse
import bookmark.SectionState
import bookmark.hasNext
import bookmark.loadMore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import util.isErrorResponse
import util.isSuccessResponse

class ReadMoreOfJobFeedListCoroutine(
    private val feedState: HomeResponse.SectionItem,
    private val viewModel: JobOfferPostJFListViewModel,
    private val uiStateLiveData: MutableLiveData<SectionState>,
    private val loadParams: JobOfferPostJFListViewModel.SectionId.JobOfferLoadParams,
) {
    suspend fun run(uiScope: CoroutineScope) {
        val jobs = feedState.jobs
        val lastJob = jobs?.lastOrNull()
        val lastJobOfferManagementNo = lastJob?.jobofferManagementNo
        // If the list is null or empty, or the last job has no number, there is no cursor; the
        // error state is set only when view data already exists.
        if (jobs == null || lastJob == null || lastJobOfferManagementNo == null) {
            // 最後の求人の管理番号が取得できない場合はエラー状態にする
            uiStateLiveData.value?.sectionViewData?.let {
                uiStateLiveData.value = SectionState.ErrorState(loadParams, it)
            }
            return
        }

        val contextHelper = viewModel.contextHelperLazy.value
        val refreshId = viewModel.refreshId
        val type = feedState.type
        val countPerLoad = feedState.countPerLoad
        val jobFeedRepository = contextHelper.contextHelper
        val result = withContext(jobFeedRepository.dispatcher) {
            jobFeedRepository.loadMoreOfJobFeed(
                refreshId,
                type,
                lastJobOfferManagementNo,
                countPerLoad,
            )
        }
        val section = result.response
        // Error responses are reported through the view model and leave the section state as it
        // was.
        if (section.isErrorResponse()) {
            viewModel.postResponseError(section)
            return
        }

        // This branch publishes its error state with postValue, while the other branches set value
        // directly.
        val loadMore = section.takeIf {
            it.isSuccessResponse()
        } ?: kotlin.run {
            uiStateLiveData.value?.sectionViewData?.let {
                uiStateLiveData.postValue(SectionState.ErrorState(loadParams, it))
            }
            null
        }
        if (loadMore != null) {
            val nextJobs = loadMore.jobs ?: emptyList()
            // 次に読み込むレコード数の更新
            feedState.countPerLoad = loadMore.countPerLoad
            // ジョブの追加
            feedState.jobs?.addAll(nextJobs)

            // UI State更新
            uiStateLiveData.value?.sectionViewData?.let { oldViewData ->
                val newItems = nextJobs.map { viewModel.toJobOfferItem(it) }
                // Items are appended in place to the existing view data, which is then wrapped in
                // a new IdleState so observers see a change.
                oldViewData.items.addAll(newItems)

                // 次のロードが可能か判定
                val lastNextJob = feedState.jobs?.lastOrNull()
                // Paging stops when the page is empty, or when the last job is marked last or has
                // a null isLast. For example, three new jobs whose final isLast is false keep
                // hasNext true.
                val hasNext = nextJobs.isNotEmpty() && lastNextJob?.isLast == false
                oldViewData.loadMore.hasNext = hasNext
                uiStateLiveData.value = SectionState.IdleState(loadParams, oldViewData)
            }

            // Tracking runs after any successful load, even when no view data existed, and reports
            // only the non-null management numbers.
            viewModel.trackReadMore(loadParams, loadParams.sectionId, nextJobs.mapNotNull {
                it.jobofferManagementNo
            })
        }
    }
}
