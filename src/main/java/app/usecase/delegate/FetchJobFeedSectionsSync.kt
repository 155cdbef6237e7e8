/*
 * Builds a job feed sections request from the shared use case's access token and the given refresh
 * ID, then runs it through the Retrofit service and the API call adapter. It stamps the response
 * with the start time and classifies it into a status. invokeSuspend reads the login state and the
 * sections model from the use case, so both must be ready before it runs.
 */
package app.usecase.delegate

import app.api.ApiCallAdapter
import app.contracts.HomeResponse
import app.dto.request.JobFeedSectionsRequest
import util.isSuccess
import util.isSystemError
import jp.co.solnevan.agent.pdt.android.network.service.JobFeedSectionsRestService
import retrofit2.Call

/**
 * `ContextHelper.fetchJobFeedSections()` で実行される、求人フィードセクションの取得処理。
 */
class FetchJobFeedSectionsSync internal constructor(
    private val jobFeedSectionUseCase: ContextHelper,
    private val refreshId: String,
    private val startTime: Long,
) {

    /**
     * セクションを取得し、レスポンスの状態に応じた結果を返します。
     */
    suspend fun invokeSuspend(): ContextHelper.JobFeedSectionsResult {
        val jobFeedSectionsModel = jobFeedSectionUseCase.jobFeedSectionsModel
        val accessToken = jobFeedSectionUseCase.loginStateModel.getAccessToken()
        val request = JobFeedSectionsRequest()
        request.accessToken = accessToken
        request.refreshId = refreshId
        val service = jobFeedSectionsModel.retrofit.create(JobFeedSectionsRestService::class.java)
        val call: Call<HomeResponse> = service.callJobFeedSectionsApi(request.accessToken, request.refreshId)
        val apiResponse = ApiCallAdapter<HomeResponse>().execute(call, HomeResponse())
        // The caller's start time replaces the response's timestamp, and it travels back with the
        // result.
        apiResponse.timestamp = startTime
        return ContextHelper.JobFeedSectionsResult(
            status = if (isSystemError(apiResponse)) {
                ContextHelper.JobFeedSectionsStatus.ERROR403
            } else if (isSuccess(apiResponse)) {
                ContextHelper.JobFeedSectionsStatus.SUCCESS
            } else {
                ContextHelper.JobFeedSectionsStatus.ERROR
            },
            apiResponse = apiResponse,
        )
    }
}
