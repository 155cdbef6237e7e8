/*
 * Gets the job search segment either as an Observable or through ApiCallAdapter. getSegment
 * returns a saved copy first and saves only a valid fetched response. Dependencies come from
 * AppComponent at construction. The saved segment lives in
 * JobSearchConditionData.conditionDataData.segment, outside this instance.
 */
package app.repository

import android.app.Activity
import android.content.Context
import app.contracts.SearchConditionResponse
import app.core.AccessTokenStore
import app.core.JobSearchRepository
import di.AppComponent
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.api.ApiCallAdapter
import request.JobofferRequest
import io.reactivex.Observable

class JobSearchSegmentRepository(context: Context) {
    val loginStateModel: AccessTokenStore?
    val apiClient: JobSearchRepository?

    init {
        // The context must be an Activity whose application is a PDTApplication, or the
        // PDTApplication itself. With any other context, the cast throws.
        val app = if (context is Activity) context.application as PDTApplication else context as PDTApplication
        val component = app.applicationComponent as AppComponent
        apiClient = component.jobSearchRepositoryProvider.get()
        loginStateModel = component.accessTokenStoreProvider.get()
    }

    fun observeSegment(): Observable<SearchConditionResponse?>? {
        var observable: Observable<SearchConditionResponse?>? = null
        // With no apiClient, nothing is built and null is returned. A missing loginStateModel only
        // leaves the access token null.
        apiClient?.let {
            val accessToken = loginStateModel?.getAccessToken()
            val jobSearchRequest = JobofferRequest()
            jobSearchRequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(apiClient.context))
            jobSearchRequest.accessToken = accessToken
            // This only creates the Observable from the service; the method never subscribes to
            // it.
            observable = apiClient.apiClient.retrofit.create(
                JobSearchRestService::class.java,
            ).observableJobSearchSegmentApi(jobSearchRequest.versionCode, jobSearchRequest.accessToken)
        }
        return observable
    }

    fun fetchSegment(): SearchConditionResponse? {
        var segmentResponse: SearchConditionResponse? = null
        apiClient?.let {
            val accessToken = loginStateModel?.getAccessToken()
            val jobSearchRequest = JobofferRequest()
            jobSearchRequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(apiClient.context))
            jobSearchRequest.accessToken = accessToken
            val call = apiClient.apiClient.retrofit.create(
                JobSearchRestService::class.java,
            ).callJobSearchSegmentApi(jobSearchRequest.versionCode, jobSearchRequest.accessToken)
            // Returns whatever ApiCallAdapter.execute gives for the call and a new
            // SearchConditionResponse, without checking whether the response is valid.
            segmentResponse = ApiCallAdapter<SearchConditionResponse>().execute(call, SearchConditionResponse())
        }
        return segmentResponse
    }

    fun getSegment(): SearchConditionResponse? = getSegment2()

    /**
     * A saved segment is returned without any request. Otherwise, a fetched response that is an
     * error or invalid yields null and leaves the cache empty, so the next call fetches again.
     */
    fun getSegment2(): SearchConditionResponse? =
        getSavedSegment()
            ?: fetchSegment()?.let { response ->
                when (ActivityHelper.isErrorResponse(response) || !ActivityHelper.isValidResponse(response)) {
                    true -> null
                    false -> response.also { JobSearchConditionData.conditionDataData.segment = it }
                }
            }

    companion object {
        @JvmStatic
        fun getSavedSegment(): SearchConditionResponse? = JobSearchConditionData.conditionDataData.segment
    }
}
