/*
 * Loads the user's saved job search conditions from the server. The constructor builds one
 * SaveJobSearchConditionsPushUseCaseImpl. Its job search repository and login state supply the
 * context, API client and access token that fetchJobSearchCondition needs. That method then runs
 * the Retrofit call through ApiCallAdapter and returns its result.
 */
package app.component

import android.content.Context
import app.core.JobSearchRepository
import app.core.AccessTokenStore
import request.ConditionInfoRequest
import app.api.ApiCallAdapter
import app.contracts.SavedSearchResponse
import app.usecase.delegate.SaveJobSearchConditionsPushUseCaseImpl
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import retrofit2.Call

class JobSearchComponents(context: Context) {

    val jobSearchModels: SaveJobSearchConditionsPushUseCaseImpl = SaveJobSearchConditionsPushUseCaseImpl(context)
    /**
     * Returns the same instance as jobSearchModels; both names refer to one object.
     */
    val saveJobSearchConditionsPushUseCase: SaveJobSearchConditionsPushUseCaseImpl get() = jobSearchModels

    fun fetchJobSearchCondition(): SavedSearchResponse {
        val jobSearchModel: JobSearchRepository = jobSearchModels.mJobSearchModel
        val provider: AccessTokenStore = jobSearchModels.mLoginStateModel

        val accessToken: String = provider.getAccessToken()
        val request = ConditionInfoRequest()
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(jobSearchModel.context))
        request.accessToken = accessToken
        // conditionType is a fixed value sent unchanged with every fetch.
        request.conditionType = "0,2"

        // The service takes appVersion first and accessToken second.
        val call: Call<SavedSearchResponse> = jobSearchModel.apiClient.retrofit.create(JobSearchRestService::class.java)
            .syncJobSearchConditionInfoApi(
                request.appVersion,
                request.accessToken,
                request.conditionType,
            )
        // A new empty SavedSearchResponse is handed to the adapter along with the call.
        val jobSearchConditionViewData = ApiCallAdapter<SavedSearchResponse>().adapt(call, SavedSearchResponse())
        return jobSearchConditionViewData
    }
}
