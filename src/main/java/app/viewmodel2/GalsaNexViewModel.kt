/*
 * Keeps the state of one job-offer detail page. load stores the Bundle, and most getters read
 * either arguments or the jobOffer LiveData, so they return null or false until load runs. Many
 * members are aliases of one object (jobOffer, jobOfferFacade, bookmarkClickLock, isFromHistory,
 * getFolderName). Views are lateinit and assigned from outside; refresh, onListScrolled and
 * refreshApplyCv do nothing until theirs is set. Binding flags gate the apply area: onLayoutReady
 * and refreshApplyCv show it, and restoreState clears them before a new fetch.
 */
package app.viewmodel2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.contracts.BaseResponse
import app.contracts.CorpCountResponse
import app.contracts.SearchConditionsResponse
import app.dto.ParentItem
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 求人票詳細画面の ViewModel。
 * 画面の引数 (arguments) が持つ求人 ("JobofferResponseDto") を jobOffer に載せ、詳細画面の各バインディングへ公開する。
 */
class GalsaNexViewModel(application: Application) : viewmodel.JobOfferDetailViewModel(application) {

    /**
     * getApplication() returns the Application, so this context lives as long as the app, not the
     * screen.
     */
    val context: Context
        get() = getApplication()

    val resources: Resources
        get() = context.resources

    /** 画面の引数。 */
    @JvmField
    var arguments: Bundle? = null

    /** 画面の引数を受け取り、そこに入っている求人を jobOffer に載せる。 */
    fun load(arguments: Bundle?) {
        // Stored even when null. A Bundle with no GalsaNex under ARG_KEY_JOBOFFER, or with another
        // type there, leaves jobOffer unchanged instead of clearing it.
        this.arguments = arguments
        (arguments?.getSerializable(ARG_KEY_JOBOFFER) as? GalsaNex)?.let { jobOffer.value = it }
    }

    /**
     * bundle, detailArguments and cacheBundle all return the same arguments object, so a change
     * made through one shows in the others.
     */
    val bundle: Bundle?
        get() = arguments

    /** タブ側から読む詳細画面の引数。 */
    val detailArguments: Bundle?
        get() = arguments

    /** 閲覧履歴から開いた詳細か。 */
    var isFromHistory = false

    /** レコメンド詳細の計測値 (&&c24, &&c35)。 */
    var c24Value: String? = null
    var c35Value: String? = null

    /** 地図ボタンと、その計測属性。 */
    val mapButtonTargets = mutableListOf<MapButton>()

    /** マッチング (フラグ付き) の詳細か。 */
    fun isFlagged(): Boolean = arguments?.getBoolean("ARG_KEY_IS_MATCHING", false) ?: false

    /** おすすめ求人の一覧。 */
    lateinit var recyclerView: RecyclerView

    /** 一覧の表示を描き直す。 */
    fun refresh() {
        // recyclerView is lateinit. The check avoids the exception a read before assignment
        // throws, so refresh does nothing until the list is set.
        if (::recyclerView.isInitialized) {
            // notifyDataSetChanged rebinds every row. A list with no adapter is skipped.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /** 一覧がスクロールされたら、フローティングのタブを一覧の位置に合わせて出し入れする。 */
    fun onListScrolled(recyclerView: RecyclerView) {
        // Example: an offset of 0 (list at the top) hides the tab with GONE, and any offset above
        // 0, such as 120 px, shows it. GONE frees the tab's layout space, unlike the INVISIBLE
        // that FloatingTabHideListener sets.
        if (::floatingTabLayout.isInitialized) {
            floatingTabLayout.visibility =
                if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.GONE
        }
    }

    /** キャッシュ表示の判定 ("isUseCache") に使う引数。 */
    val cacheBundle: Bundle?
        get() = arguments

    /**
     * Assigned from outside. activity, resultFragment and trackedData read through it and are null
     * while it is unset.
     */
    var fragment: Fragment? = null

    /** 求人詳細の取得・閲覧数などのまとめ役。 */
    val jobOfferFacade by lazy { app.component.JobOfferFacade(getApplication<Application>()) }

    /** 表示中の求人。 */
    val jobOffer = MutableLiveData<GalsaNex>()

    /**
     * jobOffer(), jobOfferData(), galsaNex(), getGalsaNexLiveData(), getDetailLiveData() and
     * detailLiveData all hand out the one jobOffer LiveData, so an observer through any of them
     * sees every update.
     */
    fun jobOffer(): MutableLiveData<GalsaNex> = jobOffer

    /**
     * The LiveData return type hides setValue from callers, but the object is still the mutable
     * one.
     */
    fun jobOfferData(): LiveData<GalsaNex> = jobOffer

    fun galsaNex(): LiveData<GalsaNex> = jobOffer

    fun getGalsaNexLiveData(): LiveData<GalsaNex> = jobOffer

    fun getDetailLiveData(): LiveData<GalsaNex> = jobOffer

    /** 値がさらに LiveData になっている (検索条件・企業件数)。 */
    @JvmField
    val searchConditionsData = MutableLiveData<LiveData<SearchConditionsResponse>>()
    /**
     * As with searchConditionsData, observers receive a LiveData and must observe it in turn to
     * get the CorpCountResponse.
     */
    @JvmField
    val corpCountData = MutableLiveData<LiveData<CorpCountResponse>>()
    @JvmField
    val parentItemData = MutableLiveData<ParentItem>()

    /**
     * Starts at View.VISIBLE, so a new observer gets that value at once.
     */
    val visibility = MutableLiveData(View.VISIBLE)
    /**
     * A Kotlin Lazy, not a LiveData: callers go through .value, which creates the MutableLiveData
     * on first access with no initial value.
     */
    val segmentVisibilityLiveData = lazy { MutableLiveData<Int>() }

    /**
     * As a LiveData it hands the last TabType event to each new observer again.
     */
    val tabEvent = MutableLiveData<Event>()

    val feedbackState = MutableLiveData<EvaluationState>()
    val rating = MutableLiveData<Rating>()

    /**
     * The Unit payload means only the arrival of a result matters, not its data.
     */
    val confirmResultLiveData = MutableLiveData<GalsaNexResult<Unit>>()
    val errorResultLiveData = MutableLiveData<GalsaNexResult<Any>>()

    /** ブックマーク押下の二重実行を防ぐロック。1 秒後の遅延タスクが loading.set(false) で外す。 */
    val bookmarkClickLock = AtomicBoolean(false)
    /**
     * loading and isLoading return the same AtomicBoolean as bookmarkClickLock, so setting either
     * one takes or releases the one lock.
     */
    val loading: AtomicBoolean
        get() = bookmarkClickLock
    val isLoading: AtomicBoolean
        get() = bookmarkClickLock

    var bookmarkSource: String? = null

    /**
     * Starts true. updateBindingState turns it false once both bind flags are set, and
     * restoreState turns it back to true.
     */
    var isFirstBinding = true
    /** Opened as a recommended offer (the screen's ARG_KEY_IS_RECOMMEND). */
    fun isRecommendPage(): Boolean = arguments?.getBoolean("ARG_KEY_IS_RECOMMEND", false) ?: false

    /** The app's analytics tracker. */
    fun tracker(): app.core.AnalyticsTracker =
        ((getApplication<Application>() as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent).analyticsTrackerProvider.get()
    /** The detail's main section and its text block tell when they are bound; see [updateBindingState]. */
    var mainLayoutBound = false
    var textBlockBound = false

    /** The screen showing the detail (the fragment's activity). */
    val activity: android.app.Activity?
        get() = fragment?.activity

    /** The first binding is over once the main section and its text block are both bound. */
    fun updateBindingState() {
        // Only ever clears the flag. With mainLayoutBound true and textBlockBound false, it stays
        // true.
        if (mainLayoutBound && textBlockBound) isFirstBinding = false
    }
    /**
     * Set by onLayoutReady and cleared by restoreState. Once useCacheCautionClosed is true,
     * refreshApplyCv no longer shows the apply area.
     */
    var isApplyCvReady = false
    var useCacheCautionClosed = false

    /**
     * refreshApplyCv and onListScrolled check floatingTabLayout and buttonApplyParent before use.
     * The FloatingTab listeners read floatingTabLayout directly, so it must be set before their
     * animations run.
     */
    lateinit var floatingTabLayout: View
    lateinit var layoutUseCacheCaution: View
    lateinit var buttonApplyParent: View

    /**
     * The current jobOffer value: null until load finds a GalsaNex or something else sets one.
     */
    val eventPayload: GalsaNex?
        get() = jobOffer.value

    /**
     * setValue must run on the main thread. Choosing FOUR stores rating FOUR and moves
     * feedbackState to REASON for its observers.
     */
    fun setRating(rating: Rating) {
        this.rating.value = rating
        feedbackState.value = EvaluationState.REASON
    }

    /** 応募 CV ボタンのバインドが済んだら応募ボタン部分を出す (キャッシュ注意を閉じた後は出さない)。 */
    fun refreshApplyCv() {
        // All three must hold. Ready but with the caution closed leaves the area as it is, and
        // nothing here ever hides it.
        if (isApplyCvReady && !useCacheCautionClosed && ::buttonApplyParent.isInitialized) {
            buttonApplyParent.visibility = View.VISIBLE
        }
    }

    fun onApplyClick(view: View) {
        // Posts to the default EventBus with the view's tag as the ID (null when the tag is not a
        // String), the current offer and withCv false. onApplyCvClick differs only in sending
        // withCv true.
        EventBus.getDefault().post(ApplyClickEvent(view.tag as? String, jobOffer.value, false))
    }

    /** 履歴書・職務経歴書を添えて応募するボタン。 */
    fun onApplyCvClick(view: View) {
        EventBus.getDefault().post(ApplyClickEvent(view.tag as? String, jobOffer.value, true))
    }

    /** 一度だけ受け取る結果。 */
    class GalsaNexResult<out T>(val data: T?) {
        val event: T?
            get() = data
    }

    data class Event(val tabType: TabType)

    enum class TabType { ONE, TWO, THREE }

    enum class EvaluationState { NOT_EVALUATED, EVALUATED, DISABLED, REASON }

    /**
     * score is the rating's number from 1 to 5, so FIVE.score is 5.
     */
    enum class Rating(val score: Int) { ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5) }

    enum class GalsaNexState { Default, Bookmark }

    /**
     * Serializable, so an event can be stored in a Bundle. The three objects are singletons, so
     * equality is identity.
     */
    sealed class GalsaNexEvent : Serializable {
        object LocationDetailOneEvent : GalsaNexEvent()
        object LocationDetailTwoEvent : GalsaNexEvent()
        object LocationDetailThreeEvent : GalsaNexEvent()
    }

    class ForceLogoutEvent(val response: BaseResponse)

    class SegmentErrorEvent(val response: BaseResponse)

    class UseCacheCautionClosedEvent(val jobOffer: GalsaNex?)

    data class MapButton(val targetView: View, val attributesForMap: Map<String, String>)

    class ApplyNotStartedEvent

    class ApplyNotErrorEvent(val message: String)

    class ShowErrorMessageEvent(val message: String)

    /** event: 申し込みの要求 (JobOfferSubscriptionModel.SubscriptionRequest)。 */
    class ApplySubscriptionEvent(val event: Any)

    /**
     * jobOfferId comes from the clicked view's tag, not from jobOffer. withCv separates the two
     * apply buttons.
     */
    class ApplyClickEvent(val jobOfferId: String?, val jobOffer: GalsaNex?, val withCv: Boolean)

    companion object {
        /**
         * The Bundle key that load reads the GalsaNex from.
         */
        const val ARG_KEY_JOBOFFER = "JobofferResponseDto"

        /**
         * Drops nulls and empty strings and joins the rest with no separator. Example: ("Tokyo",
         * null, "", "Shinjuku") gives "TokyoShinjuku".
         */
        @JvmStatic
        fun joinAddress(vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString("")

        /** 鉄道会社・路線・駅名に続けて「徒歩N分」を付けた 1 行。 */
        @JvmStatic
        fun formatAccess(company: String?, line: String?, station: String?, walkingTime: String?, context: Context): String {
            // The three parts are joined with no spaces. Example: "JR", null, "Shibuya" gives
            // "JRShibuya".
            val head = joinAddress(company, line, station)
            // A walking time adds a space, the walk string, the time and the minute string. A null
            // or empty time adds nothing.
            val walk = if (walkingTime.isNullOrEmpty()) "" else
                " " + context.getString(R.string.walk) + walkingTime + context.getString(R.string.minute)
            // trim removes the leading space left when all three head parts are empty but a
            // walking time is given.
            return (head + walk).trim()
        }

        /** 数字なら 3 桁区切り、それ以外はそのまま。 */
        @JvmStatic
        fun formatSalary(salary: String?): String? =
            salary?.toLongOrNull()?.let { String.format("%,d", it) } ?: salary

        /**
         * Both keys hold the same management number. A null number becomes an empty string, so the
         * map always has both entries.
         */
        @JvmStatic
        fun createTrackingParams(jobofferManagementNo: String?): HashMap<String, Any> = hashMapOf(
            "&&c11" to (jobofferManagementNo ?: ""),
            "&&v11" to (jobofferManagementNo ?: ""),
        )

        /**
         * Same map as createTrackingParams.
         */
        @JvmStatic
        fun createParams(jobofferManagementNo: String?): HashMap<String, Any> = createTrackingParams(jobofferManagementNo)
    }

    /** 求人のキープ変更の結果を受け取る: 応募済み (onDeleted) が掲載終了 (onClosed) より先、ほかは onOther */
    interface JobOfferCallback {
        fun onDeleted(result: app.core.ApiRepository.ResultHolder)
        fun onClosed(result: app.core.ApiRepository.ResultHolder)
        fun onOther(result: app.core.ApiRepository.ResultHolder)
    }

    /** 検索・おすすめ求人のキープ変更の結果を受け取る (分け方は [JobOfferCallback] と同じ) */
    interface JobOfferListCallback {
        fun onDeleted(result: app.core.JobSearchRepository.ErrorResult)
        fun onClosed(result: app.core.JobSearchRepository.ErrorResult)
        fun onOther(result: app.core.JobSearchRepository.ErrorResult)
    }

    /** おすすめ求人のキープ変更の結果を受け取る (bookMarkRecommend) */
    interface ResponseCallBack : JobOfferListCallback

    /** 検索・おすすめ求人のキープ変更の結果を callBack へ渡す (callBack が無ければ何もしない) */
    fun handleResponse(result: app.core.JobSearchRepository.ErrorResult, callBack: JobOfferListCallback?) {
        // A null callback ends the call before the result is examined.
        val callback = callBack ?: return
        when {
            // Order matters: a response that is both deleted and closed goes only to onDeleted. A
            // response with neither flag goes to onOther.
            result.response.isDeleted -> callback.onDeleted(result)
            result.response.isClosed -> callback.onClosed(result)
            else -> callback.onOther(result)
        }
    }

    /**
     * The Java name jobOfferFacadeOf avoids a clash with the getter generated for the
     * jobOfferFacade property, whose JVM name is getJobOfferFacade.
     */
    @JvmName("jobOfferFacadeOf")
    fun getJobOfferFacade(): app.component.JobOfferFacade = jobOfferFacade

    /**
     * jobOfferFacade(), galsaNexRepository() and getFacade() return the same lazily created
     * JobOfferFacade.
     */
    fun jobOfferFacade(): app.component.JobOfferFacade = jobOfferFacade

    fun galsaNexRepository(): app.component.JobOfferFacade = jobOfferFacade

    /** 類似求人の検索条件 (表示指定があるときだけ取得する)。 */
    val similarJobOfferSearchConditionLiveData = lazy { MutableLiveData<SearchConditionsResponse>() }

    /** 応募の読み込み状態。応募を始めるとき null に戻す。 */
    var _loadingState: Any? = null

    /** 詳細の最初のレイアウトが済んだら応募ボタン部分を出す。 */
    fun onLayoutReady() {
        // Set before refreshApplyCv, which requires it to be true.
        isApplyCvReady = true
        refreshApplyCv()
    }

    /**
     * Same result as isRecommendPage, which reads ARG_KEY_RECOMMEND.
     */
    fun isRecommendDetail(): Boolean = isRecommendPage()

    /**
     * isHistoryJoboffer, isHistoryDetail, isHistoryMode and isHistory all return isFromHistory.
     */
    val isHistoryJoboffer: Boolean
        get() = isFromHistory

    /** 申込み完了後のダイアログに渡すレコメンド種別と、開いた一覧のタブの計測名。 */
    class DetailState(val recommendType: String?, val tab: String?) {
        /**
         * The key is the recommend type alone; tab plays no part in it.
         */
        fun getKey(): String? = recommendType
    }

    /**
     * Copied into each DetailState when state is read.
     */
    var recommendType: String? = null

    /**
     * Builds a new DetailState on every read, or returns null without arguments. A missing tab key
     * reads as Bundle.getInt's default 0 before it goes to getFolderName. The Java name avoids a
     * clash with getState() below.
     */
    @get:JvmName("stateOf")
    val state: DetailState?
        get() = arguments?.let { DetailState(recommendType, getFolderName(it.getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT"))) }

    /**
     * detailState and getState() return the same newly built state.
     */
    val detailState: DetailState?
        get() = state

    /** 一覧のタブの計測名。 */
    fun getFolderName(currentTabLayout: Int): String = jp.co.solnevan.agent.pdt.android.util.AppUtils.getJobFeedLabel(currentTabLayout)

    /** ブックマークの移動結果。feedbackData があれば AB テストに応じたフィードバックのダイアログを出す。 */
    class BookmarkResult(val feedbackData: bookmark.BookmarkFeedbackData?)

    /**
     * No replay: a BookmarkResult emitted while nothing collects is dropped, and emit suspends
     * until the current collectors take it.
     */
    val resultFlow = kotlinx.coroutines.flow.MutableSharedFlow<BookmarkResult>()

    /**
     * The Java name contextOf avoids a clash with the getter of the context property, which has
     * the same JVM name.
     */
    @JvmName("contextOf")
    fun getContext(): Context = context

    fun isHistoryDetail(): Boolean = isFromHistory

    /**
     * Each call asks the provider again through tracker().
     */
    fun analyticsTracker(): app.core.AnalyticsTracker = tracker()

    /** 詳細に出す検索条件のセグメント。 */
    val segment = MutableLiveData<app.contracts.SearchConditionResponse?>()

    /**
     * Replaces the shown segment. null is allowed and clears it.
     */
    fun applySegment(response: app.contracts.SearchConditionResponse?) {
        segment.value = response
    }

    /**
     * The Java name detailLiveDataOf avoids a clash with getDetailLiveData() above.
     */
    @get:JvmName("detailLiveDataOf")
    val detailLiveData: LiveData<GalsaNex>
        get() = jobOffer

    /** 表示中の求人に応募済みか。 */
    val isApplied: Boolean
        get() = "1" == jobOffer.value?.appliedFlag

    val isHistoryMode: Boolean
        get() = isFromHistory

    fun getState(): DetailState? = state

    /** 求人フィードの区分・そのタグと紹介担当のコード (詳細の引数)。 */
    @get:JvmName("searchKeywordOf")
    val searchKeyword: String?
        get() = arguments?.getString("ARG_KEY_SECTION_INFO")

    /**
     * Returns the same ARG_KEY_SECTION_INFO string as searchKeyword; that property's Java getter
     * is renamed so the two can coexist.
     */
    fun getSearchKeyword(): String? = searchKeyword

    /**
     * Null when there are no arguments or the key is missing.
     */
    val keywordList: List<String>?
        get() = arguments?.getStringArrayList("ARG_KEY_JOB_FEED_TAGS")

    fun getSelectedItems(): List<String>? = keywordList

    val note: String?
        get() = arguments?.getString("ARG_KEY_DELIVERY_EMPLOYEE_CODE")

    /**
     * getTabFor, indexOf and getFolderName give the same label for a tab index.
     */
    fun getTabFor(currentTabLayout: Int): String = getFolderName(currentTabLayout)

    /** おすすめ求人 (応募の訴求) の取得結果を受ける。 */
    interface Listener {
        fun onSuccess(response: app.contracts.RecommendResponse, request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onFailure(response: app.contracts.RecommendResponse, request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError(request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /** 類似求人の検索結果を受ける。 */
    interface SearchListListener {
        fun onSuccess(response: app.contracts.JobofferListResponse, request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onFailure(response: app.contracts.JobofferListResponse, request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError(request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /** ページャーでこの詳細を載せたページ (GalsaNexBasePageFragment、R.id.container_page を持つ)。ページャー外では null。 */
    val resultFragment: Fragment?
        get() = fragment?.parentFragment as? jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexBasePageFragment

    /** ページャーの計測済み求人 (アクティビティの GalsaNexTrackViewModel)。アクティビティが無ければ null。 */
    val trackedData: GalsaNexTrackViewModel.TrackedJobofferManagementNoListData?
        get() = fragment?.activity?.let { androidx.lifecycle.ViewModelProvider(it)[GalsaNexTrackViewModel::class.java].trackedData }

    /** trackedData でのこのページのキー (ページの位置)。ページャー外では -1。 */
    val trackedId: Int
        get() = resultFragment?.arguments?.getInt(jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexBasePageFragment.ARG_KEY_INDEX) ?: -1

    /** 表示中の求人の今のフォルダ種別 (詳細を取り直すときに引き継ぐ)。 */
    val folderType: String?
        get() = jobOffer.value?.folderTypeCode

    /** ページャーから開いた詳細か (取り直す詳細もページャーのものにする)。 */
    val transitionFlag: Boolean
        get() = arguments?.getBoolean("ARG_KEY_IS_PAGER", false) ?: false

    /** 詳細を取り直す前に、最初のバインドを待つ状態へ戻す。 */
    fun restoreState() {
        // Lets the fetched detail go through updateBindingState and onLayoutReady again.
        // useCacheCautionClosed and jobOffer are left as they are.
        isFirstBinding = true
        mainLayoutBound = false
        textBlockBound = false
        isApplyCvReady = false
    }

    /** 一覧のタブ (currentTabLayout) の計測名 ([getFolderName] の呼び名)。 */
    fun indexOf(currentTabLayout: Int): String = getFolderName(currentTabLayout)

    /** 計測へ送る画面の出来事。 */
    val screenEvents = MutableLiveData<app.event.ScreenEvent>()

    /** 興味なしの完了後、次の取得でキャッシュを見ない。 */
    var noApplyNoCacheCheck = false

    /** 興味なしにした求人 (カンマ区切りの管理番号) を、検索一覧の申込み済み求人 ID のキャッシュから除く。 */
    fun deleteAddedJobOfferSearchListIdsCacheByApplyNotCompleted(itemIds: String) {
        // Splits on commas without trimming, so "A, B" removes "A" and " B". Numbers not in the
        // cache are ignored.
        app.joboffer.cache.JobOfferCache.instance.searchListIds.removeAll(itemIds.split(",").toSet())
    }

    /** 興味なしの結果 (JobOfferNoApplyResultHandler が受ける)。 */
    val secondaryReception = MutableLiveData<bookmark.ApplyNotResult>()

    /**
     * Hands the receiver the one secondaryReception LiveData. Unlike collectReception it is never
     * replaced, so a new receiver gets the last result again.
     */
    fun collectSecondaryReception(block: (LiveData<bookmark.ApplyNotResult>) -> Unit) = block(secondaryReception)

    // ---- 詳細からの応募の結果 (JobOfferReceptionHandler、SubscriptionEventListener) ----

    /** 応募の結果を受ける今の LiveData (collectReception で受け手が付くたびに新しくし、前の結果を二度渡さない)。 */
    private var reception = MutableLiveData<bookmark.SubscriptionResult>()

    /**
     * Replacing reception first gives the receiver an empty LiveData. A result posted before this
     * call stays with the old LiveData that the earlier receiver holds.
     */
    fun collectReception(block: (LiveData<bookmark.SubscriptionResult>) -> Unit) {
        reception = MutableLiveData()
        block(reception)
    }

    /** 応募の結果を受け手 (JobOfferReceptionHandler) へ渡す。 */
    fun postReception(result: bookmark.SubscriptionResult) {
        // setValue runs on the main thread only. The result goes to whichever LiveData the latest
        // collectReception created.
        reception.value = result
    }

    enum class State { Default, UnderRecommend }

    /** 応募の送り先: Bookmark は求人一覧からの応募 API、Default は求人検索からの応募 API (startJobOfferListSubscriptionSync)。 */
    var galsaNexState = GalsaNexState.Default

    fun getFacade(): app.component.JobOfferFacade = jobOfferFacade

    /** 応募 (startJobOfferListSubscriptionSync) の結果を 1 つだけ受ける: 成功、403、それ以外。 */
    interface ResultCallback {
        fun onAdded(request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onRemoved(request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onUpdated(request: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /** 応募後のおすすめ求人を取得中か。 */
    var applyState = State.Default

    /** 閲覧履歴から開いた詳細か。 */
    val isHistory: Boolean
        get() = isFromHistory

    /** 有料会員の詳細か (引数の ARG_KEY_IS_PAID_USER)。 */
    fun isPaidUser(): Boolean = arguments?.getBoolean("ARG_KEY_IS_PAID_USER", false) ?: false

    /** 応募した求人を閲覧履歴のキャッシュから除く。 */
    fun deleteJobOfferHistoryCache(jobofferManagementNo: String) {
        // Edits the same searchListIds set as
        // deleteAddedJobOfferSearchListIdsCacheByApplyNotCompleted. A number not in the set is
        // ignored.
        app.joboffer.cache.JobOfferCache.instance.searchListIds.remove(jobofferManagementNo)
    }

    /** 応募後のおすすめ求人 (応募の訴求) の取得結果を受ける。 */
    interface SubscriptionCallback {
        fun onSuccessProcess(response: app.contracts.RecommendResponse, subscriptionEvent: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onErrorProcess(subscriptionEvent: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
        fun onError403Process(response: app.contracts.RecommendResponse, subscriptionEvent: app.core.JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /** 応募した求人のおすすめ求人を取り、結果を listener に 1 つだけ渡す (成功・403・それ以外)。 */
    fun setRecommendApply(listener: SubscriptionCallback, event: app.core.JobOfferSubscriptionModel.SubscriptionRequest) {
        // Reads the offer once before launching, so the request uses the offer shown at call time
        // even if jobOffer changes meanwhile.
        val jobOffer = jobOffer.value
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher, and runCatching turns a thrown exception into
            // null. With no offer, both numbers are passed as null.
            val response = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                runCatching { jobOfferFacade.fetchPickupJobOffer(jobOffer?.jobofferManagementNo, jobOffer?.contractGenerationNo, null, null, 10) }.getOrNull()
            }
            when {
                response == null -> listener.onErrorProcess(event)
                helper.ActivityHelper.isForbidden(response) -> listener.onError403Process(response, event)
                helper.ActivityHelper.isSuccess(response) -> listener.onSuccessProcess(response, event)
                else -> listener.onErrorProcess(event)
            }
            // Reset after the callback in every branch; nothing here sets UnderRecommend.
            applyState = State.Default
        }
    }
}
