/*
 * Lists job search results grouped by company, one row per company with its short name, its job
 * offer count and a keep button for each of its job offers. onCreate takes the tracker, repository
 * and access token from the app component and registers on EventBus, and onCreateView builds the
 * rows, the sort spinner and the save button, then asks the view model to read the segment. The
 * SegmentEvent tagged with this fragment's fragmentId starts search(), and the CorpListRequest
 * reply is used only if its timestamp equals requestId. A good reply fills the rows and then
 * checks the saved conditions. reset() only empties the rows and marks pendingUpdate, and
 * onPageShown later turns that mark into a new search.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.AnalyticsParamsFactory
import analytics.JobSearchTransform.TransformType
import android.content.Context
import app.joboffer.cache.AppPreferences
import helpers.ContentStripper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.LinearLayout
import app.contracts.JobofferFolder
import app.contracts.JobofferListResponse
import app.holders.CorpListPostAction
import app.jobOffer.SearchResultTask
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.constraintlayout.widget.Group
import android.widget.Spinner
import app.dto.JobContainer
import app.dto.JobItem
import app.contracts.CorpCountResponse
import app.contracts.CorpListStatusResponse
import app.presenter.JobOfferCorpListPresenter
import app.presenter.JobOfferCorpListResponseHandler
import app.presenter.SearchHolder
import app.presenter.SearchResponseHandler
import app.viewmodel2.JobSearchJobOfferCorpListViewModel
import androidx.lifecycle.ViewModelProvider
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.fragment.dialog.HttpErrorDialogFragment
import app.reception.ActionClickListener
import app.reception.ViewClickHandler
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobSearchConditionSaveDialogFragment
import app.core.AnalyticsTracker
import app.core.JobSearchRepository
import bookmark.JobOfferPager
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto
import jp.co.solnevan.agent.pdt.android.view.search.CorpListSearchHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jp.co.solnevan.agent.pdt.android.view.search.ObserverHorizontalScrollView

/**
 * 求人検索の結果を企業ごとに出す一覧. 企業を押すとその企業の求人の詳細ページャーを開く.
 */
class JobSearchJobOfferCorpListFragment : JobSearchListFragment<JobItem, JobContainer, ArrayAdapter<JobItem>>(),
    ObserverHorizontalScrollView.ScrollObserver,
    JobSearchJobOfferCorpListViewModel.JobOfferCallback {

    /** 企業の行の横スクロール位置 (行を描き直しても同じ位置に戻す) */
    var horizontalScrollX = 0

    /** 企業の行が横にスクロールした */
    fun onHorizontalScrollChanged(view: ObserverHorizontalScrollView, scrollX: Int) {
        horizontalScrollX = scrollX
    }

    /** 企業の求人の詳細ページャーを開く */
    class CorpListSelectedEvent(val pagerListData: JobOfferPager)

    /** 詳細から戻った求人のフォルダ種別 */
    class CorpSelectedEvent(val jobOfferManagementNo: String?, val folderTypeCode: String?)

    /** 詳細で最後に見た求人 (その企業の行まで一覧を送る) */
    class CorpCodeEvent(val jobOfferManagementNo: String?)

    /**
     * Set in onCreate to the same tracker as tracker; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Filled from the arguments by search(), so it stays null until the first search runs;
     * searchType only reads it.
     */
    @JvmField var transformType: TransformType? = null
    val searchType: TransformType? get() = transformType
    /**
     * Page index sent with every search; reset() and reload(true) put it back to 0.
     */
    var pageNumber = 0
    /**
     * While this is non-null, saveButtonClick returns at once, so only one save dialog can be
     * open.
     */
    var saveDialog: DialogFragment? = null
    /** 保存の確認ダイアログ (saveDialog と同じもの: OK は保存, キャンセルは閉じる) */
    var saveConfirmDialog: DialogFragment?
        get() = saveDialog
        set(value) { saveDialog = value }
    @JvmField var mSaveButton: Button? = null

    /** 並び順, 「条件を変更」の見出しとボタン, 吹き出しの場所 (JobSearchJobOfferCorpListFragment_ViewBinding が入れる) */
    @JvmField var mSortSpinner: Spinner? = null
    @JvmField var mResearchButtonGroup: Group? = null
    @JvmField var mBgResearchButton: View? = null
    @JvmField var mResearchTitle: TextView? = null
    @JvmField var mBalloonArea: View? = null
    @JvmField var researchHeader: View? = null

    /**
     * The base class gets a JobContainer, but the company rows on screen come from the separate
     * ArrayAdapter held in adapter.
     */
    override fun createAdapter() = JobContainer()

    /** 並び順: 表示名の一覧と選んでいる位置. 選ぶと SortSpinnerListener が条件 (flagTwo) に入れて取り直す */
    @JvmField var sortAdapter: ArrayAdapter<String>? = null
    /**
     * Index into the filtered key list built in setUpSortSpinner, not into the full value list.
     */
    @JvmField var selectedSortPosition = 0
    @JvmField var sortChanged = false
    @JvmField var sortRequested = false
    @JvmField var refreshReason: RefreshReason? = null
    @JvmField var pendingRefresh: Boolean? = null
    @JvmField var lastSortTimeMillis = 0L
    /**
     * Writes to the private preference file "jobsearch_corp_list".
     */
    @JvmField val timestampStore = SortTimestampStore()

    /** 一覧を取り直すわけ */
    enum class RefreshReason { SORT }

    /** 最後に並び順を変えた時刻を残す */
    class SortTimestampStore {
        fun save(context: Context, timeMillis: Long) {
            // apply() writes the time in the background and does not report a failed write.
            context.getSharedPreferences("jobsearch_corp_list", Context.MODE_PRIVATE).edit().putLong("last_sort_time", timeMillis).apply()
        }
    }

    /** 一覧の検索条件 (引数の条件. 並び順は flagTwo で検索の sort に載る) */
    val searchCondition: JobSearchJobOfferListRequestDto
        get() = arguments?.getParcelable(ARGS_REQUEST_DTO) ?: JobSearchJobOfferListRequestDto()

    /** 並び順のスピナー: 名のある並び順 (1 から 6 のうち) を出し, いまの条件の並び順を選んでおく */
    private fun setUpSortSpinner() {
        // If the layout has no spinner, setup stops here and sortAdapter stays null.
        val spinner = mSortSpinner ?: return
        // Keys without a display name are dropped, and names keeps the same order, so a spinner
        // position maps straight back to the same index in keys.
        val keys = ContentStripper.values(6).filter { AnalyticsParamsFactory.getKeyName(it) != null }
        val names = keys.map { AnalyticsParamsFactory.getKeyName(it) }
        sortAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The condition's own sort order comes first, then the sort order saved in AppPreferences.
        val current = searchCondition.flagTwo ?: AppPreferences.sortOrder
        // indexOfFirst gives -1 when no key's value matches, and coerceAtLeast(0) then selects the
        // first entry. For example, an unmatched order gives -1, which becomes 0.
        selectedSortPosition = keys.indexOfFirst { AnalyticsParamsFactory.getValue(it) == current }.coerceAtLeast(0)
        spinner.adapter = sortAdapter
        spinner.setSelection(selectedSortPosition)
        spinner.onItemSelectedListener = SortSpinnerListener(this, AppPreferences)
        spinner.visibility = View.VISIBLE
    }

    /** 条件保存ダイアログでの選択と、保存の送信 */
    val corpSelection = CorpSaveSelection()
    /**
     * Lazy because requireActivity() throws before attach. After a save, the callback checks the
     * saved conditions again with refresh=true, which only updates the saved state.
     */
    val corpSaveRequester by lazy { CorpSaveRequester(requireActivity()) { checkSavedCondition(true) } }

    /** 保存した条件 (この画面が保存する種類) の数と, いまの条件がその中にないか (SearchResponseHandler が入れる) */
    var savedConditionCount: Int? = null
    /**
     * Starts as true, so the save button is enabled until the first saved-condition check says
     * otherwise.
     */
    var isUnsavedCondition = true
    var resultState = SearchHolder.ResultState.NON

    /** 条件が変わり, 次にこのタブが出たときに検索し直す */
    var pendingUpdate = false

    private lateinit var repository: JobSearchRepository
    private lateinit var accessToken: String
    private var adapter: ArrayAdapter<CorpCountResponse.CorpEntry>? = null
    private var listView: ListView? = null
    private var message: TextView? = null
    private var progress: View? = null
    /**
     * Id of the newest search; a reply whose timestamp differs from it is dropped as stale.
     */
    private var requestId = 0L
    /**
     * Main-thread handler that the folder-move callbacks use to run their result tasks.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** セグメントの読み込みとフォルダ移動 (画面の印 fragmentId の SegmentEvent だけを受ける) */
    val viewModel: JobSearchJobOfferCorpListViewModel by lazy { ViewModelProvider(this)[JobSearchJobOfferCorpListViewModel::class.java] }
    /**
     * Tags this instance's segment read, so SegmentEvents sent for other instances are ignored.
     */
    private val fragmentId = System.identityHashCode(this).toLong()

    /** 一覧の企業の中で求人を探す */
    val corpListSearchHelper = CorpListSearchHelper { (0 until (adapter?.count ?: 0)).mapNotNull { adapter?.getItem(it) } }
    val searchHelper: CorpListSearchHelper get() = corpListSearchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the application to be a PDTApplication whose component is an AppComponent;
        // otherwise these casts throw.
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        tracker = component.analyticsTrackerProvider.get()
        analyticsTracker = tracker
        repository = component.jobSearchRepositoryProvider.get()
        // The token is read once here and every later search reuses it.
        accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        // Registered from onCreate until onDestroy, so events can arrive while no view exists; the
        // handlers that need the view check isAdded.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_jobsearch_joboffer_list, container, false)
        bindViews(root)
        listView = mListView
        message = root.findViewById(R.id.message)
        progress = root.findViewById(R.id.progress)
        // text1 is passed as the field id, so super.getView writes the entry's toString there, and
        // the next lines overwrite it with the name.
        adapter = object : ArrayAdapter<CorpCountResponse.CorpEntry>(requireContext(), R.layout.row_jobsearch_corp, android.R.id.text1) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val entry = getItem(position)
                view.findViewById<TextView>(android.R.id.text1).text = entry?.corpNameAbbreviation
                view.findViewById<TextView>(android.R.id.text2).text =
                    getString(R.string.jobsearch_corp_joboffer_count, entry?.jobofferCount ?: "0")
                // 件数の文言を押すと, その企業の求人を求人一覧で出す
                view.findViewById<TextView>(android.R.id.text2).setOnClickListener { entry?.let { openCorpList(it) } }
                // 求人ごとのキープ: 押すとフォルダを移す (view model 経由, 結果は onFolderMoved / onFolderMoveFailed)
                val keeps = view.findViewById<LinearLayout>(R.id.corp_joboffer_keeps)
                // Row views are reused, so the old buttons must be removed or the buttons of
                // earlier rows would pile up.
                keeps.removeAllViews()
                for (item in entry?.jobofferList.orEmpty()) {
                    // A job counts as kept only when its folder code equals FOLDER_KEEP, and both
                    // the label and the selected state follow this.
                    val kept = item.folderTypeCode == FOLDER_KEEP
                    keeps.addView(Button(context).apply {
                        text = getString(if (kept) R.string.jobsearch_corp_kept else R.string.jobsearch_corp_keep, item.contactTitle.orEmpty())
                        isAllCaps = false
                        isSelected = kept
                        // The captured row position lets changeKeep and the view model callbacks
                        // find the job again.
                        setOnClickListener { changeKeep(position, item) }
                    })
                }
                return view
            }
        }
        listView?.adapter = adapter
        setUpSortSpinner()
        // 企業一覧の上の「条件を変更」: 条件の画面を開いて検索し直す (結果はこのタブに戻る)
        researchHeader?.visibility = View.VISIBLE
        // Only posts JobOfferResearchEvent; whoever receives that event opens the condition
        // screen.
        root.findViewById<View>(R.id.bg_research_button).setOnClickListener { EventBus.getDefault().post(app.holders.JobOfferResearchEvent()) }
        mSaveButton?.visibility = View.VISIBLE
        // Runs before any saved-condition check, so the button first shows as enabled with the
        // save label.
        updateSaveConditionView()
        listView?.setOnItemClickListener { _, _, position, _ -> adapter?.getItem(position)?.let { openCorp(it) } }
        progress?.visibility = View.VISIBLE
        // The first search is not started here: readSegment ends in a SegmentEvent, whose handler
        // calls search(), and the progress view shows until then.
        viewModel.readSegment(fragmentId, requireActivity())
        return root
    }


    override fun onDestroy() {
        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** 引数の検索条件で企業一覧を取得する (結果は CorpListRequest で届く) */
    fun search() {
        // With no arguments or no request DTO, nothing is sent and the progress view keeps its
        // current state.
        val args = arguments ?: return
        transformType = args.getSerializable(ARGS_TRANSFORM_TYPE) as TransformType?
        val dto = args.getParcelable<JobSearchJobOfferListRequestDto>(ARGS_REQUEST_DTO) ?: return
        // Cleared first, so onPageShown does not start the same search again.
        pendingUpdate = false
        progress?.visibility = View.VISIBLE
        message?.visibility = View.GONE
        // Each new id is strictly larger than the last. For example, with a previous id of 1000
        // and a clock of 1000, the next id is 1001.
        requestId = maxOf(System.currentTimeMillis(), requestId + 1) // a newer search always gets a newer id
        // The list DTO is wrapped in the company-list request, together with the current page and
        // the new id.
        repository.searchJobOfferCorps(accessToken, pageNumber, JobSearchJobOfferCorpListRequestDto(dto), requestId, transformType)
    }

    /** いまの検索条件を保存する: 条件と新着求人メールの選択を確認するダイアログを出す */
    fun saveButtonClick() {
        if (saveDialog != null) {
            return
        }
        val condition = presenter.components.buildSearchCondition()
        // The mail checkbox starts from condition.isChecked, and the lambda keeps
        // corpSelection.enabled equal to the checkbox.
        corpSelection.enabled = condition.isChecked
        val dialog = JobSearchConditionSaveDialogFragment(condition, ActionClickListener(11, this), ViewClickHandler(8, this),
            { _, isChecked -> corpSelection.enabled = isChecked })
        saveDialog = dialog
        dialog.show(childFragmentManager, "JobSearchConditionSaveDialogFragment")
    }

    /** 条件が変わった: 一覧を空にし, 次に表示されたときに検索する */
    fun reset() {
        // Only empties the list; the search itself waits for onPageShown.
        pageNumber = 0
        adapter?.clear()
        pendingUpdate = true
    }

    fun onPageShown() {
        // If nothing changed since the last search, showing the tab does not fetch again.
        if (pendingUpdate) {
            applyPendingUpdate()
        }
    }

    fun applyPendingUpdate() {
        search()
    }

    /** 求人をキープする・外す: 行はすぐ切り替え, 移動に失敗すれば元のフォルダに戻す */
    private fun changeKeep(position: Int, item: JobofferListResponse.JobofferItem) {
        // A job with no management number cannot be moved, so nothing happens.
        val no = item.jobofferManagementNo ?: return
        // Keep becomes none, and any other code, null included, becomes keep. For example, null
        // gives "1".
        val folder = if (item.folderTypeCode == FOLDER_KEEP) FOLDER_NONE else FOLDER_KEEP
        // The row is changed before the request is sent. The position goes along so the success
        // and failure callbacks can find the same job.
        corpListSearchHelper.updateFolder(no, position)
        refreshFolderFlags(position, no, folder)
        viewModel.updateBookmark(requireActivity(), this, no, folder, position)
    }

    override fun onFolderMoved(folder: JobofferFolder) {
        CorpListPostAction(this, handler, folder).invoke()
    }

    override fun onFolderMoveFailed(folder: JobofferFolder) {
        // The failure result is posted to the main looper instead of being handled right away.
        handler.post(SearchResultTask(1, this, folder))
    }

    /** 企業の求人を求人一覧画面で出す (画面を開くのは一覧のホスト) */
    private fun openCorpList(entry: CorpCountResponse.CorpEntry) {
        // The request DTO from the arguments is required; without it nothing is posted.
        val dto = arguments?.getParcelable<JobSearchJobOfferListRequestDto>(ARGS_REQUEST_DTO) ?: return
        EventBus.getDefault().post(app.holders.JobOfferRequest(entry.corpCode, transformType, dto))
    }

    private fun openCorp(entry: CorpCountResponse.CorpEntry) {
        // One pager row per job of the company, in list order; the folder code and the
        // similar-search flag are each passed twice.
        val pager = JobOfferPager()
        for (item in entry.jobofferList.orEmpty()) {
            pager.rows.add(
                JobOfferPager.GalsaNexPagerRowData(
                    item.jobofferManagementNo, item.contractGenerationNo, item.folderTypeCode, item.folderTypeCode,
                    entry.corpCode, null, transformType == TransformType.TYPE_SIMILAR_SEARCH, transformType == TransformType.TYPE_SIMILAR_SEARCH,
                )
            )
        }
        // The first job is selected, and a company with no jobs opens nothing.
        pager.selected = pager.rows.firstOrNull() ?: return
        EventBus.getDefault().post(CorpListSelectedEvent(pager))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchRepository.CorpListRequest) {
        val response = event.listener
        // A timestamp that differs from requestId means a newer search has started; a detached
        // fragment ignores the reply.
        if (response.timestamp != requestId || !isAdded) {
            return
        }
        // 読み込み中の表示・失敗の知らせ・一覧を空にするのは応答の処理 (JobOfferCorpListResponseHandler) が行う
        corpListResponseHandler(CorpListStatusResponse.of(response))
        // Only errorType 200 goes on to fill the rows; the response handler has already reported
        // any other result.
        if (response.errorType != 200) {
            return
        }
        val corps = response.corpList.orEmpty()
        // append=false, so the new companies replace the old rows.
        updateList(corps, false)
        if (corps.isEmpty()) {
            showMessage(response.message ?: getString(R.string.jobsearch_joblist_empty_message))
        }
        // Runs only after a successful load, with refresh=false for a full comparison.
        checkSavedCondition(false)
    }

    /** 保存した条件 (企業一覧が保存する種類 "3") を読み, いまの条件と照合する (refresh なら保存済みかだけ直す) */
    fun checkSavedCondition(refresh: Boolean) {
        val handler = SearchResponseHandler(presenter, refresh)
        // If loadMaster returns null, nothing is subscribed and the save button keeps its state;
        // replies after detach or null replies are ignored.
        presenter.components.searchRepository.loadMaster(SAVED_CONDITION_TYPE)?.subscribe { response ->
            if (isAdded && response != null) handler(response)
        }
    }

    /** 保存ボタン: いまの条件がもう保存してあれば押せず「保存済みの条件」 */
    fun updateSaveConditionView() {
        // The button is disabled once the current condition is found among the saved ones.
        mSaveButton?.isEnabled = isUnsavedCondition
        mSaveButton?.setText(if (isUnsavedCondition) R.string.jobsearch_condition_save_button else R.string.jobsearch_condition_saved_button)
    }

    /** サーバーの知らせを一覧の下に出す */
    fun showResultMessage(text: String?, state: SearchHolder.ResultState) {
        resultState = state
        // A null text is replaced by the default internal error message, and showMessage also
        // hides the progress view.
        showMessage(text ?: getString(R.string.message_api_default_error_internal))
    }

    /** セグメントを読んだ: 403 はセッション切れの知らせ, それ以外 (読めなかったときも) は検索する */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchJobOfferCorpListViewModel.SegmentEvent) {
        if (event.fragmentId != fragmentId || !isAdded) {
            return
        }
        // Only a 403 read stops the search; every other event type, failures included, falls
        // through to search().
        if (event.type == JobSearchJobOfferCorpListViewModel.SegmentEventType.READ_API_403) {
            setLoading(false)
            ActivityHelper.handleForbidden(requireActivity(), childFragmentManager, event.response)
            return
        }
        search()
    }

    /** 企業一覧の応答 (一覧の取得: mode 1) と保存した条件との照合を受ける側 */
    private val presenter by lazy { JobOfferCorpListPresenter(this, requireActivity()) }
    /**
     * MODE_LIST (1) tells the handler that the reply is for fetching the list.
     */
    private val corpListResponseHandler by lazy {
        JobOfferCorpListResponseHandler(presenter, MODE_LIST)
    }

    /** 既読の表示を描き直す */
    fun updateReadState() {
        // Only redraws; the rows themselves are not reloaded.
        adapter?.notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        progress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** 一覧の下に知らせを出す */
    fun showMessage(text: String) {
        progress?.visibility = View.GONE
        message?.visibility = View.VISIBLE
        message?.text = text
    }

    /** 知らせをダイアログで出す */
    fun showMessageDialog(text: String?, type: JobOfferCorpListPresenter.MessageType) {
        val dialog = HttpErrorDialogFragment()
        dialog.arguments = Bundle().apply { putString("message", text) }
        // The tag is the message type's name, so dialogs of different types use different tags.
        dialog.show(childFragmentManager, type.name)
    }

    /** 企業の行を置き換える (append なら後ろに足す, null なら空にする) */
    fun updateList(corps: List<CorpCountResponse.CorpEntry>?, append: Boolean) {
        // When append is false the rows are cleared first, so a null list with append=false leaves
        // the list empty.
        if (!append) {
            adapter?.clear()
        }
        corps?.let { adapter?.addAll(it) }
    }

    /** フォルダ移動の結果を求人に反映する */
    fun refreshFolderFlags(position: Int, jobofferManagementNo: String?, folderTypeCode: String?) {
        // If no job matches both the position and the number, only the redraw happens.
        corpListSearchHelper.findItem(position, jobofferManagementNo)?.folderTypeCode = folderTypeCode
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CorpSelectedEvent) {
        // Gathers the jobs of every company, so the same job number is updated in every company
        // that lists it; a null number matches jobs whose number is null.
        val items = (0 until (adapter?.count ?: 0)).mapNotNull { adapter?.getItem(it) }.flatMap { it.jobofferList.orEmpty() }
        items.filter { it.jobofferManagementNo == event.jobOfferManagementNo }.forEach { it.folderTypeCode = event.folderTypeCode }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CorpCodeEvent) {
        handleCorpCodeEvent(this, event)
    }

    companion object {
        const val ARGS_TRANSFORM_TYPE = "ARGS_TRANSFORM_TYPE"
        const val ARGS_REQUEST_DTO = "ARGS_REQUEST_DTO"
        const val DEFAULT_POSITION = 0
        const val MODE_LIST = 1
        /** 保存した条件を読む種類 (JobSearchPresenter.loadMaster: 4 は保存種別 "3") */
        const val SAVED_CONDITION_TYPE = 4
        /** キープのフォルダ / どのフォルダにもない */
        const val FOLDER_KEEP = "1"
        const val FOLDER_NONE = "0"

        /** 並び順を変えた: 一覧の先頭に戻り, 先頭のページから取り直す */
        @JvmStatic
        fun refreshList(fragment: JobSearchJobOfferCorpListFragment) {
            // Clears the reason, scrolls back to the top, then searches again from page 0.
            fragment.refreshReason = null
            fragment.listView?.setSelection(0)
            fragment.reload(true)
        }

        /** 最後に見た求人を持つ企業の行まで一覧を送る */
        @JvmStatic
        fun handleCorpCodeEvent(fragment: JobSearchJobOfferCorpListFragment, event: CorpCodeEvent) {
            // Scrolls to the first company that lists the job; with no adapter or no match, the
            // list does not move.
            val adapter = fragment.adapter ?: return
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i)?.jobofferList.orEmpty().any { it.jobofferManagementNo == event.jobOfferManagementNo }) {
                    fragment.listView?.setSelection(i)
                    return
                }
            }
        }
    }

    /** 条件保存ダイアログの新着求人メールのチェック (corpSelection と同じもの) */
    @JvmField val checkedFlag: CorpSaveSelection = corpSelection

    /** 求人を folderTypeCode のフォルダに戻す (一覧の表示も) */
    fun moveFolder(position: Int, jobofferManagementNo: String?, folderTypeCode: String?) {
        // Only changes the row and redraws it; no folder request is sent from here.
        refreshFolderFlags(position, jobofferManagementNo, folderTypeCode)
    }

    /** 企業一覧を取り直す (resetPage なら先頭のページから) */
    fun reload(resetPage: Boolean) {
        if (resetPage) {
            pageNumber = 0
        }
        // Always searches, and keeps the current page unless resetPage is true.
        search()
    }

}
