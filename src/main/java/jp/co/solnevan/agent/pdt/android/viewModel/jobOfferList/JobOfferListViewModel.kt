/*
 * Base view model shared by the job offer lists. It owns paging and the list LiveData, moves
 * offers between folders, and relays apply and decline responses from app-wide models. A load is a
 * handshake: refresh or readMore marks the list as loading and returns a Request. The caller
 * fetches that page, then reports back through onPageLoaded or onLoadFailed, which clear the flag.
 * Subclasses supply list codes by overriding the open getters and onInitialize. The click throttle
 * lives in the companion and is shared by every instance.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dto.ListItemState
import app.jobOffer.AnalyticsScreen
import androidx.lifecycle.viewModelScope
import app.usecase.delegate.BookmarkRequestSender
import events.ApiErrorEvent
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.preference.PreferenceHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 求人一覧（お知らせ・お気に入り・マッチング・未応募）の ViewModel の基底クラス。
 * 一覧種別、ページング、一覧の状態（LiveData）を持つ。
 */
open class JobOfferListViewModel(application: Application) : AndroidViewModel(application) {

    /** 単体操作か、複数選択による一括操作か */
    enum class JobOfferListEventType { SINGLE, MULTI }

    /** 応募ダイアログの結果 */
    enum class SubscriptionAction { SUBMIT, CANCEL }

    /** 一覧の読み込み状態 */
    enum class ListState { LOADING, LOADED, EMPTY, ERROR }

    /** 一覧の更新のしかた */
    enum class ListAction { REFRESH, READ_MORE }

    /** 一覧取得の要求（ページ番号と件数） */
    data class Request(val page: Int, val fetchCount: Int, val action: ListAction)

    /** フラグメントが監視する一覧の状態 */
    val listState = MutableLiveData<ListState>()

    /** フラグメントが監視する一覧の項目 */
    val jobOfferList = MutableLiveData<List<ListItemState>>(emptyList())

    /** 読み込み済みのページ番号（未読み込みは 0） */
    var page = 0
        /**
         * Set only by onInitialize, back to 0, and by onPageLoaded, to the page just received.
         */
        private set

    /** 次のページがあるか */
    var hasNextPage = true
        private set

    /** 追加読み込みのフッターを押して読み込み中か（終わるとフッターをまた押せるようにする） */
    val busy = AtomicBoolean(false)

    /** 一覧を読み込み中か */
    var isLoadingList = false
        private set

    /** 応募結果を受けたとき、一覧を差分で直さず読み直すか（読み直したら下ろす） */
    var needsRefresh = false

    /** 追加読み込みの要求に付ける並べ順と再試行の指定（fetchRecord の fragmentId・isActive） */
    var filterCode = ""
    var filterFlag = false
    /** 一覧の種別コード（ApplicableFilter の code）と最初の要求時刻。initialize で決める */
    var listTypeCode = 0
        private set
    var requestTime = 0L
        private set

    /** お気に入り一覧の要求での filterCode・filterFlag の呼び名 */
    var searchSource: String
        get() = filterCode
        set(value) { filterCode = value }
    var forceRefresh: Boolean
        get() = filterFlag
        set(value) { filterFlag = value }

    /** 一覧から開く求人詳細で応募できるか */
    var canApply = true

    /** 一覧から求人詳細を開いたか */
    var isItemOpened = false

    /** 応募確認ダイアログの求人を選択済みで始めるか */
    var defaultSelectState = false

    /** 表示中の一覧の種類（求人一覧・スカウトのご案内など）。initialize で決める */
    var listMode = AnalyticsScreen.JOBOFFER_LIST
        private set

    /** 一覧の種別コード、要求時刻、表示中の一覧の種類を決めて初期化する */
    fun initialize(listTypeCode: Int, requestTime: Long, listMode: AnalyticsScreen) {
        // These are stored before onInitialize runs, so an override already sees the new values.
        this.listTypeCode = listTypeCode
        this.requestTime = requestTime
        this.listMode = listMode
        onInitialize()
    }

    /**
     * 求人 jobOfferManagementNo を folderTypeCode のフォルダへ移す（お気に入り解除は "0"）。
     * 成功したら移った先のフォルダ種別を onMoved に渡し、失敗したら onFailed を呼んでエラーを知らせる。
     */
    fun moveFolder(context: Context, jobOfferManagementNo: String, folderTypeCode: String, onMoved: (String) -> Unit, onFailed: () -> Unit) {
        viewModelScope.launch {
            // The bookmark request runs on the IO dispatcher. The callbacks below run back in
            // viewModelScope, which uses the main dispatcher.
            val response = withContext(Dispatchers.IO) {
                BookmarkRequestSender(context).postBookmark(jobOfferManagementNo, folderTypeCode)
            }
            if (ActivityHelper.isSuccess(response)) {
                // Uses the folder the server reports, and falls back to the requested code when
                // the response carries none.
                onMoved(response.folderTypeCode ?: folderTypeCode)
            } else {
                // Both run only on an unsuccessful response, and onFailed always runs before the
                // ApiErrorEvent is posted.
                onFailed()
                EventBus.getDefault().post(ApiErrorEvent(response))
            }
        }
    }

    /** お気に入りの登録・解除を受け付ける項目か */
    fun canBookmark(item: ListItemState): Boolean = item.isCanBookmarkExecute

    /** 一覧種別（お知らせ "0"、お気に入り "1"、未応募 "3" など） */
    open fun getListType(): String = ""

    /** 期間コード */
    open fun getPeriodCode(): String = ""

    /** 種別コード */
    open fun getTypeCode(): String = ""

    /** 項目を既読にする。状態が変わったときに true */
    open fun markAsRead(item: ListItemState): Boolean = false

    /** 画面の初期化 */
    open fun onInitialize() {
        page = 0
        hasNextPage = true
        isLoadingList = false
    }

    /** 一覧（種別 listTypeCode）を読み込む前に、ページ送りの状態を初期化する */
    fun load(listTypeCode: Int, requestTime: Long, isRetry: Boolean) = onInitialize()

    /** 読み込み中でなければクリックを受け付ける */
    fun canClick(view: View): Boolean = !isLoadingList && view.isEnabled

    /** 先頭ページからの再読み込みの要求。読み込み中なら null */
    fun refresh(fetchCount: Int = FETCH_COUNT): Request? = start(Request(1, fetchCount, ListAction.REFRESH))

    /** 次ページの読み込みの要求。読み込み中か次のページがなければ null */
    fun readMore(fetchCount: Int = FETCH_COUNT): Request? =
        if (hasNextPage) start(Request(page + 1, fetchCount, ListAction.READ_MORE)) else null

    private fun start(request: Request): Request? {
        // Only one load at a time: while a request is out, both refresh and readMore return null.
        // If the caller never reports back, the flag stays set and no later load can start.
        if (isLoadingList) return null
        isLoadingList = true
        listState.value = ListState.LOADING
        return request
    }

    /** 要求したページの取得結果を一覧に反映する。totalCount は全件数 */
    fun onPageLoaded(request: Request, items: List<ListItemState>, totalCount: Int) {
        // A refresh replaces the list, while a read-more appends to what is already shown.
        val list = if (request.action == ListAction.REFRESH) items else jobOfferList.value.orEmpty() + items
        page = request.page
        // Example with totalCount 45 and pages of 20. After page 1 there are 20, and 20 < 45, so
        // there is more. Page 2 makes 40, still more. Page 3 brings 5, and 45 is not below 45, so
        // paging stops. An empty page also stops paging, even if totalCount claims more.
        hasNextPage = list.size < totalCount && items.isNotEmpty()
        isLoadingList = false
        jobOfferList.value = list
        // EMPTY only when the combined list is empty. An empty read-more page after loaded pages
        // still reports LOADED.
        listState.value = if (list.isEmpty()) ListState.EMPTY else ListState.LOADED
    }

    /** 取得に失敗した */
    fun onLoadFailed() {
        // page, hasNextPage and the list stay as they were, so a later readMore asks again for the
        // same next page.
        isLoadingList = false
        listState.value = ListState.ERROR
    }

    /** 見送りの結果（一覧の ReceptionResultHandler が受ける）: 成功・ログイン切れ・エラー */
    class ApplyNotResult(val event: app.core.JobOfferNonAppliedModel.ApplyNotEvent, val type: Type) {
        enum class Type { SUCCESS, ERROR_LOGIN_TOKEN, ERROR }

        companion object {
            /**
             * Success is checked first, then a forbidden response. Everything else becomes ERROR.
             */
            fun of(event: app.core.JobOfferNonAppliedModel.ApplyNotEvent) = ApplyNotResult(event, when {
                helper.ActivityHelper.isSuccess(event.response) -> Type.SUCCESS
                helper.ActivityHelper.isForbidden(event.response) -> Type.ERROR_LOGIN_TOKEN
                else -> Type.ERROR
            })
        }
    }

    private val component: di.AppComponent
        get() = (getApplication<jp.co.solnevan.agent.pdt.android.PDTApplication>().applicationComponent as di.AppComponent)

    /**
     * 応募の応答（JobOfferSubscriptionModel.eventFlow）を区分した結果（ログイン切れ・API エラー・応募の結果）にして、
     * block が観る LiveData に流す。呼ぶたびに新しい LiveData を渡し、呼んだ側のコルーチンが止まるまで受け続ける。
     */
    suspend fun observeLiveData(block: (androidx.lifecycle.LiveData<bookmark.SubscriptionResult>) -> Unit) {
        // A fresh LiveData for each call. It is handed to block before collecting starts, so the
        // caller can observe it before the first result arrives.
        val results = MutableLiveData<bookmark.SubscriptionResult>()
        block(results)
        val model = component.subscriptionProvider.get() as app.core.JobOfferSubscriptionModel
        // results.value is set directly, which LiveData allows only on the main thread, so the
        // calling coroutine must run there.
        model.eventFlow.collect { request ->
            val status = when {
                // A forced logout is checked before success, so it wins over the error case even
                // when the response is also unsuccessful.
                ActivityHelper.isForceLogout(request.responseDto) -> app.core.JobOfferSubscriptionModel.ViewModelResult.DISPATCH_ACTION
                !ActivityHelper.isSuccess(request.responseDto) -> app.core.JobOfferSubscriptionModel.ViewModelResult.ERROR_LIST
                else -> app.core.JobOfferSubscriptionModel.ViewModelResult.SUCCESS
            }
            results.value = bookmark.SubscriptionResult(status, request, null, null)
        }
    }

    /** 見送りの応答（JobOfferNonAppliedModel.responseFlow）を [ApplyNotResult] にして、block が観る LiveData に流す */
    suspend fun observeConfirmation(block: (androidx.lifecycle.LiveData<ApplyNotResult>) -> Unit) {
        val results = MutableLiveData<ApplyNotResult>()
        block(results)
        val model = component.karteDataProvider.get() as app.core.JobOfferNonAppliedModel
        model.responseFlow.collect { event -> results.value = ApplyNotResult.of(event) }
    }

    companion object {
        /** 1 ページの取得件数 */
        const val FETCH_COUNT = 20

        /** 連打とみなす間隔（ミリ秒） */
        private const val CLICK_INTERVAL = 500L

        /**
         * Held in the companion, so one timestamp throttles clicks across every list and every
         * view.
         */
        private var lastClickTime = 0L

        /** 前回受け付けたクリックから間隔が空いていれば受け付ける */
        @JvmStatic
        @Synchronized
        fun isValidClickTime(view: View): Boolean {
            val now = SystemClock.elapsedRealtime()
            // Example: a click at 1000 ms is accepted and stored. One at 1300 ms is refused (300 <
            // 500) and leaves the stored time alone. One at 1500 ms is accepted again.
            if (now - lastClickTime < CLICK_INTERVAL) return false
            lastClickTime = now
            return true
        }

        /** 見送りの前に確認ダイアログを出すか（求人一覧の設定 showConfirm、既定は出す） */
        @JvmStatic
        fun isNoApplyConfirmEnabled(context: Context): Boolean =
            PreferenceHelper(context.applicationContext, "jobOfferListSetting").preferences.getBoolean("showConfirm", true)
    }

    /** 選んだ項目 (JobofferApplyNotItemDto) をまとめて見送る。 */
    fun applyItems(context: Context, items: List<*>, applyNotComment: String, viewId: Long, eventType: JobOfferListEventType) {
        viewModelScope.launch {
            // Elements of any other type are dropped without notice, and the filtered list is
            // passed on even when it is empty.
            jobOfferApplyNot(context, items.filterIsInstance<jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto>(), applyNotComment, viewId, eventType)
        }
    }
}
