package app.usecase.delegate

import android.content.Context
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.JobOfferSubscriptionModel
import app.preference.JobOfferPostSearchResultsHelper
import app.preference.PreferenceHelper
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import request.JobofferListRequest

/**
 * Sends the job-offer bookmark and list requests for a screen. Building one opens the shared
 * job-offer list settings (e.g. "showConfirm", whether applying asks for confirmation).
 */
class BookmarkRequestSender(context: Context) {

    private val appContext: Context = context.applicationContext
    private val component = (appContext as PDTApplication).applicationComponent as AppComponent

    /** 応募の送信と結果の通知を受け持つモデル。 */
    val mJobOfferSubscriptionModel = component.subscriptionProvider.get() as JobOfferSubscriptionModel

    val accessTokenStore: AccessTokenStore = component.accessTokenStoreProvider.get()

    init {
        prefs = PreferenceHelper(context.applicationContext, "jobOfferListSetting")
        postSearchHelper = JobOfferPostSearchResultsHelper(context.applicationContext)
    }

    /**
     * 求人一覧の1ページ（page は0始まり、1ページ20件）を取得する。応答は要求時刻をキーにして返す。
     */
    fun fetchJobOfferList(
        page: Int,
        folderType: String,
        requestTime: Long,
        mode: String,
        order: String,
        isRetry: Boolean
    ): ApiRepository.KeyedResponse {
        val request = JobofferListRequest()
        request.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(appContext))
        request.accessToken = accessTokenStore.getAccessToken()
        request.offset = page
        request.count = 20
        request.folderType = folderType
        request.mode = mode
        request.order = order
        val response = component.jobOfferModelProvider.get().restClient.list(request)
        return ApiRepository.KeyedResponse(response, requestTime.toString())
    }

    companion object {
        /** Set by the first sender built; null until then. */
        @JvmStatic
        var prefs: PreferenceHelper? = null

        /** 保存済みの検索結果（求人IDとヒット時刻）。送信側が作られるまで null。 */
        @JvmStatic
        var postSearchHelper: JobOfferPostSearchResultsHelper? = null
    }
}
