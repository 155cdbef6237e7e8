package app.usecase.delegate

import app.api.ApiCallAdapter
import app.contracts.HomeResponse
import app.dto.request.JobFeedSectionsRequest
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.network.service.JobFeedSectionsRestService
import retrofit2.Call

/**
 * `JobFeedSectionUseCaseImpl.getJobFeedSectionsSync()` で実行される、求人フィードセクションの取得処理。
 */
class FetchJobFeedSectionsSync internal constructor(
    private val jobFeedSectionUseCase: JobFeedSectionUseCaseImpl,
    private val refreshId: String,
    private val startTime: Long,
) {

    /**
     * セクションを取得し、レスポンスの状態に応じた結果を返します。
     */
    suspend fun invokeSuspend(): JobFeedSectionUseCaseImpl.JobFeedSectionsResult {
        val jobFeedSectionsModel = jobFeedSectionUseCase.jobFeedSectionsModel
        val accessToken = jobFeedSectionUseCase.loginStateModel.accessToken
        val request = JobFeedSectionsRequest()
        request.accessToken = accessToken
        request.refreshId = refreshId
        val service = jobFeedSectionsModel.client.retrofit.create(JobFeedSectionsRestService::class.java)
        // The token and refresh id are read back from the request object, so the call sends
        // exactly the values set on it above.
        val call: Call<HomeResponse> = service.callJobFeedSectionsApi(request.accessToken, request.refreshId)
        val apiResponse = ApiCallAdapter<HomeResponse>().execute(call, HomeResponse())
        // startTime is set on the response whatever its status, so error results carry it too.
        apiResponse.startTime = startTime
        // The 403 check runs before the success check, so a forbidden response always maps to
        // ERROR403 and never to SUCCESS or the generic ERROR.
        return JobFeedSectionUseCaseImpl.JobFeedSectionsResult(
            status = if (ActivityHelper.isForbiddenResponse(apiResponse)) {
                JobFeedSectionUseCaseImpl.JobFeedSectionsStatus.ERROR403
            } else if (ActivityHelper.isSuccessResponse(apiResponse)) {
                JobFeedSectionUseCaseImpl.JobFeedSectionsStatus.SUCCESS
            } else {
                JobFeedSectionUseCaseImpl.JobFeedSectionsStatus.ERROR
            },
            apiResponse = apiResponse,
        )
    }
}
