/*
 * Builds Retrofit-backed RxJava observables for three saved-search calls: fetching a saved
 * condition's info, changing mail notification settings, and deleting a condition. The constructor
 * takes the job search repository and the access token store from the application's dependency
 * component. Each method sets the app version from the package info of the repository's context,
 * adds the current access token, creates the REST service from the repository's Retrofit instance
 * and returns its observable without subscribing. Nothing is sent until the caller subscribes. If
 * the job search repository is null, each method returns null instead of an observable.
 */
package app.repository

import android.app.Activity
import app.core.JobSearchRepository
import app.core.AccessTokenStore
import request.DeleteConditionRequest
import request.ConditionInfoRequest
import request.MailSettingRequest
import app.contracts.ActionResultResponse
import app.contracts.SavedSearchResponse
import app.contracts.MailSettingResponse
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import di.AppComponent
import io.reactivex.Observable

class JobSearchConditionRepository(context: Activity) {

    private val config: JobSearchRepository?
    private val userIdProvider: AccessTokenStore?

    init {
        val appComponent =
            (context.application as PDTApplication).applicationComponent as AppComponent
        config = appComponent.jobSearchRepositoryProvider.get()
        userIdProvider = appComponent.accessTokenStoreProvider.get()
    }

    fun fetchJobSearchConditionInfo(jobAt: String?): Observable<SavedSearchResponse?>? {
        // With no repository there is no Retrofit to use, so the call returns null. A null token
        // store only leaves the access token null, and the request is still built.
        val repository = config ?: return null
        val accessToken = userIdProvider?.getAccessToken()

        // Unlike the other two methods, this one builds its own request from jobAt rather than
        // filling in one passed by the caller.
        val request = ConditionInfoRequest()
        request.appVersion =
            AppUtils.getVersionCodeString(AppUtils.getPackageInfo(repository.context))
        request.accessToken = accessToken
        request.conditionId = jobAt


        // Retrofit creates a new service proxy on each call. The request fields are passed as
        // separate arguments, and the request object itself is not sent.
        val request1 =
            repository.apiClient.retrofit.create<JobSearchRestService>(
                JobSearchRestService::class.java
            ).observableJobSearchConditionInfoApi(
                request.appVersion,
                request.accessToken,
                request.conditionId
            )
        return request1
    }

    fun fetchMailSettings(request: MailSettingRequest): Observable<MailSettingResponse?>? {
        val repository = config ?: return null
        val accessToken = userIdProvider?.getAccessToken()

        // Overwrites appVersion and accessToken on the caller's request object, so any values set
        // there beforehand are replaced.
        request.appVersion =
            AppUtils.getVersionCodeString(AppUtils.getPackageInfo(repository.context))
        request.accessToken = accessToken


        val request1 =
            repository.apiClient.retrofit.create<JobSearchRestService>(
                JobSearchRestService::class.java)
                .observableJobSearchConditionMailSettingApi(
                request.appVersion,
                request.accessToken,
                request.mailSettingType,
                request.mailSettingValue,
                request.mailSettingFlag
            )
        return request1
    }

    fun deleteJobSearchCondition(request: DeleteConditionRequest): Observable<ActionResultResponse?>? {
        val repository = config ?: return null
        val accessToken = userIdProvider?.getAccessToken()

        // The caller supplies conditionId; this method only fills in the version and the token
        // before building the delete call.
        request.appVersion =
            AppUtils.getVersionCodeString(AppUtils.getPackageInfo(repository.context))
        request.accessToken = accessToken


        val request1 =
            repository.apiClient.retrofit.create<JobSearchRestService>(
                JobSearchRestService::class.java)
                .observableJobSearchConditionDeleteApi(
                request.appVersion,
                request.accessToken,
                request.conditionId
            )
        return request1
    }
}
