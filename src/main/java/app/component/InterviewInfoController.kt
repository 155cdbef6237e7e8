/*
 * Fetches interview info and stores a refresh flag through one FetchResult built from the
 * activity. fetchInterviewInfo reads the access token and app version, calls the interview info
 * REST service and pairs the adapted response with the status that FetchResult.resolveStatus
 * derives from it. updateRefreshState writes the flag on the preferences holder's dispatcher.
 */
package app.component

import android.app.Activity
import app.contracts.LindaInterviewResponse
import app.preference.RefreshStateUpdater
import app.usecase.delegate.FetchResult
import jp.co.solnevan.agent.pdt.android.network.service.LindInterviewInfoRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.withContext
import app.api.ApiCallAdapter

class InterviewInfoController(activity: Activity) {

    val controller = FetchResult(activity)

    fun fetchInterviewInfo(): FetchResult.LindaInterviewResult {
        val use = controller
        val model = use.mLindaInterviewInfoModel
        val token = use.getAccessTokenStore().getAccessToken()
        // The !! throws NullPointerException if no version string can be derived from the package
        // info.
        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(model.context))!!
        val api = model.serviceFactory
        // Retrofit builds a new service implementation from the interface on every call.
        val service = api.retrofit.create(LindInterviewInfoRestService::class.java)
        val call = service.callLindaInterviewGetInfoApi(version, token)
        val response = ApiCallAdapter<LindaInterviewResponse>().adapt(
            call,
            LindaInterviewResponse()
        )
        return FetchResult.LindaInterviewResult(FetchResult.resolveStatus(response), response)
    }

    suspend fun updateRefreshState(flag: Boolean) {
        val use = controller
        val prefsProvider = use.prefsHolder
        val prefs = prefsProvider.value
        withContext(prefs.dispatcher) {
            RefreshStateUpdater(prefs, flag).invoke()
        }
    }

}
