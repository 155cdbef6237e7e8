/*
 * Drives the saved-search screen through a JobSearchResultView. getSearchCondition fetches the
 * saved conditions on an IO coroutine and shows them, then fetches job offer lists for that saved
 * search and hands them to saveCompleted. load only reads and shows the conditions through RxJava,
 * with its callbacks delivered on the main scheduler. getSegmentInfo, also reached through
 * refresh, makes sure a search segment exists and posts a SearchSegmentInfoEvent tagged with
 * fragmentId when it is done.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.JobSearchComponents
import app.component.SearchConditionController
import helper.ActivityHelper
import app.joboffer.mapping.JobOfferListMapper
import app.repository.JobSearchSegmentRepository
import app.view.JobSearchResultView
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.api.ApiCallAdapter
import app.contracts.SavedSearchResponse
import app.joboffer.mapping.SearchResultMapper
import app.repository.JobSearchConditionRepository
import app.usecase.delegate.SetSuccessIfNoCode
import io.reactivex.schedulers.Schedulers
import scheduler.AndroidSchedulers

class JobSearchConditionSaveModel : ViewModel() {

    /**
     * Copied into every SearchSegmentInfoEvent posted by getSegmentInfo; it is 0 until the owner
     * sets it.
     */
    var fragmentId: Long = 0

    // 検索条件と求人を取得
    fun getSearchCondition(context: Context, outPut: JobSearchResultView) {
        outPut.showLoading()

        // Everything in this coroutine, including every outPut call, runs on the IO dispatcher,
        // not the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            val jobSearchComponents = JobSearchComponents(context)
            val deferred = async {
                return@async jobSearchComponents.fetchJobSearchCondition()
            }
            // A 403 errorType is checked before success, so an expired session never reaches the
            // mapper.
            val response = deferred.await()
            when {
                response.errorType == 403 -> {
                    outPut.onSessionExpired(response)
                }
                ActivityHelper.isSuccessResponse(response) -> {
                    val jobOfferResultList = JobOfferListMapper.buildJobOfferList(
                        dto =  response,
                        context =  context
                    )
                    outPut.showJobOffers(jobOfferList = jobOfferResultList)
                }
                else -> {
                    outPut.onError(response)
                }

            }
            // Loading is hidden here, but the job offer fetch below still runs whatever the
            // condition result was, even after a 403 or an error.
            outPut.hideLoading()

            //求人の取得
            val getJobSearchModelsDeferred = async {
                // The first deferred has already completed, so awaiting it again returns the same
                // response without a second fetch.
                val jobOfferSearchResponse = deferred.await()

                return@async jobSearchComponents.jobSearchModels.getJobSearchJobOfferCorpListSync(
                    scope = this,
                    savedSearchResponse = jobOfferSearchResponse,
                    filterEnabled = false
                )
            }
            val jobOfferModels = getJobSearchModelsDeferred.await()
            // The first model whose response has errorType 403 triggers onSessionExpired and ends
            // the coroutine, so saveCompleted is skipped.
            jobOfferModels.forEach {
                if (it.responseDto.errorType == 403) {
                    outPut.onSessionExpired(it.responseDto)
                    return@launch
                }
            }
            // Reached only when no model carries a 403; models with other errors are passed on
            // unchanged.
            outPut.saveCompleted(jobOfferModels)
        }
    }

    /**
     * 保存タブの条件 (アプリ・Web で保存した条件) を読み, main スレッドで outPut に渡す: 一覧は showJobOffers,
     * 403 は onSessionExpired, 読めなければ onError. 条件ごとの求人の検索はしない.
     */
    fun load(context: Context, outPut: JobSearchResultView) {
        val activity = context as Activity
        // When the repository returns no observable, the method returns before showLoading, so the
        // view gets no callback at all.
        val observable = JobSearchConditionRepository(activity).fetchJobSearchConditionInfo(null) ?: return
        outPut.showLoading()
        // The request runs on the io scheduler and each response goes through SetSuccessIfNoCode
        // there; both callbacks then run on the main scheduler.
        observable.subscribeOn(Schedulers.io())
            .doOnNext { SetSuccessIfNoCode(it!!) }
            .observeOn(AndroidSchedulers.getMainScheduler())
            .subscribe({ response ->
                outPut.hideLoading()
                when {
                    // As in getSearchCondition, 403 is tested before success, but the result is
                    // mapped with SearchResultMapper instead of JobOfferListMapper.
                    response!!.errorType == 403 -> outPut.onSessionExpired(response)
                    ActivityHelper.isSuccessResponse(response) -> outPut.showJobOffers(SearchResultMapper.toSearchResult(response, activity))
                    else -> outPut.onError(response)
                }
            }, {
                outPut.hideLoading()
                // A thrown error is wrapped by ApiCallAdapter.fromFailure around a new
                // SavedSearchResponse, so onError also receives a response object in this path.
                outPut.onError(ApiCallAdapter.fromFailure(it, SavedSearchResponse()))
            })
    }

    /** 検索に使うセグメントを確かめる (getSegmentInfo) */
    fun refresh(context: Context) = getSegmentInfo(context)

    fun getSegmentInfo(context: Context) {
        // Same flow as JobSearchConditionHistoryModel.getSegmentInfo, but it posts
        // SearchSegmentInfoEvent; the cast throws if context is not an Activity.
        val activity = context as Activity
        val searchConditionActivityController = SearchConditionController(activity)
        searchConditionActivityController.controller.segmentRepository
        val segment = JobSearchSegmentRepository.getSavedSegment()
        if (segment != null) {
            // A saved segment ends the check at once, and the event is posted on the caller's
            // thread.
            EventBus.getDefault().post(SearchSegmentInfoEvent(fragmentId))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val segmentDeferred = async {
                    searchConditionActivityController.controller.segmentRepository.fetchSegment()
                }
                val searchSegmentResponse = segmentDeferred.await()
                // A null fetch result skips apply, so no event is posted.
                searchSegmentResponse?.apply {
                    //セグメント情報取得成功後
                    val isError = ActivityHelper.isErrorResponse(searchSegmentResponse)
                    when {
                        isError -> {
                            EventBus.getDefault().post(SearchSegmentInfoEvent(fragmentId))
                            return@launch
                        }
                        ActivityHelper.isSuccessResponse(searchSegmentResponse) -> {
                            val searchConditionSegmentAndMasterData = JobSearchConditionSegmentAndMasterData(
                                segment = searchSegmentResponse,
                                jobMaster = null,
                                industryMaster = null,
                                locationMaster = null
                            )
                            searchConditionActivityController.applySearchSegment(searchConditionSegmentAndMasterData)
                            // Success applies the segment with null masters; error and
                            // unclassified results post the same event, and all three post from an
                            // IO thread.
                            EventBus.getDefault().post(SearchSegmentInfoEvent(fragmentId))
                        }
                        else -> {
                            //原因不明なエラーは通常の処理を続ける
                            EventBus.getDefault().post(SearchSegmentInfoEvent(fragmentId))
                            return@launch
                        }
                    }
                }
            }
        }
    }

    class SearchSegmentInfoEvent(val fragmentId: Long) {

        /**
         * Equality and hashCode depend only on fragmentId.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchSegmentInfoEvent) return false
            return fragmentId == other.fragmentId
        }

        override fun hashCode(): Int = fragmentId.hashCode()

        override fun toString(): String = "GetSegmentInfoEvent(fragmentId=$fragmentId)"
    }
}
