/*
 * Base for the job-offer list screens. It builds the view model in onCreate. Each new view then
 * gets its binding, adapter, button and filter bars, and a pull-to-refresh wrapper, and the
 * subclass is asked to restore state and fetch its first data. Paging runs through the scroll
 * listener, which calls onLoadMore while isLoading and allRead are clear, using pageNo,
 * previousPageNo, loadedCount and totalCount as shared counters. Bulk apply and bulk pass go
 * through dialogs whose callbacks come back here, and their results are written into the adapter
 * rows, which are then redrawn or reloaded from the top. folderType, derived from listType, keys
 * the tab ids, page ids and analytics.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ProgressBar
import android.widget.Toast
import app.snackbar.ToastMessage
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.dto.ListItemState
import app.jobOffer.AnalyticsScreen
import app.text2.ResumeEvent
import helper.ActivityHelper
import app.core.AnalyticsManager
import app.core.ApiRepository
import app.core.AnalyticsTracker
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.core.BrowsingHistoryModel
import app.core.CaInterviewRepository
import app.core.EventBusHolder
import app.core.PassCodeLockManager
import app.contracts.JobofferListResponse
import model.JobOfferFolderEvent
import model.NonApplyListEvent
import app.jobOffer.SetResumeSiteCatalystDataEvent
import app.core.JobOfferNonAppliedModel
import app.chart.JobOfferListAdapter
import app.preference.JobOfferCardConfirmedInfoHelper
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import analytics.CareerItemTypes
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.fragment.ListFragmentSwipeRefreshLayout
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import analytics.ApplicationType
import app.dto.SessionData
import app.jobOffer.SubscriptionResultTask
import app.text3.ApplyAction
import app.text3.SubscriptionMessages
import helpers.ContentStripper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferSubscriptionModel
import kotlinx.coroutines.launch
import text.joinNotItemIds
import kotlinx.coroutines.Dispatchers
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.jobOfferApplyNot

/**
 * 求人一覧（お知らせ・お気に入り・マッチング・未応募）のフラグメントの基底クラス。
 * バインディング、ViewModel、アダプターを作り、ページ送り（末尾までのスクロールで次ページ）を受け持つ。
 */
abstract class BaseJobOfferListFragment<B : ViewDataBinding, VM : JobOfferListViewModel, A : Any, I> : Fragment(), SubscriptionDialogFragment.Listener,
    NonAppliedDialogFragment.NonAppliedDialogListener, jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment.NonAppliedResultCallback {

    /** 一覧の種別（フォルダ種別コード code） */
    enum class ApplicableFilter(val code: Int) {
        /**
         * The code is the value the ApplicableFilter.folderType extension returns, but the
         * fragment's folderType property reports "1" for BOOKMARK_MATCHING instead of 4. Matching
         * and bookmark lists therefore share one folder code wherever the property is used.
         */
        ALL(0), BOOKMARK(1), APPLIED(2), NO_APPLICABLE(3), BOOKMARK_MATCHING(4)
    }

    /**
     * All three are lateinit. viewModel is set in onCreate, and binding and adapter are set in
     * onCreateView, so reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    lateinit var viewModel: VM
    lateinit var adapter: A

    /**
     * Bound to the main looper, so the result tasks posted by applyNotResult run on the UI thread
     * after the current message finishes.
     */
    val handler = Handler(Looper.getMainLooper())

    /** 応募送信中に出す進捗ダイアログ */
    val mProgressDialog = ProgressDialogFragment()

    /** 応募を送信した時刻 */
    var submitTime = 0L

    /** 読み込み中か */
    var isLoading = false

    /** 読み込んだページ番号と、その前のページ番号 */
    var pageNo = 1
    /**
     * showList("footer") copies this value back into pageNo before calling onLoadMore again.
     */
    var previousPageNo = 0

    /** 読み込んだ件数と全件数 */
    var loadedCount = 0
    /**
     * needsMorePages compares these two. For example, 40 loaded of 55 gives true, and 55 of 55
     * gives false.
     */
    var totalCount = 0

    /** 最後の要求のタグと時刻（古い応答を捨てるため） */
    var currentTag: String? = null
    /**
     * onItemClick and the other response routers attach currentTag as it stands when the response
     * arrives.
     */
    var lastRequestTime = 0L

    /** 全ページを読み終えた（またはエラーで読み込みを止めた）か。立っている間は次のページを読まない */
    var allRead = false

    /** 複数選択（一括応募）モードか */
    var isSelectMode = false

    /** 一括応募の確認から戻ったか（応募結果の計測と一覧種別の再適用に使う） */
    var isSummary = false

    /** サイトカタリストの計測 */
    val analyticsTracker: AnalyticsTracker by lazy {
        (requireActivity().application as PDTApplication).applicationComponent.siteCatalystModelProvider.get()
    }

    /** Dorderia の計測 */
    val dorderiaTracker: AnalyticsManager by lazy {
        (requireActivity().application as PDTApplication).applicationComponent.dorderiaModelProvider.get()
    }

    /** 求人 API（一覧・フォルダ移動・未読数） */
    val apiRepository: ApiRepository by lazy {
        (requireActivity().application as PDTApplication).applicationComponent.apiRepositoryProvider.get()
    }

    /** この一覧から開いた求人詳細で、一覧の求人を左右に送れるか */
    var pagerEnabled = true

    /** 一覧のフォルダ種別コード（お知らせ "0"、お気に入り・マッチング "1"、未応募 "3"） */
    val folderType: String
        get() = if (isMatching) "1" else listType.code.toString()

    /** お気に入りのマッチング一覧か */
    val isMatching: Boolean
        get() = listType == ApplicableFilter.BOOKMARK_MATCHING

    /** この一覧の種別 */
    abstract val listType: ApplicableFilter

    /**
     * Called in onCreateView after viewModel is set, so an implementation may read the view model.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun createViewModel(): VM
    abstract fun createAdapter(): A
    /**
     * hideLoading sets this bar to GONE.
     */
    abstract fun getProgressBar(): ProgressBar
    /** 一括操作のボタンバー（JobOfferListButtonBarView）と絞り込みバー（JobofferListFilterBarView） */
    abstract fun getButtonBar(): View
    /**
     * Both bars are cast in onCreateView and refreshFilterBar; a view of any other type is skipped
     * without error.
     */
    abstract fun getFilterBar(): View

    /** 初回の一覧データを取得する */
    abstract fun getInitListData(savedInstanceState: Bundle?)

    /** 保存した状態を戻す（既定では一覧の基本の状態だけ） */
    open fun onRestoreState(savedInstanceState: Bundle?) {
        // Subclasses that override this must call restoreInstanceState themselves if they still
        // want pageNo restored.
        restoreInstanceState(savedInstanceState)
    }

    /** 次のページを読み込む（一度に全件を読む一覧では何もしない） */
    open fun onLoadMore() {}

    /** 先頭から読み込み直す */
    abstract fun refreshList(tag: String)

    /** 一覧が空なら読み込み直す */
    abstract fun refreshIfEmpty(tag: String)

    /** アダプターの表示を更新する */
    abstract fun refreshAdapter()

    /** 指定のフォルダ種別がこの一覧のものか */
    abstract fun isTargetFolderType(folderTypeCode: String?): Boolean

    /** 求人カードの確認済み情報（期限切れのお気に入り情報を消す） */
    val cardInfoLazy = lazy { JobOfferCardConfirmedInfoHelper(requireContext()) }

    /** 保存した状態から、読み込んだページ番号（EXTRA_PAGE）を戻す */
    open fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The current pageNo is the default, so a bundle without EXTRA_PAGE keeps the initial
            // value 1.
            pageNo = savedInstanceState.getInt("EXTRA_PAGE", pageNo)
        }
    }

    /** 見送り（応募しない）の結果を受けた。type は単体か一括か */
    open fun onJobOfferListEvent(event: JobOfferNonAppliedModel.ApplyNotEvent, type: JobOfferListViewModel.JobOfferListEventType?) {}

    /**
     * 見送りの結果を一覧に反映する。見送れた求人の行を隠し（前の状態 "2" は "2"、"1" は "99999"、ほかは "3"）、
     * 反映前の行数 count を見送れた件数が下回らなければ一覧を読み直す。
     */
    fun handleJobOfferListEvent(event: JobOfferNonAppliedModel.ApplyNotEvent, type: JobOfferListViewModel.JobOfferListEventType?, count: Int, listView: AbsListView) {
        // If the adapter is not a JobOfferListAdapter, the method returns with no row changes and
        // no reload.
        val listAdapter = adapter as? JobOfferListAdapter<*> ?: return
        // A null success list counts as empty: nothing is hidden and the reload below is skipped.
        val succeeded = event.response.successfulJoboffers.orEmpty()
        for (result in succeeded) {
            // The new status depends only on the previous state. For example, a previous state of
            // "1" gives "99999", and "5" or null gives "3".
            val folderTypeCode = when (result.previousStateCode) {
                "2" -> "2"
                "1" -> "99999"
                else -> "3"
            }
            // Rows are found by management number through indexOfCode, so the order of the success
            // list does not matter.
            listAdapter.updateStatusAt(listAdapter.indexOfCode(result.jobofferManagementNo), folderTypeCode, false)
        }
        listAdapter.notifyDataSetChanged()
        listView.invalidateViews()
        // count is the row count before the update. With count 3, three successes reload from the
        // top and two successes only redraw. With count 0 and no successes, isNotEmpty stops the
        // reload.
        if (succeeded.isNotEmpty() && succeeded.size >= count) {
            refreshList("")
        }
    }

    /** まだ読み込んでいないページがあるか */
    fun needsMorePages(): Boolean = loadedCount < totalCount

    /** 一覧（android:id/list）を包むプルダウン更新。引っ張ると "pulltorefresh" で取り直す */
    lateinit var swipeRefresh: ListFragmentSwipeRefreshLayout

    /**
     * Function form of the swipeRefresh property, so it has the same lateinit precondition.
     */
    fun swipeRefresh(): ListFragmentSwipeRefreshLayout = swipeRefresh

    /** 保存した状態から画面を戻している途中か（onCreateView で立て、サブクラスが戻し終えたら下ろす） */
    var restoring = false

    /** 一覧の読み込みが終わったことを受け取る相手（親の画面が設定する） */
    val refreshNotifier = MutableLiveData<RefreshNotifier?>()

    /**
     * A fun interface, so a parent can assign a lambda to refreshNotifier.
     */
    fun interface RefreshNotifier {
        fun notifyRefreshed()
    }

    /** 表示中の一覧の種類（求人一覧・スカウトのご案内・面談日時登録のご案内） */
    private var shownListType = AnalyticsScreen.JOBOFFER_LIST

    /**
     * Only stores the value; getListMode returns it, and nothing here redraws.
     */
    fun showListType(listType: AnalyticsScreen) {
        shownListType = listType
    }

    fun getListMode(): AnalyticsScreen = shownListType

    /** 画面表示の計測に使う画面の区分 */
    open fun getPageType(): ResumeEvent.EventLevel = ResumeEvent.EventLevel.JOBOFFER_LIST

    /**
     * お気に入り・応募などの結果を一覧に反映する。成功した結果だけを扱い、読み直しの指定か表示中の求人が
     * なくなったときは先頭から読み込み直し、それ以外は表示を描き直す。
     */
    fun applyListEvent(event: ApiRepository.ResultHolder, action: JobOfferListViewModel.ListAction?, count: Int, listView: AbsListView) {
        // Failed results return here with neither a redraw nor a reload.
        if (!ActivityHelper.isSuccess(event.response)) return
        // For example, a REFRESH action, or any action with count 0, reloads with an empty tag.
        // Any other action with count 2 only redraws the rows.
        if (action == JobOfferListViewModel.ListAction.REFRESH || count == 0) refreshList("") else listView.invalidateViews()
    }

    companion object {
        /** フォルダ移動の結果の移動先フォルダ種別 */
        fun getFolderTypeCode(detail: JobOfferFolderEvent.Result): String? = detail.responseDto.folderTypeCode

        /** 移動を取り消して一覧に戻した求人を、会社名と見出しでスナックバーに出す */
        fun postCheckResult(jobofferManagementNo: String, corpName: String?, jobHeading: String?) {
            // The message goes out on the default EventBus, so it appears only where a subscriber
            // shows ToastMessage. Null names become empty strings and leave extra spaces in the
            // text.
            EventBus.getDefault().post(ToastMessage().apply {
                message = "${corpName.orEmpty()} ${jobHeading.orEmpty()} を一覧に戻しました"
                duration = Toast.LENGTH_SHORT
            })
        }

        /** 一覧の行に指定の種類（dataType）の行があるか */
        fun hasViewType(items: List<ListItemState>, dataType: Int): Boolean = items.any { it.dataType == dataType }

        /**
         * 一覧でお気に入りに戻した求人を KARTE に送る。labels と tags は ":" 区切り（末尾の空は捨てる）
         */
        @JvmStatic
        fun notifyStatusChanged(jobofferManagementNo: String, labels: String?, tags: String?) {
            val karteEvent = KarteCustomEventTracker.AddBookmark
            val data = karteEvent.data
            data.joboffer_management_no = listOf(jobofferManagementNo)
            // Empty trailing parts are dropped but inner ones are kept. For example, "a:b:" gives
            // [a, b], "a::b" gives [a, , b], and null or "" leaves the field null.
            data.joboffer_labels = labels?.takeIf { it.isNotEmpty() }?.split(":")?.dropLastWhile { it.isEmpty() }
            data.joboffer_tags = tags?.takeIf { it.isNotEmpty() }?.split(":")?.dropLastWhile { it.isEmpty() }
            KarteTracker.trackCustomEvent(karteEvent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model comes first: the subclasses hand it the binding in createBinding. The first view takes the
        // one onCreate made; a view made again (back from another screen) makes it again, as it always did.
        if (!viewModelFromCreate) viewModel = createViewModel()
        viewModelFromCreate = false
        // Binding comes before adapter, so createAdapter may use the binding.
        binding = createBinding(inflater, container)
        adapter = createAdapter()
        // The bars under the list act for this list's kind; the filter bar keeps its state in the repository
        val bars = BarCallbacks()
        (getButtonBar() as? JobOfferListButtonBarView)?.bind(null, bars, listType, listType.name)
        val repository = (requireActivity().application as PDTApplication).applicationComponent.apiRepositoryProvider.get()
        (getFilterBar() as? JobofferListFilterBarView)?.setFilterBarCallback(repository, null, bars, listType, requireActivity(), this)
        // The wrapper, not binding.root, becomes the fragment's root view, so the binding's root
        // is its child.
        swipeRefresh = ListFragmentSwipeRefreshLayout(requireContext()).apply {
            addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The list is looked up by android.R.id.list inside the binding, so every layout must
            // carry that id for the swipe gesture to track scrolling.
            setListView(binding.root.findViewById(android.R.id.list))
            setOnRefreshListener { refreshList("pulltorefresh") }
        }
        // Set only when there is a saved state. Subclasses lower it once they have restored their
        // rows.
        restoring = savedInstanceState != null
        onRestoreState(savedInstanceState)
        // Runs after onRestoreState, so the first fetch sees the restored pageNo.
        getInitListData(savedInstanceState)
        return swipeRefresh
    }

    /** 末尾が見えたら、読み込み中でなく残りがある（allRead が立っていない）ときに次のページを読み込む */
    open inner class InfiniteScrollListener : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // For example, first 10, visible 8 and total 18 reach the end and load. totalItemCount
            // > 0 keeps an empty list from triggering loads. onScroll repeats while the end stays
            // visible, so onLoadMore must raise isLoading or allRead to avoid duplicate requests.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount &&
                !isLoading && !allRead) {
                onLoadMore()
            }
        }
    }

    // ---- 未応募一覧（JobOfferNonApplyListFragment）の受け口 ----

    /** 画面の設定（パスコード）、面談情報、求人 API、閲覧履歴、KARTE。onAttachInit で入る */
    lateinit var settingModel: PassCodeLockManager
    lateinit var mCaInterviewGetInfoModel: CaInterviewRepository
    lateinit var listRepository: ApiRepository
    lateinit var cacheManager: BrowsingHistoryModel
    lateinit var karteTracker: EventBusHolder

    /** 読み込んだ件数の数え直しを 1 つずつにする */
    val lock = Any()

    /** 次の onResume で一覧のスクロールリスナを付け直さない */
    var skipScrollListener = false

    /** 選択の解除などの計測を送るか */
    var trackingEnabled = true

    /** 選択件数を画面のタイトルへ知らせるか（選択モードの間） */
    val isSelectedCountEnabled: Boolean
        get() = isSelectMode

    /** 絞り込みバーを今の絞り込み・選択の状態で描き直す */
    fun refreshFilterBar() {
        (getFilterBar() as? JobofferListFilterBarView)?.refreshFilterBar()
    }

    /** リジューム時の計測に使う、この一覧の今の画面の種別を知らせる */
    fun setScreen(screen: AnalyticsScreen) {
        // Sends folderType, not listType, so bookmark and matching lists post the same code.
        EventBus.getDefault().post(SetResumeSiteCatalystDataEvent(folderType, screen, null))
    }

    /** 一括応募（isSummary）を終えたら、一覧を種別 code の通常の表示（選択モードを抜けた状態）に戻す */
    open fun applyListType(code: Int) {
        // isSummary is cleared first, so the bulk-apply state ends even when the list is not in
        // select mode.
        isSummary = false
        // onSelectChanged toggles the mode, so it is called only while select mode is on, which
        // turns it off.
        if (isSelectMode) onSelectChanged()
    }

    /** エラー行のタップから読み直す。"footer" は次ページの再読み込み、それ以外は tag を付けて先頭から読み直す */
    fun showList(tag: String?) {
        // The footer retry rewinds to previousPageNo and clears allRead, which an earlier error
        // may have set to stop paging, so onLoadMore requests the failed page again.
        if (tag == "footer") {
            pageNo = previousPageNo
            allRead = false
            onLoadMore()
        } else {
            // A null tag becomes "", the same tag other internal reloads use.
            refreshList(tag ?: "")
        }
    }

    /** 一覧（android:id/list）の行を描き直す */
    open fun updateView() {
        // findViewById may return null, and the safe call then makes this a no-op.
        binding.root.findViewById<AbsListView>(android.R.id.list)?.invalidateViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttachInit runs before onCreate, so the dependencies it fills are ready for the
        // subclasses' onCreate and everything after it.
        onAttachInit()
    }

    /** アタッチ時に依存（設定・面談情報など）を取り出す */
    open fun onAttachInit() {}

    /** 複数選択モードを切り替える */
    open fun onSelectChanged() {}

    /** 一覧 API の応答がログイン切れ・エラーだった */
    open fun onListResponse(response: JobofferListResponse) {}

    /** 次ページの読み込みに失敗した */
    open fun onRefreshTriggered(event: NonApplyListEvent.ListResult) {}

    /** 先頭ページの読み込みに失敗した */
    open fun onLoadFailed(event: NonApplyListEvent.ListResult) {}

    /** 一覧を読み込めた */
    open fun onSuccessMessage(event: NonApplyListEvent.ListResult) {}

    /** JobOfferNonApplyListViewModel.Listener の形で届く読み込み結果を、今の要求のタグ（currentTag）を付けて上の受け口へ渡す */
    fun onResponseReceived(itemDto: JobofferListResponse) = onListResponse(itemDto)

    /**
     * These routers all wrap the response with the currentTag of the moment, so a newer request
     * started before delivery changes the tag they carry.
     */
    fun onItemClick(event: ApiRepository.TaggedResponse) = onRefreshTriggered(NonApplyListEvent.ListResult(event.response, currentTag))

    fun onDetailClick(event: ApiRepository.TaggedResponse) = onSuccessMessage(NonApplyListEvent.ListResult(event.response, currentTag))

    fun onSelectChanged(event: ApiRepository.TaggedResponse) = onLoadFailed(NonApplyListEvent.ListResult(event.response, currentTag))

    fun onFavoriteClick(event: ApiRepository.TaggedResponse) = onSuccessMessage(NonApplyListEvent.ListResult(event.response, currentTag))

    fun onApplyClick(event: ApiRepository.TaggedResponse) = onSuccessMessage(NonApplyListEvent.ListResult(event.response, currentTag))


    /** 選択した求人へ一括で応募する。確認ダイアログ（SubscriptionDialogFragment）の「応募する」で SubscriptionResultTask が送る */
    open fun onSubscriptionCommitClick(view: View) {
        // Only non-null rows with dataType 0 that are marked selected count, so header and error
        // rows are never sent.
        val selected = (adapter as JobOfferListAdapter<*>).visibleItems.filter { it != null && it.dataType == 0 && it.isSelectDate }
        // With no selection, no dialog opens and isSummary stays as it was.
        if (selected.isEmpty()) return
        val data = SessionData().apply {
            // ordinal 1 is the several-offers message of SubscriptionMessages
            session = if (selected.size == 1) ApplicationType.APPLICATION_SINGLE else ApplicationType.entries[1]
            // Each selected offer becomes one entry holding its management number, heading and
            // abbreviated company name.
            selected.forEach { item -> entries.add(SessionData.Entry().apply { id = item!!.listDto?.jobofferManagementNo; date = item.listDto?.jobHeading; place = item.listDto?.corpNameAbbreviation }) }
        }
        // isSummary is set before the dialog opens; onNegativeClick clears it, and applyListType
        // clears it after the bulk apply.
        isSummary = true
        SubscriptionDialogFragment.Builder(this).apply {
            type = SubscriptionMessages.resolveDialogType(data, null)
            dismissType = SubscriptionMessages.resolveStatusCode(data, null)
            // The request code is derived from the dialog type and comes back in onPositiveClick
            // for SubscriptionResultTask to branch on.
            requestCode = ContentStripper.toOrdinal(type)
            title = SubscriptionMessages.getDialogTitle(requireContext(), data, null)
            message = SubscriptionMessages.getSubscriptionMessage(requireContext(), data, null) ?: ""
            // the chosen offers, as 会社名/見出し
            subscriptionList = SubscriptionMessages.collectNameDescPairs(data)
            count = selected.size
            positiveLabel = SubscriptionMessages.getOkMessage(requireContext(), data, null)
            negativeLabel = SubscriptionMessages.getCancelMessage(requireContext(), data, null)
            // The session data travels in the dialog arguments, so the positive button gets it
            // back in its bundle.
            applyParams(Bundle().apply { putSerializable("SUBSCRIPTION_SELECTITEM_KEY", data); putBoolean("IS_SUMMARY_SUBSCRIPTION_ARG_KEY", true) })
            // Not cancelable, so the dialog closes only through its buttons and isSummary is
            // always settled by one of the callbacks.
            cancelable = false
            tag = "SubscriptionFragmentDialog"
        }.show()
    }

    /** 応募の確認・結果ダイアログのボタン。確認の「応募する」は送信、結果の「OK」は一覧への反映（SubscriptionResultTask） */
    override fun onPositiveClick(requestCode: Int, bundle: Bundle?) = SubscriptionResultTask(requestCode, this, bundle).run()

    override fun onNegativeClick(bundle: Bundle?) {
        // Cancelling leaves select mode and the selections as they are.
        isSummary = false
    }

    override fun onLegalLinkClick(applyAction: ApplyAction, bundle: Bundle?) {}

    /**
     * 表示中（RESUMED）の一覧が、応募の応答を ResultActionHandler（ReceptionSettingFlowCollector）で、見送りの応答を
     * ReceptionResultHandler（ConfirmationSettingCollector）で受ける
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the subclasses' onCreate (the non-apply list's collectors) read the view model
        viewModel = createViewModel()
        // Lets the first onCreateView reuse this instance instead of creating a second one.
        viewModelFromCreate = true
        // Both collectors run in lifecycleScope, so they stop when the fragment is destroyed, not
        // when its view is.
        lifecycleScope.launch { collectSubscriptionResults(this@BaseJobOfferListFragment) }
        lifecycleScope.launch { collectApplyNotResults(this@BaseJobOfferListFragment) }
    }

    private var viewModelFromCreate = false

    /** 応募の応答がログイン切れだった: 再ログインのダイアログを出す */
    fun handleSubscriptionEvent(event: JobOfferSubscriptionModel.SubscriptionRequest) {
        // Uses childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        ActivityHelper.showTokenExpiredDialog(requireContext(), childFragmentManager, event.responseDto)
    }

    /** 応募の結果ダイアログの計測の画面 ID（全件応募できなかったときの、この一覧の応募エラー） */
    fun getPageId(): String? = when {
        // The order matters because bookmark and matching lists both have folderType "1". Matching
        // reaches the isMatching branch, and bookmark, like the applied list's "2", falls to else.
        folderType == "0" -> analytics.PageId.JOBOFFER_POST_APPLY_ERROR.name
        folderType == "3" -> analytics.PageId.JOBOFFER_NO_APPLY_POST_APPLY_ERROR_P.name
        isMatching -> analytics.PageId.JOBOFFER_MATCHING_POST_APPLY_ERROR_P.name
        else -> analytics.PageId.JOBOFFER_BOOKMARK_POST_APPLY_ERROR_P.name
    }

    /** 応募元の一覧のフォルダ種別コード（"0" お知らせ、"1" お気に入り・マッチング、"3" 未応募） */
    fun getOrgPageId(): String = folderType

    /** 詳細・応募の結果へ渡す、表示中の一覧（フォルダ種別）の番号 */
    fun getCurrentTabLayout(): TabIds = getTabIds()

    /** 選択した求人を一括で見送る。確認が有効なら見送り確認ダイアログ（NonAppliedDialogFragment）を挟む */
    open fun onApplyNotCommitClick(view: View) {
        // Same row filter as bulk apply. Each selected offer becomes a pass item holding its
        // number, company name, abbreviated name and heading.
        val items = ArrayList((adapter as JobOfferListAdapter<*>).visibleItems.filter { it != null && it.dataType == 0 && it.isSelectDate }.map { item ->
            JobofferApplyNotItemDto().apply { applyId = item!!.listDto?.jobofferManagementNo; applyTitle = item.listDto?.corpName; applyStatus = item.listDto?.corpNameAbbreviation; applyDate = item.listDto?.jobHeading }
        })
        if (items.isEmpty()) return
        // With confirmation off, the pass is sent at once and no dialog is shown.
        if (!JobOfferListViewModel.isNoApplyConfirmEnabled(requireContext())) return sendApplyNot(items)
        NonAppliedDialogFragment().apply {
            // The dialog receives the items as a Parcelable list and returns them through
            // onNonAppliedConfirmed.
            arguments = Bundle().apply { putInt("request_code", 263); putParcelableArrayList("apply_not_item_list", items) }
        }.show(childFragmentManager, "NonAppliedFragmentDialog")
    }

    /** 見送りを送る。結果は JobOfferNonAppliedModel.responseFlow から onJobOfferListEvent へ届く */
    fun sendApplyNot(items: List<JobofferApplyNotItemDto>) {
        // The context is read before the coroutine starts, because requireContext throws once the
        // fragment is detached.
        val context = requireContext()
        // Runs on the IO dispatcher in viewModelScope, so the request outlives the fragment's view
        // and finishes even if the screen is rotated.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.jobOfferApplyNot(context, items, "", System.currentTimeMillis(), JobOfferListViewModel.JobOfferListEventType.MULTI)
        }
    }

    override fun onNonAppliedConfirmed(folderDataList: ArrayList<JobofferApplyNotItemDto>?, closeCode: Int) {
        // A null list sends nothing.
        folderDataList?.let { sendApplyNot(it) }
    }

    override fun onNonAppliedSelected(position: Int, folderDataList: ArrayList<JobofferApplyNotItemDto>?, screenCode: String?) {}

    override fun onNonAppliedCanceled() {}

    override fun onNonAppliedDialogDismissed(isCompleted: Boolean) {}

    /** 興味なしの結果ダイアログ (NonAppliedResultDialogShower) を閉じたら一覧を描き直す */
    override fun onNonAppliedClosed(
        dialog: jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment,
        jobofferList: String?, failureList: ArrayList<String>?, requestCode: Int
    ) {
        // Only redraws the rows; the rows hidden earlier stay hidden.
        refreshAdapter()
    }

    override fun onNonAppliedDismissed(dialog: jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment) {}

    /** 一覧の種別 (計測のフォルダ名に使う: [folderType] はその種別コード) */
    fun folderInfo(): ApplicableFilter = listType

    /** [isMatching] の関数の形 */
    @JvmName("isMatchingFolder")
    fun isMatching(): Boolean = isMatching

    /**
     * A third alias of isMatching, so all three always agree.
     */
    fun isMatchingList(): Boolean = isMatching

    // ---- 一覧での見送りの結果（ReceptionResultHandler、app.jobOffer.ApplyNotListLoadTask・ApplyNotListRefreshTask） ----

    /** 見送りの API */
    val mJobOfferNonAppliedModel: JobOfferNonAppliedModel by lazy {
        (requireActivity().application as PDTApplication).applicationComponent.karteDataProvider.get() as JobOfferNonAppliedModel
    }

    /** この一覧のフォルダ種別（id）。見送った求人をほかの一覧へ知らせるキーになる */
    class TabIds(val id: Int) {
        /**
         * index simply returns id.
         */
        val index: Int get() = id
    }

    /**
     * toInt works because folderType is always a number string: "1" for matching, otherwise the
     * enum code, for example "2" for APPLIED.
     */
    fun getTabIds(): TabIds = TabIds(folderType.toInt())

    /** 一覧のフォルダ種別コード（"0" お知らせ、"1" お気に入り・マッチング、"3" 未応募） */
    fun getTabCode(): String = folderType

    fun selectedCode(): String = folderType

    /**
     * Read-only alias of the lazy analyticsTracker, so it is created on first use of either one.
     */
    val tracker: AnalyticsTracker get() = analyticsTracker

    /** 見送りの結果を一覧に反映する: 単体は ApplyNotListLoadTask、一括は表示中の件数とともに ApplyNotListRefreshTask */
    fun applyNotResult(event: JobOfferNonAppliedModel.ApplyNotEvent, type: JobOfferListViewModel.JobOfferListEventType?) {
        val listView = binding.root.findViewById<android.widget.ListView>(android.R.id.list)
        // Counts the visible offer rows before any result is applied, so the bulk task can compare
        // this number with how many passes succeeded.
        val shown = (adapter as JobOfferListAdapter<*>).visibleItems.count { it != null && it.dataType == 0 && it.visibility == View.VISIBLE }
        // Posting defers the task until after the current main-thread work, so the row updates
        // never run inside an ongoing layout pass.
        handler.post(
            if (type == JobOfferListViewModel.JobOfferListEventType.MULTI) app.jobOffer.ApplyNotListRefreshTask(this, event, listView, shown)
            else app.jobOffer.ApplyNotListLoadTask(this, event, listView)
        )
    }

    /** 見送りの送信中の表示を閉じる */
    fun hideLoading() {
        // Closes the dialog and hides the inline bar, so either loading indicator is cleared.
        mProgressDialog.dismissAfterStart()
        getProgressBar().visibility = View.GONE
    }

    fun finishRefresh() {
        // Stops the pull-to-refresh spinner whether or not the reload succeeded.
        swipeRefresh.isRefreshing = false
    }

    /** 見送った求人の行を一覧から外す（未応募へ移ったものとして）。選択モードは抜ける */
    fun updateAppliedItems(items: List<JobofferApplyNotItemDto>) {
        val listAdapter = adapter as JobOfferListAdapter<*>
        for (item in items) {
            // Each passed offer's row gets status "3" and is found by its management number.
            listAdapter.updateStatusAt(listAdapter.indexOfCode(item.applyId), "3", false)
        }
        listAdapter.notifyDataSetChanged()
        // Leaves select mode only when it is on, because onSelectChanged toggles it.
        if (isSelectMode) onSelectChanged()
    }

    /** 表示中の求人がなくなったら読み直して空の表示にし、残っていれば描き直す */
    open fun updateEmptyView() {
        val listAdapter = adapter as JobOfferListAdapter<*>
        // If no visible offer row is left, the list reloads from the top so the empty view can
        // show; otherwise the adapter only redraws.
        if (listAdapter.visibleItems.none { it != null && it.dataType == 0 && it.visibility == View.VISIBLE }) refreshList("") else refreshAdapter()
    }

    /** 見送りの完了を計測に送る（isMulti は一括か） */
    fun showApplyResult(event: JobOfferNonAppliedModel.ApplyNotEvent, isMulti: Boolean) {
        // If joinNotItemIds returns null, nothing is tracked.
        val ids = event.applyNotItems.joinNotItemIds() ?: return
        // Order as in getPageId: "0" is checked first, then matching, and every other list,
        // including folder "3", uses the bookmark event.
        val type = when {
            folderType == "0" -> AnalyticsEvent.JOBOFFER_POST_NO_APPLY_COMPLETE_P
            isMatching -> AnalyticsEvent.JOBOFFER_MATCHING_POST_NO_APPLY_COMPLETE_P
            else -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_NO_APPLY_COMPLETE_P
        }
        val mode = if (isMulti) "inbulk" else "indivisual"
        // listType.folderType is the enum code, for example 4 for matching, not the "1" of the
        // folderType property. A null success list is reported as "0".
        analyticsTracker.track(type, mutableMapOf<String, Any>("&&c11" to ids, "&&v11" to ids, "&&c24" to AppUtils.getJobFeedLabel(listType.folderType),
            "&&c25" to (event.response.successfulJoboffers?.size ?: 0).toString(), "&&c36" to mode, "&&v159" to mode))
    }

    /**
     * Routes button-bar and filter-bar taps back to the fragment's open methods, so overrides in
     * subclasses take effect.
     */
    inner class BarCallbacks : JobOfferListButtonBarView.ButtonBarCallBack, JobofferListFilterBarView.FilterBarCallback {
        override fun onSubscriptionCommitClick(view: View) = this@BaseJobOfferListFragment.onSubscriptionCommitClick(view)
        override fun onApplyNotCommitClick(view: View) = this@BaseJobOfferListFragment.onApplyNotCommitClick(view)
        /**
         * Changes to a single filter and opening the settings do nothing here; only
         * onFilterApplied reloads, with the tag "filter".
         */
        override fun onFilterChanged(filterType: CareerItemTypes.FilterType, isChecked: Boolean) {}
        override fun onFilterSettingOpened() {}
        override fun onFilterApplied() = refreshList("filter")
    }

    /**
     * The JVM name differs from the binding property's getter, so Java callers can use both
     * without a signature clash.
     */
    @JvmName("bindingOf")
    fun getBinding(): B = binding

    /** the list's adapter (the expandable list of offers) */
    fun getExpandAdapter(): A = adapter

    /** offers whose bookmark request is still running in some row */
    val bookmarksInProgress = HashSet<String>()

    /**
     * Being a set, the same number added twice is stored once, and one finish call removes it.
     */
    fun handleBookmarkInProgress(jobofferManagementNo: String) {
        bookmarksInProgress.add(jobofferManagementNo)
    }

    /**
     * Removing a number that is not in the set does nothing.
     */
    fun handleBookmarkFinished(jobofferManagementNo: String) {
        bookmarksInProgress.remove(jobofferManagementNo)
    }

}

/** 一覧画面のバインディングの根: android.R.id.list を持つ */
val ViewDataBinding.listContainer: View
    get() = root

/** 一覧の種別コード (AppUtils.getJobFeedLabel に渡す) */
val BaseJobOfferListFragment.ApplicableFilter.folderType: Int
    get() = code
