/*
 * Both requests read the access token from the application component, build a fresh Retrofit
 * service, enqueue the call, and post to the default EventBus once ApiCallback reports completion.
 * fetchSavedDocumentStatus wraps its response in a Result with a Status, while
 * requestWorkCareerCall posts the ResumeInfo itself. Neither returns anything, so callers must be
 * registered on EventBus to see either outcome.
 */
package usecase

import android.content.Context
import app.call.ApiCallback
import app.contracts.BaseResponse
import app.contracts.ResumeInfo
import com.google.gson.annotations.SerializedName
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import org.greenrobot.eventbus.EventBus
import util.isSuccess
import util.isSystemError

/**
 * プロフィール画面の職務経歴書まわりの通信。結果は EventBus で届ける。
 */
class WorkCareerRequester(private val context: Context) {

    enum class Status { SUCCESS, ERROR, ERROR403 }

    class Result(val status: Status, val response: SavedDocumentStatus)

    /** 職務経歴書作成データの保存状況 */
    class SavedDocumentStatus : BaseResponse() {
        @SerializedName("statusFlag")
        var statusFlag: String? = null

        @SerializedName("resumeData")
        var resumeData: String? = null

        @SerializedName("workCareerData")
        var workCareerData: String? = null
    }

    /**
     * Casts the application Context to PDTApplication on every access; any other Application type
     * throws ClassCastException.
     */
    private val component get() = (context.applicationContext as PDTApplication).applicationComponent

    /**
     * A new service proxy is created on each call from the repository's Retrofit, and nothing is
     * cached.
     */
    private fun service(): WorkCareerRestService =
        component.workCareerRepositoryProvider.get().service.retrofit.create(WorkCareerRestService::class.java)

    private fun version(): String? = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context))

    /** 保存状況を取得し、Result を post する */
    fun fetchSavedDocumentStatus() {
        val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        service().callSavedDocumentStatusApi(version(), accessToken)
            .enqueue(object : ApiCallback<SavedDocumentStatus>(SavedDocumentStatus(), 0L) {
                override fun onCompleted() {
                    // Order matters. A 403 becomes ERROR403 before success is tested, and a
                    // success carrying a non-empty messageList falls through to ERROR.
                    val status = when {
                        isSystemError(response) -> Status.ERROR403
                        isSuccess(response) && response.messageList.isNullOrEmpty() -> Status.SUCCESS
                        else -> Status.ERROR
                    }
                    EventBus.getDefault().post(Result(status, response))
                }
            })
    }

    /** 職務経歴書を取得し、timestamp に requestTime を入れた ResumeInfo を post する */
    fun requestWorkCareerCall(requestTime: Long) {
        val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        service().callWorkCareerGetApi(version(), accessToken)
            .enqueue(object : ApiCallback<ResumeInfo>(ResumeInfo(), requestTime) {
                override fun onCompleted() {
                    EventBus.getDefault().post(response)
                }
            })
    }
}
