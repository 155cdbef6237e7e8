/*
 * Builds and sends job-offer list requests and bookmark folder moves using the stored access
 * token. It also exposes the app component's job-offer, login and browsing-history models through
 * several aliases. Each list page is a fresh JobofferListRequest carrying the app version, the
 * token, the page, the page size and any saved folder filter, and the response comes back tagged
 * with the request time. Folder moves go through the job-offer repository, either directly or
 * through the inner FolderMoveApi. Constructing a sender also replaces the two shared helpers in
 * the companion object.
 */
package app.usecase.delegate

import android.content.Context
import app.core.AccessTokenStore
import app.contracts.JobofferFolder
import app.contracts.SavedJobOfferListResponse
import app.core.ApiRepository
import app.core.BrowsingHistoryModel
import app.core.JobOfferNonAppliedModel
import app.core.JobOfferSubscriptionModel
import app.preference.JobOfferPostSearchResultsHelper
import app.preference.PreferenceHelper
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import request.JobofferListRequest

/**
 * Sends the job-offer bookmark and list requests for a screen. Building one opens the shared
 * job-offer list settings (e.g. "showConfirm", whether applying asks for confirmation).
 */
class BookmarkRequestSender(private val context: Context) {

    /**
     * Kept so that the version lookup uses the application context rather than the screen passed
     * in.
     */
    private val appContext: Context = context.applicationContext

    /**
     * A getter, so the application is cast on every access; an application that is not a
     * PDTApplication throws ClassCastException.
     */
    private val component get() = (context.applicationContext as PDTApplication).applicationComponent

    /** 応募の送信と結果の通知を受け持つモデル。 */
    val mJobOfferSubscriptionModel = component.subscriptionProvider.get() as JobOfferSubscriptionModel

    /**
     * Fetched once when the sender is built; token reads below go through this instance.
     */
    val accessTokenStore: AccessTokenStore = component.accessTokenStoreProvider.get()

    init {
        // Runs on every construction, so each new sender replaces both shared helpers with fresh
        // instances on the application context.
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
        mode: String?,
        filterCode: String,
        isMatching: Boolean
    ): ApiRepository.TaggedResponse {
        val request = JobofferListRequest()
        request.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(appContext))
        // The token is read on each call, so a refreshed token is picked up by the next page.
        request.accessToken = accessTokenStore.getAccessToken()
        // offset carries the page index itself, not page times 20, so the third page sends 2.
        request.offset = page
        request.count = 20
        request.folderType = folderType
        // This mode is only the default; a saved folder filter below replaces it.
        request.mode = mode
        // The list's filter (filter bar and filter settings) goes with the request; the matching
        // list ("1M", isMatching) keeps its own filter apart from the bookmark list's
        jobOfferRepository().getFolder(folderType, isMatching)?.let { filter ->
            request.mode = filter.firstType
            request.unReadFilterFlag = filter.secondType
            request.labelFilterEnumeration = filter.typeCodes
        }
        val response = component.jobOfferModelProvider.get().restClient.list(request)
        // The raw response is wrapped with the request time as its tag, so 12345 becomes the tag
        // "12345".
        return ApiRepository.TaggedResponse(response, requestTime.toString())
    }

    /** [fetchJobOfferList] の呼び名（fragmentId は絞り込み条件のコード、マッチング一覧は "1M"。isActive はマッチング一覧か） */
    fun fetchRecord(page: Int, folderType: String?, requestTime: Long, mode: String?, fragmentId: String, isActive: Boolean): ApiRepository.TaggedResponse =
        fetchJobOfferList(page, folderType ?: "0", requestTime, mode, fragmentId, isActive)

    /** 求人の API（一覧・フォルダ移動・特定ラベル一覧）と、その絞り込み条件のキャッシュ */
    val apiRepository: ApiRepository get() = jobOfferRepository()
    val filterCache: ApiRepository get() = jobOfferRepository()

    /** ブックマーク（フォルダ移動）。folderTypeCode "1" で登録、"0" で解除 */
    fun postBookmark(jobOfferManagementNo: String, folderTypeCode: String): JobofferFolder =
        jobOfferRepository().moveFolderWithoutToast(accessTokenStore.getAccessToken(), jobOfferManagementNo, folderTypeCode, 0).response

    /** 特定ラベル一覧の結果: 成功・権限なし（403）・失敗 */
    enum class Status { SUCCESS, ERROR_403, ERROR }

    class MatchingLabelResult(val status: Status, val response: SavedJobOfferListResponse)

    /**
     * Exposed to Java as static members that every sender shares.
     */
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

    /**
     * Every job-offer helper here, including apiRepository and filterCache, goes through this
     * provider call.
     */
    fun jobOfferRepository(): ApiRepository = component.jobOfferModelProvider.get()

    /**
     * Uses the login-state provider, not the access-token provider behind accessTokenStore, so
     * loginInfo and loginStateModel may hand back different objects.
     */
    fun accountRepository(): AccessTokenStore = component.loginStateModelProvider.get()

    /** 応募見送りの送信 (アプリで 1 つ) */
    val mJobOfferNonAppliedModel: JobOfferNonAppliedModel
        get() = component.karteDataProvider.get() as JobOfferNonAppliedModel

    /** 閲覧履歴の保存キー (検索条件セグメントの jsno)。無ければ null */
    fun portalToken(): String? = JobSearchSegmentRepository(context.applicationContext).getSegment2()?.jsno

    /**
     * Read by BookmarkRequestCoroutine.
     */
    internal fun browsingHistoryRepository(): BrowsingHistoryModel = component.browsingHistoryModelProvider.get()

    /** 会員のアクセストークンの置き場 ([accountRepository]) */
    fun loginInfo(): AccessTokenStore = accountRepository()

    /** 閲覧履歴の保存キー ([portalToken]) */
    val currentFolderId: String?
        get() = portalToken()

    val browsingHistoryModel: BrowsingHistoryModel
        get() = browsingHistoryRepository()

    /**
     * 求人のフォルダを移す (トーストなし)。フォルダ移動 API は配信担当者コードを受けないので
     * deliveryEmployeeCode は送らない。
     */
    fun updateFolder(requestCode: Int, jobofferManagementNo: String, folderTypeCode: String, deliveryEmployeeCode: String?): ApiRepository.ResultHolder =
        jobOfferRepository().moveFolderWithoutToast(accessTokenStore.getAccessToken(), jobofferManagementNo, folderTypeCode, requestCode)

    /**
     * Returns the store fetched at construction, unlike loginInfo.
     */
    val loginStateModel: AccessTokenStore
        get() = accessTokenStore

    /** フォルダ移動の API (閲覧履歴のブックマーク変更)。requestCode は結果の種別。 */
    val api: FolderMoveApi
        get() = FolderMoveApi()

    /**
     * An inner class, so it reads this sender's token store and component; each read of api builds
     * a new instance.
     */
    inner class FolderMoveApi {
        // The key and requestCode go straight to moveFolder, with the token read at call time.
        fun moveJobOfferFolder(requestCode: Int, jobOfferManagementNo: String, folderTypeCode: String, key: String?) =
            apiRepository.moveFolder(accessTokenStore.getAccessToken(), jobOfferManagementNo, folderTypeCode, key, requestCode)

        // Goes to the job search repository's saveAndSearch, passing folderOptionCode and the
        // request code through.
        fun moveJobSearchFolder(requestCode: Int, jobOfferManagementNo: String, folderTypeCode: String, folderOptionCode: String?) =
            component.jobSearchRepositoryProvider.get().saveAndSearch(accessTokenStore.getAccessToken(), jobOfferManagementNo, folderTypeCode, folderOptionCode, requestCode)
    }

    /** お気に入り変更の結果を流すストリーム (アプリで 1 つ)。 */
    val mJobOfferBookmarkModel: app.core.EventStream
        get() = component.configProvider.get() as app.core.EventStream
}
