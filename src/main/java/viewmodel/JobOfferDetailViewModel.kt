/*
 * Holds two requests, each launched in viewModelScope, so each is cancelled when the ViewModel is
 * cleared. One fetches similar search conditions through JobOfferFacade. The other turns a
 * SearchConditionsResponse into a one-page search DTO and calls the job search repository. Both do
 * their network work on Dispatchers.IO and turn any thrown exception into a null response. Each
 * then calls exactly one callback method back on the scope's main dispatcher. The conditions that
 * the first request delivers have the type the second takes.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.contracts.JobofferListResponse
import app.contracts.SearchConditionsResponse
import app.core.JobOfferSubscriptionModel
import di.AppComponent
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 求人詳細の ViewModel の、応募後の類似求人の検索 (応募した求人に似た検索条件を取り、その条件で求人を検索する)。
 * 詳細画面の ViewModel (app.viewmodel2.GalsaNexViewModel) がこれを継ぐ。
 */
abstract class JobOfferDetailViewModel(application: Application) : AndroidViewModel(application) {

    /** 類似求人の検索条件の取得結果を受ける (galsanex.JobOfferSubscriptionListener)。 */
    interface SubscriptionCallback {
        fun onSuccessProcess(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest, searchCondition: SearchConditionsResponse)
        fun onErrorProcess(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError403Process(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest, searchCondition: SearchConditionsResponse)
    }

    /** 類似求人の検索結果を受ける (galsanex.SearchResultCallback)。 */
    interface Callback {
        fun onSuccess(response: JobofferListResponse, subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError403(response: JobofferListResponse, subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError(subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /**
     * Fetched anew on each access; the cast fails if the Application is not a PDTApplication.
     */
    private val component: AppComponent
        get() = getApplication<PDTApplication>().applicationComponent

    /** 応募した求人 (subscriptionEvent の求人) に似た検索条件を取り、結果を callback に 1 つだけ渡す。 */
    fun similarSearchConditionRequest(
        subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest,
        jobofferManagementNo: String?, contractGenerationNo: String?, callback: SubscriptionCallback
    ) {
        viewModelScope.launch {
            // A new facade is built for each request.
            val facade = app.component.JobOfferFacade(getApplication())
            val response = withContext(Dispatchers.IO) {
                // runCatching turns any failure, including the facade throwing, into null, which
                // the first branch below sends to onErrorProcess.
                runCatching { facade.fetchSimilarSearchConditions(jobofferManagementNo, contractGenerationNo) }.getOrNull()
            }
            when {
                response == null -> callback.onErrorProcess(subscriptionEvent)
                // Forbidden is checked first here, while the search request below checks success
                // first, so a response matching both ends up in different branches.
                ActivityHelper.isForbidden(response) -> callback.onError403Process(subscriptionEvent, response)
                ActivityHelper.isSuccess(response) -> callback.onSuccessProcess(subscriptionEvent, response)
                else -> callback.onErrorProcess(subscriptionEvent)
            }
        }
    }

    /** 類似求人の検索条件 (searchCondition) で求人を 1 ページ (30 件) 検索し、結果を callback に 1 つだけ渡す。 */
    fun jobSearchListRequest(
        subscriptionEvent: JobOfferSubscriptionModel.SubscriptionRequest,
        searchCondition: SearchConditionsResponse, callback: Callback
    ) {
        // 項目の並びは JobSearchRepository.searchJobOffers が joboffer_search_v2 へ渡す並び
        val dto = JobSearchJobOfferListRequestDto().apply {
            // The same 30 is passed as the page size argument of searchJobOffers below.
            pageSize = 30
            // A null list leaves the code null, while a null id inside a list becomes empty; for
            // example, ids A, null and C join as "A,,C".
            jobCategoryCode = searchCondition.jobTypesList?.joinToString(",") { it.jobTypesId.orEmpty() }
            jobLocationCode = searchCondition.placesList?.joinToString(",") { it.placesId.orEmpty() }
            jobIndustryCode = searchCondition.industriesList?.joinToString(",") { it.industriesId.orEmpty() }
            // An empty map, so no extra parameters travel with the request.
            searchParams = HashMap()
            railwayLineCode = searchCondition.searchSalaryFrom?.toString()
            salaryMinCode = searchCondition.employmentFlag
            workingDaysCode = searchCondition.holidayFlag
            workingHoursCode = searchCondition.expNoneSpecificFlag
        }
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                runCatching {
                    // The token is read inside the IO block, at request time, rather than when the
                    // DTO was built.
                    component.jobSearchRepositoryProvider.get()
                        .searchJobOffers(component.accessTokenStoreProvider.get().getAccessToken(), dto.pageSize, dto)
                }.getOrNull()
            }
            when {
                // Null covers both a thrown exception and a null result from the repository.
                response == null -> callback.onError(subscriptionEvent)
                ActivityHelper.isSuccess(response) -> callback.onSuccess(response, subscriptionEvent)
                ActivityHelper.isForbidden(response) -> callback.onError403(response, subscriptionEvent)
                else -> callback.onError(subscriptionEvent)
            }
        }
    }
}
