/*
 * Drives a screen that shows job-offer comparison items two per page, sends bookmarks for the
 * items the user picks, and tracks each user action. The constructor gets repositories from the
 * application's AppComponent, restores the item list and the current page from SavedStateHandle,
 * and creates one UIState. Every later change edits that same object through updateState and
 * republishes it through LiveData. handleAction builds analytics parameters from the two items on
 * the current page, sends tracking and custom events, then calls sendBookmark and slideToNextPage.
 * sendBookmark records the number in state at once, then makes the network call in a coroutine
 * whose response updates browsing history and may post a token-expiry event.
 */
package app.viewmodel2

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import bookmark.JobOfferCompareData
import app.usecase.delegate.JobOfferItemsResolver
import app.usecase.delegate.JobOfferTypeToKey
import di.AppComponent
import app.contracts.JobofferFolder
import app.reception.OnLoginTokenExpiredEvent
import app.reception.SerializableArrayHolder
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.BrowsingHistoryModel
import app.core.JobSearchRepository
import org.greenrobot.eventbus.EventBus
import app.repository.JobSearchSegmentRepository
import app.component.ApplicationModelHolder

/**
 * 求人比較つぶやき画面のVM
 *
 * @property detailModel jsnoの取得に使用
 * @property jobSearchModel 求人検索用API
 * @property loginStateModel アクセストークン保持用クラス
 * @property jobOfferModel 求人情報を取得するためのAPI
 * @property galsaNexBrowsingHistoryModel 閲覧履歴のフォルダ種別を更新
 * @property jobOfferCompareUseCase Analytics用
 * @property uiState [LiveData] 画面の表示状態保持クラスのラッパー
 */
@Suppress("TooManyFunctions")
class JobOfferCompareViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) : AndroidViewModel(application) {

    companion object {
        /**
         * Key under which slideToNextPage stores the new page index after each advance; init reads
         * it back to resume at that page.
         */
        private const val KEY_CURRENT_PAGE = "KEY_CURRENT_PAGE"
        /**
         * Key for the SerializableArrayHolder that carries the comparison items; when it is absent
         * the list starts empty.
         */
        private const val KEY_JOB_OFFER_COMPARE = "KEY_JOB_OFFER_COMPARE"
        private const val INITIAL_PAGE = 0
        /**
         * Milliseconds slideToNextPage waits before changing the page when the move is animated.
         */
        private const val PAGE_AFTER_ANIMATION_DELAY = 500L

        /**
         * Updates the folder type in browsing history for a response, but only when detailModel's
         * segment has a non-null jsno; otherwise nothing is sent. It sits in the companion, so it
         * reaches the view model's private repositories through the instance passed in.
         */
        private fun recordBrowsingHistory(
            viewModel: JobOfferCompareViewModel,
            jobofferFolder: JobofferFolder,
            jobofferManagementNo: String?,
            folderTypeCode: String?
        ) {
            viewModel.detailModel.getSegment2()?.jsno?.let {
                viewModel.galsaNexBrowsingHistoryModel.updateFolderType(
                    activeId = it,
                    jobofferManagementNo = jobofferManagementNo,
                    folderTypeCode = folderTypeCode,
                    resultHolder = jobofferFolder
                )
            }
        }
    }

    /**
     * Built lazily, so the repository is only created when recordBrowsingHistory first needs a
     * jsno.
     */
    private val detailModel by lazy {
        JobSearchSegmentRepository(application as PDTApplication)
    }
    /**
     * Holds the single UIState object; updateState mutates it and assigns it back so observers are
     * notified.
     */
    private val mutableUiState = MutableLiveData<UIState>()
    val uiState: LiveData<UIState> = mutableUiState
    private lateinit var jobSearchModel: JobSearchRepository
    private lateinit var loginStateModel: AccessTokenStore
    private lateinit var jobOfferModel: ApiRepository
    private lateinit var galsaNexBrowsingHistoryModel: BrowsingHistoryModel
    private lateinit var jobOfferCompareUseCase: ApplicationModelHolder

    init {
        // Throws ClassCastException unless the application is a PDTApplication whose component is
        // an AppComponent.
        val appComponent = (application as PDTApplication).applicationComponent as AppComponent
        jobSearchModel = appComponent.jobSearchModelProvider.get()
        loginStateModel = appComponent.loginStateModelProvider.get()
        jobOfferModel = appComponent.jobOfferModelProvider.get()
        galsaNexBrowsingHistoryModel = appComponent.galsaNexBrowsingHistoryModelProvider.get()
        jobOfferCompareUseCase = ApplicationModelHolder(application)
        val jobOfferCompareData =
            savedState.get<SerializableArrayHolder>(KEY_JOB_OFFER_COMPARE)?.items?.toList() ?: emptyList()
        // max starts at 1 because getPageCount reads the list from this state, so the real count
        // can only be computed after this assignment.
        mutableUiState.value = UIState(
            jobOfferCompareList = jobOfferCompareData,
            sendJobOfferManagementNumber = arrayListOf(),
            isAnimation = false,
            isCompleted = false,
            isClose = false,
            page = Page(current = INITIAL_PAGE, max = 1)
        )
        // Resumes at the saved page, or page 0 if none was saved. For example, 5 items give max 3
        // (items 0-1, 2-3, 4), and a saved page of 2 shows the single last item.
        val currentPage = savedState.get<Int>(KEY_CURRENT_PAGE)
        updateState {
            page = Page(current = currentPage ?: 0, max = getPageCount())
        }
    }

    /**
     * 各イベント時の処理
     */
    fun handleAction(action: Action) {
        val uiState = mutableUiState.value
        val page = uiState?.page?.current ?: 0
        // The current page's items are the page-th chunk of two; an empty list or an out-of-range
        // page gives null, so both sides of the pair are null.
        val pageItems = uiState
            ?.jobOfferCompareList
            ?.chunked(2)
            ?.getOrNull(page)
        // On a last page holding one item, the second side is null, so right-side actions send no
        // bookmark.
        val pair = Pair(pageItems?.getOrNull(0), pageItems?.getOrNull(1))
        val map = hashMapOf<String, Any>()
        // The page sent to analytics is one-based, so index 0 reports "1"; CancelAppeal is the
        // only action that sends no page value.
        val pageIndex = when (action) {
            Action.SecondBookmarkAdd,
            Action.CloseAppeal,
            Action.BookmarkAddLeft,
            Action.BookmarkAddRight,
            Action.SkipAppeal,
            Action.PostAppeal -> (page + 1).toString()
            else -> null
        }
        if (pageIndex.isNullOrBlank().not()) map["&&c16"] = pageIndex!!
        // JobOfferItemsResolver picks the management numbers for this action; blanks are dropped
        // and the rest joined with commas. The same string goes under two keys, and both are left
        // out when it is empty.
        val addJobOfferList = JobOfferItemsResolver.collectJobOfferItems(action, pair).filter { it.isBlank().not() }.joinToString(",")
        if (addJobOfferList.isNotBlank()) {
            map["&&c11"] = addJobOfferList
            map["&&v11"] = addJobOfferList
        }
        val jobOfferType = when (action) {
            // Category keys come from JobOfferTypeToKey for the side or sides the action concerns;
            // the entry is added only when the result is not blank.
            Action.SecondBookmarkAdd, Action.PostAppeal -> listOf(pair.first?.jobOfferCompareCategory?.let(JobOfferTypeToKey()), pair.second?.jobOfferCompareCategory?.let(JobOfferTypeToKey())).joinToString(",")
            Action.BookmarkAddLeft -> pair.first?.jobOfferCompareCategory?.let(JobOfferTypeToKey())
            Action.BookmarkAddRight -> pair.second?.jobOfferCompareCategory?.let(JobOfferTypeToKey())
            else -> null
        }
        if (jobOfferType.isNullOrBlank().not()) map["&&c50"] = jobOfferType!!
        // CancelAppeal maps to a null event, which is still passed to trackWithEvents together
        // with the map built above.
        val analyticsEvent = when (action) {
            Action.SecondBookmarkAdd -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_2_ADD_CLICK
            Action.CloseAppeal -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_CLOSE_CLICK
            Action.BookmarkAddLeft, Action.BookmarkAddRight -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_ADD_CLICK
            Action.SkipAppeal -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL_APPEAL_SKIP_CLICK
            Action.PostAppeal -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL
            else -> null
        }
        val products = arrayListOf<String>()
        // The extra product entry is added only for the two-item bookmark action.
        if (analyticsEvent == AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPEAL_BOOKMARK_2_ADD_CLICK)
            products.add("event5=2")
        jobOfferCompareUseCase.model.siteCatalystModel.trackWithEvents(
            analyticsEvent,
            map,
            products
        )

        // Only single and double bookmark actions produce a custom event.
        val karteEvent = when (action) {
            Action.BookmarkAddLeft, Action.BookmarkAddRight -> KarteCustomEventTracker.BookmarkAdd
            Action.SecondBookmarkAdd -> KarteCustomEventTracker.DoubleBookmarkAdd
            else -> null
        }
        // Karteカスタムイベント post
        karteEvent?.let {
            val addJobOfferKarteList = JobOfferItemsResolver.collectJobOfferItems(action, pair).filter { it.isBlank().not() }
            if (addJobOfferKarteList.isNotEmpty()) {
                // The item list is attached only when it is not empty; the event is sent either
                // way.
                it.data.joboffer_management_no = addJobOfferKarteList
            }
            KarteTracker.trackCustomEvent(it)
        }

        // Bookmarks are sent before the page moves. Bookmark actions animate the slide, SkipAppeal
        // does not, and PostAppeal changes no state.
        when (action) {
            Action.SecondBookmarkAdd -> {
                pair.first?.let { first -> sendBookmark(first) }
                pair.second?.let { second -> sendBookmark(second) }
                slideToNextPage(true)
            }
            Action.BookmarkAddLeft -> {
                pair.first?.let { sendBookmark(it) }
                slideToNextPage(true)
            }
            Action.BookmarkAddRight -> {
                pair.second?.let { sendBookmark(it) }
                slideToNextPage(true)
            }
            Action.SkipAppeal -> slideToNextPage(false)
            Action.CloseAppeal -> updateState { isClose = true }
            Action.CancelAppeal -> updateState { isAnimation = false }
            Action.PostAppeal -> Unit
        }
    }

    /**
     * Counts pairs, rounding up: 3 items give 2 pages, and an empty list gives 0.
     */
    fun getPageCount(): Int {
        return mutableUiState.value?.jobOfferCompareList?.chunked(2)?.count() ?: 0
    }

    /**
     * 比較つぶやき画面で選択されたデータをUIStateに渡し、post する
     */
    @SuppressLint("LogNotTimber")
    fun sendBookmark(data: JobOfferCompareData) {
        // An item without a management number is ignored: no state change and no request.
        val jobOfferManagementNo = data.jobOfferManagementNo ?: return
        // The number is appended before the request runs, whatever its outcome, and the same
        // number is appended again if the item is sent twice.
        updateState {
            sendJobOfferManagementNumber.add(jobOfferManagementNo)
        }
        // Failures inside the coroutine are only logged, with the message or an empty string when
        // there is none.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e(LogTag::class.java.name, throwable.message ?: "")
        }
        // Runs in GlobalScope, so the request is not cancelled when this view model is cleared.
        GlobalScope.launch(exceptionHandler) {
            // A jobOfferType other than these two strings sends no request.
            when (data.jobOfferType) {
                "JOBOFFER_SEARCH" -> {
                    val response = jobSearchModel.searchLocal(
                        loginStateModel.getAccessToken(),
                        jobOfferManagementNo,
                        "1",
                        null,
                        0
                    )
                    // Browsing history is updated before the expiry check, using the management
                    // number and folder type from the response.
                    recordBrowsingHistory(this@JobOfferCompareViewModel, response.result, response.result.jobofferManagementNo, response.result.folderTypeCode)
                    // AuthTokenが期限切れの時
                    if (ActivityHelper.isLoginTokenExpired(response.result)) {
                        // Token expiry is broadcast on the default EventBus.
                        EventBus.getDefault()
                            .post(OnLoginTokenExpiredEvent(response.result))
                    }
                }
                "JOBOFFER" -> {
                    // Same steps as the search branch, but the request goes through ApiRepository
                    // and the result is read from the response field.
                    val response = jobOfferModel.moveFolderWithoutToast(
                        loginStateModel.getAccessToken(),
                        jobOfferManagementNo,
                        "1",
                        0
                    )
                    recordBrowsingHistory(this@JobOfferCompareViewModel, response.response, response.response.jobofferManagementNo, response.response.folderTypeCode)
                    // AuthTokenが期限切れの時
                    if (ActivityHelper.isLoginTokenExpired(response.response)) {
                        EventBus.getDefault()
                            .post(OnLoginTokenExpiredEvent(response.response))
                    }
                }
            }
        }
    }

    fun slideToNextPage(isAnimation: Boolean) {
        val currentPage = mutableUiState.value?.page?.current
        // On the last page, or when no page is known, completion is flagged instead of advancing.
        // For example, with 2 pages, current 1 gives 2 >= 2, so isCompleted is set.
        if (currentPage == null || currentPage + 1 >= getPageCount()) {
            updateState { isCompleted = true }
        } else {
            // isAnimation is set at once, even for an unanimated move, and nothing in the advance
            // resets it; only CancelAppeal clears it.
            updateState { this.isAnimation = true }
            // The page change runs in viewModelScope on the main thread; only the optional delay
            // runs on Dispatchers.Default.
            viewModelScope.launch {
                if (isAnimation) {
                    withContext(Dispatchers.Default) {
                        delay(PAGE_AFTER_ANIMATION_DELAY)
                    }
                }
                updateState {
                    page = Page(current = currentPage + 1, max = getPageCount())
                }
                // Saving the new index lets init resume at this page after the process is
                // recreated.
                savedState[KEY_CURRENT_PAGE] = currentPage + 1
            }
        }
    }

    /**
     * Does nothing if no state has been set. Otherwise it mutates the same instance and assigns it
     * back, so observers receive the same object again. It must run on the main thread because it
     * sets value directly.
     */
    private fun updateState(action: UIState.() -> Unit) {
        mutableUiState.value?.apply {
            action()
            mutableUiState.value = this
        }
    }

    /**
     * @property current 現在表示しているページの値。indexと同値。
     * @property max 求人比較つぶやきの取得数から算出されるページの最大値。
     */
    data class Page(
        val current: Int,
        val max: Int
    )

    /**
     * 動的に画面に表示しておきたい値を保持するクラス
     *
     * @property jobOfferCompareList 求人比較つぶやきの求人リスト。2件1組で1ページとなる。
     * @property sendJobOfferManagementNumber ブックマーク送信を行った求人管理番号を保持しておく
     * @property isAnimation アニメーション中の判定
     * @property isCompleted 求人比較つぶやきの全ページ完了の判定に使う
     * @property isClose 求人比較つぶやき画面の閉じる処理に使う
     * @property page 求人比較つぶやき画面の現在ページとページ数。詳しくは[Page]にて再確認のこと
     */
    data class UIState(
        var jobOfferCompareList: List<JobOfferCompareData>,
        var sendJobOfferManagementNumber: ArrayList<String>,
        var isAnimation: Boolean,
        var isCompleted: Boolean,
        var isClose: Boolean,
        var page: Page
    )

    /**
     * BookmarkAddRight bookmarks the right-hand item of the pair. CancelAppeal sends no analytics
     * event and only clears isAnimation.
     */
    sealed class Action {
        /**
         * 比較つぶやき画面で、左側の求人をブックマークに追加する時
         */
        object BookmarkAddLeft : Action()
        object BookmarkAddRight : Action()
        /**
         * 比較つぶやき画面で、2件ともブックマークに追加する時
         */
        object SecondBookmarkAdd : Action()
        /**
         * 比較つぶやき画面の✕(close)ボタン
         */
        object CloseAppeal : Action()
        /**
         * 比較つぶやき画面次の2件ボタン
         */
        object SkipAppeal : Action()
        /**
         * 計測のみ行う
         */
        object PostAppeal : Action()
        object CancelAppeal : Action()
    }

    /**
     * Used only for its class name, which serves as the log tag in sendBookmark.
     */
    private class LogTag
}
