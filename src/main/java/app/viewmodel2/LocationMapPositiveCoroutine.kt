/*
 * Returns a suspend block that, once run in a scope, refetches one job offer's detail after an
 * apply from the map. It picks the search or the regular detail API by isForJobOfferSearch, runs
 * the call through ApiCallAdapter and marks the response with where it was opened from. Then, on
 * the main thread, it updates jobOfferResponse only on success and passes the response to the
 * callback either way.
 */
package app.viewmodel2

import android.os.Bundle
import app.api.ApiCallAdapter
import app.contracts.BaseResponse
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.isSuccess

/**
 * 地図画面で応募が完了した後の処理。求人詳細を取り直して画面の求人情報を応募後の状態にし、
 * 取得結果を callback に渡す (エラーならダイアログが出る)。検索経由の求人は検索側の詳細 API を使う。
 */
@Suppress("UNUSED_PARAMETER")
fun LocationMapPositiveCoroutine(
    viewModel: JobofferLocationMapDialogViewModel,
    galsaNex: GalsaNex,
    isForJobOfferSearch: Boolean,
    isForRecommendedJobs: Boolean,
    callback: JobofferLocationMapDialogViewModel.LocationCallback,
    arguments: Bundle,
    extra: Any?,
): suspend CoroutineScope.() -> Unit = {
    val component = (viewModel.getContext() as PDTApplication).applicationComponent
    val retrofit = component.apiRepositoryProvider.get().restClient.retrofit
    val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(viewModel.getContext()))
    val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
    val call = if (isForJobOfferSearch) {
        // Both services take the app version code, access token, management number and contract
        // generation number.
        retrofit.create(JobSearchRestService::class.java)
            .callJobSearchJobOfferApi(version, accessToken, galsaNex.jobofferManagementNo, galsaNex.contractGenerationNo)
    } else {
        retrofit.create(JobofferRestService::class.java)
            .callJobofferApi(version, accessToken, galsaNex.jobofferManagementNo, galsaNex.contractGenerationNo)
    }
    val response = ApiCallAdapter<BaseResponse>().execute(call, GalsaNex())
    // The refreshed detail keeps where it was opened from.
    response.isJobSearchDetail = isForJobOfferSearch
    response.isJobRecommendDetail = isForRecommendedJobs
    withContext(Dispatchers.Main) {
        // A success that still carries messages leaves the shown offer unchanged.
        if (isSuccess(response) && response.messageList.isNullOrEmpty()) {
            viewModel.jobOfferResponse.value = response
        }
        // Called for every outcome, including failures that left jobOfferResponse alone.
        callback.onResponse(response)
    }
}
