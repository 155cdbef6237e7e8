package app.usecase.delegate

import android.content.Context
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.BrowsingHistoryModel
import app.core.JobOfferNonAppliedModel
import app.core.JobOfferSubscriptionModel
import app.preference.JobOfferPostSearchResultsHelper
import app.preference.PreferenceHelper
import app.repository.JobSearchSegmentRepository
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import request.JobofferListRequest

/**
 * Sends the job-offer bookmark and list requests for a screen. Building one opens the shared
 * job-offer list settings (e.g. "showConfirm", whether applying asks for confirmation).
 */
class BookmarkRequestSender(private val context: Context) {

    private val appContext: Context = context.applicationContext

    private val component get() = (context.applicationContext as PDTApplication).applicationComponent as AppComponent

    /** 応募の送信と結果の通知を受け持つモデル。 */
    val mJobOfferSubscriptionModel = component.subscriptionProvider.get() as JobOfferSubscriptionModel

    val accessTokenStore: AccessTokenStore = component.accessTokenStoreProvider.get()

    init {
        prefs = PreferenceHelper(context.applicationContext, "jobOfferListSetting")
        postSearchHelper = JobOfferPostSearchResultsHelper(context.applicationContext)
    }

    /**
     * 求人一覧の1ページ（page は0始まり、1ページ20件）を並び順 sortKey で取得する。応答は要求の tag を
     * キーにして返す（古い要求の応答を見分けるため）。
     */
    fun fetchJobOfferList(
        page: Int,
        folderType: String,
        requestTime: Long,
        sortKey: String,
        tag: String,
        isRetry: Boolean
    ): ApiRepository.KeyedResponse {
        val request = JobofferListRequest()
        request.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(appContext))
        request.accessToken = accessTokenStore.getAccessToken()
        request.offset = page
        request.count = 20
        request.folderType = folderType
        request.order = sortKey
        val response = component.jobOfferModelProvider.get().restClient.list(request)
        return ApiRepository.KeyedResponse(response, tag)
    }

    companion object {
        /** Set by the first sender built; null until then. */
        @JvmStatic
        var prefs: PreferenceHelper? = null

        /** 保存済みの検索結果（求人IDとヒット時刻）。送信側が作られるまで null。 */
        @JvmStatic
        var postSearchHelper: JobOfferPostSearchResultsHelper? = null
    }

    /** 比較つぶやき用の求人 (お気に入りか閲覧履歴から最大10件) を取得する */
    suspend fun fetchJobOfferComparisonInformation() =
        FetchJobOfferComparisonInformationContinuation(this).fetchJobOfferComparisonInformation()

    fun jobOfferRepository(): ApiRepository = component.jobOfferModelProvider.get()

    fun accountRepository(): AccessTokenStore = component.loginStateModelProvider.get()

    /** 応募見送りの送信 (アプリで 1 つ) */
    val mJobOfferNonAppliedModel: JobOfferNonAppliedModel
        get() = component.karteDataProvider.get() as JobOfferNonAppliedModel

    /** 閲覧履歴の保存キー (検索条件セグメントの jsno)。無ければ null */
    fun portalToken(): String? = JobSearchSegmentRepository(context.applicationContext).getSegment2()?.jsno

    internal fun browsingHistoryRepository(): BrowsingHistoryModel = component.browsingHistoryModelProvider.get()
}
