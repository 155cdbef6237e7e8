/*
 * Shows job offers as a sectioned two-column list built from view model state, and rebuilds the
 * RecyclerView adapter each time the view model finishes a load. onCreate waits for RESUMED before
 * the first load and starts the LiveData and coroutine observers; onCreateView sets up the grid,
 * applies filter extras from the activity intent and wires the filter bar. onResume reloads when
 * the filter cache reports a reload is due, and it checks the intent again for deep-link extras.
 * The static companion helpers take the fragment as a parameter, need binding to be inflated
 * already, and are shared by this class and the listener objects it creates. Dialog callbacks turn
 * the user's choices about non-applied offers into view model actions, and JobTaskListener passes
 * folder results from JobOfferCache back into the view model.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import bookmark.CassetteLayoutType
import bookmark.ResultList
import bookmark.SectionState
import app.snackbar.ToastEvent
import app.joboffer.cache.JobOfferCache
import app.core.JobOfferNonAppliedModel
import app.joboffer.detail.JobOfferPostCassetteAdapter
import app.joboffer.detail.JobOfferPostErrorAdapter
import app.joboffer.detail.JobOfferPostFooterAdapter
import app.joboffer.detail.JobOfferPostHeaderAdapter
import app.joboffer.detail.JobOfferPostZeroAdapter
import org.greenrobot.eventbus.EventBus
import app.databinding.JobofferListBinding
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import app.contracts.JobofferResultResponse
import java.util.concurrent.atomic.AtomicBoolean
import app.dto.FolderTypeFlags as JobofferFilterItemDto
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedResultDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel
import kotlinx.coroutines.launch
import app.net.StringUtils
import helper.ActivityHelper as ApiResponseHelper
import app.store.FolderEventHub
import app.dialog.listeners.FragmentScrollListener
import app.event.ScreenEvent
import galsanex.JobOfferRunnable
import galsanex.PostCurrentTabEvent
import galsanex.OpenGalsaNexEvent
import galsanex.OpenJobOfferSearchFromAppLinksEvent
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import app.jobOffer.closeApplyNotConfirmDialogCoroutine
import app.jobOffer.JobOfferPostAdapterDataObserver
import app.jobOffer.JobOfferPostSectionListener
import app.jobOffer.JobOfferPostDetailLauncher
import app.jobOffer.OpenGalsaNexAction
import app.jobOffer.JobOfferPostSectionClickListener
import app.jobOffer.JobOfferPostRefreshListener
import app.jobOffer.ListItemsObserver
import app.jobOffer.observeDescriptionLabelStarted
import app.jobOffer.observeUiStateStarted
import app.jobOffer.showApplyNotConfirm
import androidx.lifecycle.repeatOnLifecycle
import app.jobOffer.ProgressDialogObserver
import app.jobOffer.RefreshStateObserver
import app.jobOffer.requestPostDescription

class JobOfferPostJFListFragment : Fragment(),
    NonAppliedDialogFragment.NonAppliedDialogListener,
    NonAppliedResultDialogFragment.NonAppliedResultCallback {

    /**
     * Lazy, so ViewModelProvider is first asked for the model when it is first used, after the
     * fragment is attached. Scoping it to this fragment keeps one instance across configuration
     * changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[JobOfferPostJFListViewModel::class.java]
    }
    /**
     * Assigned in onCreateView. updateAdapter, onResume and trackScreenView read it, and any read
     * before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: JobofferListBinding
    /**
     * onCreate replaces this with the ProgressDialogFragment the fragment manager restored, so
     * hideProgress targets that restored instance.
     */
    var dialogProgress: ProgressDialogFragment? = null
    /**
     * One AtomicBoolean starts true and is handed to every cassette and footer adapter that
     * updateAdapter builds, so all of them share the same first-load flag.
     */
    val firstLoad: AtomicBoolean = AtomicBoolean(true)

    companion object {
        // Scroll target used by onActivityResult when no list position is found or the position
        // found is negative.
        private const val DEFAULT_VALUE = 0

        /**
         * 求人リストデータ設定
         *
         * @param fragment [JobOfferPostJFListFragment] fragment
         */
        @JvmStatic
        fun updateAdapter(fragment: JobOfferPostJFListFragment) {
            // Each sectionList entry carries a SectionState as its value, and the adapter is built
            // in the order of these entries.
            val items = fragment.viewModel.sectionList

            // Picks one of three adapters. If every section is an error, the error adapter is
            // used. If no idle section has items, the zero adapter is used. Otherwise one nested
            // adapter is built per section. Example: sections [Error, Idle with no items] are not
            // all errors, and isEmptyList is true, so the zero adapter is shown. A list with no
            // idle section at all also gets the zero adapter, because all() on an empty list
            // returns true.
            if (fragment.isOnlyErrorList()) {
                fragment.binding.jobOfferPostJfListView.adapter =
                    JobOfferPostErrorAdapter(fragment.requireContext())
            } else {
                if (fragment.isEmptyList()) {
                    fragment.binding.jobOfferPostJfListView.adapter =
                        JobOfferPostZeroAdapter(fragment.requireContext())
                } else {
                    // The view scrolls back to the top before the new adapter replaces the old
                    // one, so an old scroll offset is not kept against the new data.
                    fragment.binding.jobOfferPostJfListView.run {

                        //リストを先頭からスクロールする
                        scrollToPosition(0)

                        // セクションごとにヘッダー・カセット・フッターを連結する
                        val adapters = items.filter { it.value is SectionState.IdleState }.map {
                            // Each idle section becomes one ConcatAdapter holding its header, its
                            // cassettes and its footer. The cassette and footer adapters get the
                            // section entry itself.
                            val state = it.value as? SectionState.IdleState
                            state?.sectionViewData?.let { data ->
                                ConcatAdapter(
                                    JobOfferPostHeaderAdapter(fragment.requireContext(), data.header),
                                    JobOfferPostCassetteAdapter(
                                        fragment.requireContext(), it, fragment.firstLoad,
                                        JobOfferPostSectionListener(fragment)
                                    ),
                                    JobOfferPostFooterAdapter(
                                        fragment.requireContext(), it, fragment.firstLoad,
                                        JobOfferPostSectionClickListener(fragment)
                                    )
                                )
                            }
                        }
                        // ConcatAdapter passes the changes of its nested adapters on to its own
                        // observers, so the single observer registered here sees updates from
                        // every section.
                        adapter = ConcatAdapter(adapters).apply {
                            registerAdapterDataObserver(JobOfferPostAdapterDataObserver(fragment))
                        }

                        // View has only one scroll-change listener, so each rebuild replaces the
                        // listener set by the previous one.
                        setOnScrollChangeListener(FragmentScrollListener(fragment, 1))
                    }
                }
            }
        }

        /**
         * 求人リスト投稿説明文チェック
         *
         * @param fragment [JobOfferPostJFListFragment] fragment
         */
        @JvmStatic
        fun requestPostDescription(fragment: JobOfferPostJFListFragment) {
            // lifecycleScope cancels the suspend work when the fragment is destroyed.
            fragment.lifecycleScope.launch { fragment.requestPostDescription() }
        }

        /**
         * 非エントリーダイアログが閉じる
         *
         * @param fragment [JobOfferPostJFListFragment] fragment
         */
        @JvmStatic
        fun closeApplyNotConfirmDialog(fragment: JobOfferPostJFListFragment) {
            fragment.lifecycleScope.launch { closeApplyNotConfirmDialogCoroutine(fragment) }
        }

        /**
         * 非エントリーエラーハンドリング
         *
         * @param fragment [JobOfferPostJFListFragment] fragment
         * @param event 非エントリーエラー [JobOfferNonAppliedModel.ApplyNotEvent]
         */
        @JvmStatic
        fun showNoApplyError(
            fragment: JobOfferPostJFListFragment,
            event: JobOfferNonAppliedModel.ApplyNotEvent
        ) {

            // Shows the error toast for the response first, then passes the affected items to the
            // view model for tracking.
            fragment.run {
                // API Error
                showApiError(event.response)
                viewModel.trackNoApplyError(event.applyNotItems)
            }
        }
    }

    /**
     * メイン処理
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as PDTApplication).appLifecycleModel.register(this, this)
        // Registers JobTaskListener as the folder event callback. onDestroy clears it with the
        // same two arguments.
        JobOfferCache.instance.setRequestTimer(
            0,
            false,
            JobTaskListener()
        )

        // A fresh dialog is the default, and it is kept when this is not a recreation.
        dialogProgress = ProgressDialogFragment()
        // 再生成時はparentFragmentManagerに残っているProgressDialogを使う
        savedInstanceState?.let {
            // After recreation the fragment manager restores dialog fragments on its own, so the
            // restored ProgressDialogFragment is reused. If there are several, the last one found
            // wins.
            parentFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
                if (it is ProgressDialogFragment) {
                    this.dialogProgress = it
                }
            }
        }


        // 求人リストアダプター設定
        this@JobOfferPostJFListFragment.lifecycleScope.launch {
            // Sections are cleared at once, before the coroutine suspends waiting for RESUMED.
            viewModel.clearSections()
            // RESUMEDの場合直接実施 / RESUMEDじゃない場合 RESUMED以降に実施
            withStateAtLeast(Lifecycle.State.RESUMED) {
                // After loading, the steps run in this order: rebuild the adapter, check the
                // description, then refresh the sections. Only this first load calls
                // refreshSections inside the callback.
                viewModel.loadList {
                    updateAdapter(this@JobOfferPostJFListFragment)
                    requestPostDescription(this@JobOfferPostJFListFragment)
                    viewModel.refreshSections()
                }
            }
        }

        // These observers are tied to the fragment's own lifecycle, not to the view's, so they
        // stay registered across view recreation until onDestroy.
        viewModel.bookmarkLiveData.observe(this, JobOfferPostDetailLauncher(this))
        viewModel.uiStateLiveData.observe(this, OpenGalsaNexAction(this))

        // Each observer runs in its own coroutine, so a collector that suspends cannot block the
        // others.
        lifecycleScope.launch { RefreshStateObserver(this@JobOfferPostJFListFragment).invokeSuspend(this) }
        lifecycleScope.launch { ProgressDialogObserver(this@JobOfferPostJFListFragment).invokeSuspend(this) }
        lifecycleScope.launch { ListItemsObserver(this@JobOfferPostJFListFragment).invokeSuspend(this) }
        lifecycleScope.launch { observeUiStateStarted() }
        // 見送りの確認後（または確認なし）の送信
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment drops below STARTED and
            // restarts when it is started again. A null value, or an event whose content returns
            // null, sends nothing.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.applyNotFlowView.collect { it?.getContentIfNotHandled()?.let { list -> viewModel.applyNot(list) } }
            }
        }
        lifecycleScope.launch { observeDescriptionLabelStarted() }
    }


    /**
     * 画面作成
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = JobofferListBinding.inflate(inflater, container, false)

        // 求人リストビュー設定
        binding.jobOfferPostJfListView.run {
            // A grid two spans wide, so full-width rows take 2 spans and half-width cassettes take
            // 1 each.
            layoutManager =
                GridLayoutManager(this.context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // listItems pairs a section key (first) with a row kind (second).
                            // Example: a cassette row whose section layout is HALF_WIDTH gets 1
                            // span, so two fit in a row. Header rows, footer rows, other layouts
                            // and positions past the end of listItems (getOrNull gives null) all
                            // get 2.
                            return viewModel.listItems.getOrNull(position).run {
                                when {
                                    this != null && second != "header" && second != "footer" -> {
                                        when (viewModel.getCassetteLayoutType(first)) {
                                            CassetteLayoutType.HALF_WIDTH -> 1
                                            else -> 2
                                        }
                                    }

                                    else -> 2
                                }
                            }
                        }
                    }
                }
        }

        val intent = requireActivity().intent
        // The filter extras are read before any of them are removed below.
        val filterFlag = intent.getBooleanExtra("FILTER_FLAG_KEY", false)
        //クローズしているか
        val closedFilterFlag = intent.getStringExtra("CLOSED_FILTER_FLAG_KEY")
        val labelFilterEnumeration = intent.getStringExtra("LABEL_FILTER_ENUMERATION_KEY")
        // ラベル指定のうち「0」「1」「4」のみ残す
        val cvFilterEnumeration = when {
            labelFilterEnumeration != null -> {
                labelFilterEnumeration.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .filter { "0" == it || "1" == it || "4" == it }.joinToString(",")
            }

            else -> null
        }
        val filterFolderTypeCode = intent.getStringExtra("FILTER_FOLDER_TYPE_CODE_KEY")

        // フォルダ種別「0」への遷移時はフィルター条件を引き継ぐ
        if ("0" == filterFolderTypeCode) {
            intent.removeExtra("FILTER_FLAG_KEY")
            intent.removeExtra("CLOSED_FILTER_FLAG_KEY")
            intent.removeExtra("UNREAD_FILTER_FLAG_KEY")
            intent.removeExtra("LABEL_FILTER_ENUMERATION_KEY")
            intent.removeExtra("FILTER_FOLDER_TYPE_CODE_KEY")
            if (filterFlag) {
                // The filter item is stored under folder key "0", which is the same key filterHint
                // reads back for the filter bar.
                val filterItem = JobofferFilterItemDto("0", closedFilterFlag, null, cvFilterEnumeration)
                viewModel.filterRepository.repository.filterCache.cacheData.put("0", filterItem)
            }
        }

        // 現在のフィルター条件取得
        val filterHint = {
            viewModel.filterRepository.repository.filterCache.getCurrentJobofferFilterItemDto("0", false)
        }

        // フィルターバー
        binding.filterBar.setFilterBarCallback(
            null,
            filterHint,
            FilterBarListener(),
            BaseJobOfferListFragment.ApplicableFilter.ALL,
            requireActivity(),
            this
        )

        // Pull-to-refresh is handled by JobOfferPostRefreshListener, which receives this fragment.
        binding.refreshLayout.setOnRefreshListener(JobOfferPostRefreshListener(this))

        // 求人リスト、ホーム画面, Pushからの遷移時
        loadInitialIntent()

        return binding.root
    }


    override fun onDestroy() {
        // Clears the request timer with the same arguments used in onCreate, then unregisters the
        // fragment before super.onDestroy runs.
        JobOfferCache.instance.clearRequestTimer(0, false)
        (requireActivity().application as PDTApplication).appLifecycleModel.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Every resume posts the analytics screen data and the current tab on the EventBus.
        EventBus.getDefault().post(
            SetResumeSiteCatalystDataEvent(
                "0",
                AnalyticsScreen.JOBOFFER_LIST,
                null
            )
        )

        EventBus.getDefault().post(
            PostCurrentTabEvent(
                0,
                "0"
            )
        )

        val application = requireActivity().application as PDTApplication
        // The flag is used up once. It is reset to false before the filter cache is rebuilt, so
        // later resumes do not rebuild it again.
        if (application.abTestChecked) {
            application.abTestChecked = false
            viewModel.filterRepository.repository.filterCache.initCache()
        }

        // The filter bar is redrawn after any cache reset above, so it shows the current cache.
        binding.filterBar.refreshFilterBar()

        // リロード要否判定
        if (viewModel.filterRepository.repository.filterCache.getCurrentReloadState("0", false)) {
            viewModel.clearSections {
                binding.jobOfferPostJfListView.adapter = null
            }

            viewModel.loadList {
                updateAdapter(this)
                requestPostDescription(this)
            }
        }

        // 求人リスト、ホーム画面, Pushからの遷移時
        loadInitialIntent()

        // refreshSections is skipped while there are no sections.
        if (viewModel.sectionList.isNotEmpty()) {
            viewModel.refreshSections()
        }
    }

    /**
     * 非エントリー完了ダイアログ閉じるリスナー
     */
    override fun onNonAppliedClosed(
        fragment: NonAppliedResultDialogFragment,
        screenCode: String?,
        folderIdList: ArrayList<String>?,
        refreshType: Int
    ) {
        // A null screenCode sends nothing, and a null folderIdList is sent as an empty list.
        screenCode?.let {
            viewModel.handleAction(
                JobOfferPostJFListViewModel.Action.ClickApplyNotComplete(
                    it,
                    folderIdList ?: emptyList()
                )
            )
        }
    }

    /**
     * Dismissing the result dialog needs no handling here.
     */
    override fun onNonAppliedDismissed(fragment: NonAppliedResultDialogFragment) {}

    /**
     * 一括応募完了ダイアログ閉じるリスナー
     */
    override fun onNonAppliedConfirmed(folderDataList: ArrayList<JobofferApplyNotItemDto>?, closeCode: Int) {
        // A null list sends no confirm action.
        folderDataList?.let {
            viewModel.handleAction(JobOfferPostJFListViewModel.Action.ClickConfirmApplyNot(it))
        }
    }

    override fun onNonAppliedSelected(position: Int, folderDataList: ArrayList<JobofferApplyNotItemDto>?, screenCode: String?) {
        // A null list sends no cancel action.
        folderDataList?.let {
            viewModel.handleAction(JobOfferPostJFListViewModel.Action.ClickCancelApplyNot(it))
        }
    }

    /**
     * Canceling needs no handling here.
     */
    override fun onNonAppliedCanceled() {}

    override fun onNonAppliedDialogDismissed(isCompleted: Boolean) {
        // DontShowConfirm is sent only when the dialog reports it completed.
        if (isCompleted) {
            viewModel.handleAction(JobOfferPostJFListViewModel.Action.DontShowConfirm)
        }
    }

    /**
     * 求人詳細リスト画面からの遷移時の処理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // resultData is non-null only for request code 100 with a ResultList extra. Any other
        // code, a missing extra or a different type gives null.
        val resultData = intent?.takeIf { requestCode == 100 }?.run {
            extras?.getSerializable(
                "EXTRAS_KEY_FROM_JOB_OFFER_DETAIL_LIST"
            ) as? ResultList
        }

        if (requestCode == 100 && resultData != null) {
            // 既読更新
            resultData.results?.let { items ->
                items.mapNotNull { it.detailTags }.forEach {
                    viewModel.updateReadJobFeed(it)
                }
            }
        }

        // 最後に表示していた求人の位置へスクロールする
        if (!isOnlyErrorList() && !isEmptyList() && resultData != null) {
            resultData.results?.firstOrNull { it.isLastDisplayed }?.run {
                // This return leaves the whole onActivityResult through the inline run, so there
                // is no scroll when detailNote is null.
                val box = detailNote ?: return
                // Example: a missing management number, or getListPosition returning -1, both end
                // at position 0.
                val page = jobOfferManagementNo?.let {
                    viewModel.getListPosition(box, it)
                } ?: DEFAULT_VALUE
                val index = if (0 <= page) page else DEFAULT_VALUE

                (this@JobOfferPostJFListFragment.binding.jobOfferPostJfListView.layoutManager as? GridLayoutManager)
                    ?.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    /**
     * 初期処理
     */
    fun loadInitialIntent() {
        // The activity's intent is shared with onCreateView, so extras removed here stay removed
        // on the next call from onResume.
        val intent = requireActivity().intent

        val openJobOfferSearchDetail = intent.getBooleanExtra(
            "JOBOFFER_SEARCH_DETAIL_FLAG_KEY", false
        )

        val openGalsaNex =
            intent.getBooleanExtra("JOBOFFER_DETAIL_FLAG_KEY", false)
        val jobOfferId =
            intent.getStringExtra("JOBOFFER_MANAGEMENT_NO") ?: ""

        val contractGenerationNo = intent.getStringExtra(
            "CONTRACT_GENERATION_NO_KEY"
        )

        when {
            // The detail flag is checked first and wins when both flags are set. A missing or
            // empty management number matches neither branch. The extras are removed before
            // posting, so the next call does not open the screen again.
            openGalsaNex && jobOfferId.isNotEmpty() -> {
                intent.run {
                    removeExtra("JOBOFFER_DETAIL_FLAG_KEY")
                    removeExtra("JOBOFFER_MANAGEMENT_NO")
                    removeExtra("CONTRACT_GENERATION_NO_KEY")
                }

                (requireActivity() as ValdaBexActivity).topListBinding.headerView.reset()

                // 求人詳細画面に遷移
                EventBus.getDefault().post(
                    OpenGalsaNexEvent(jobOfferId, contractGenerationNo, 0, false)
                )

            }

            // Same steps as the branch above, but it posts the search-from-app-links event without
            // the extra arguments.
            openJobOfferSearchDetail && jobOfferId.isNotEmpty() -> {
                intent.apply {
                    removeExtra("JOBOFFER_SEARCH_DETAIL_FLAG_KEY")
                    removeExtra("JOBOFFER_MANAGEMENT_NO")
                    removeExtra("CONTRACT_GENERATION_NO_KEY")
                }

                (requireActivity() as ValdaBexActivity).topListBinding.headerView.reset()

                // 求人詳細画面に遷移
                EventBus.getDefault().post(OpenJobOfferSearchFromAppLinksEvent(jobOfferId, contractGenerationNo))
            }

            else -> {
                // なにもしない
            }
        }
    }

    /**
     * 全セクションがエラーかどうか確認
     *
     * @return Boolean 1件以上あり全てエラー（true） / それ以外（false）
     */
    fun isOnlyErrorList() = viewModel
        .sectionList
        .run {
            // An empty section list returns false, so a list that has not loaded yet is not shown
            // as all errors.
            if (isEmpty()) {
                false
            } else {
                this.all { it.value is SectionState.ErrorState }
            }
        }

    /**
     * 0件かどうか確認
     *
     * @return Boolean 表示できる求人が0件（true） / それ以外（false）
     */
    fun isEmptyList() = viewModel
        .sectionList
        .mapNotNull { it.value as? SectionState.IdleState }
        .all { it.sectionViewData.items.isEmpty() }

    /** 見送りの確認ダイアログを出す（見送る求人の一覧） */
    suspend fun loadListItems(items: ArrayList<*>) {
        // Copies only the JobofferApplyNotItemDto elements into a new ArrayList, and drops
        // elements of any other type.
        showApplyNotConfirm(ArrayList(items.filterIsInstance<JobofferApplyNotItemDto>()))
    }

    /** 送信中の進捗ダイアログを閉じる */
    fun hideProgress() {
        // Does nothing when no dialog is held.
        dialogProgress?.dismissAfterStart()
    }

    /** 見送りの結果（区分はビューモデルが反映済み）を一覧の表示へ反映する */
    fun applyResultsToList(response: JobofferResultResponse) {
        // Redraws from view model state through refreshSections.
        viewModel.refreshSections()
    }

    /**
     * エラーメッセージ表示
     */
    fun showApiError(response: JobofferResultResponse?) {
        // When the helper finds no message in the response, the default internal error string is
        // passed as the fallback.
        val message = ApiResponseHelper.getErrorMessage(
            requireContext(),
            response,
            context?.getString(R.string.message_api_default_error_internal)
        )
        // The toast is posted only when the message has text. duration 0 is passed as given.
        if (message != null && StringUtils.hasText(message)) {
            EventBus.getDefault().post(ToastEvent().apply {
                this.message = message
                duration = 0
            })
        }
    }

    /**
     * Screen画面トラッキング
     */
    fun trackScreenView() {
        // No tracking while a pull-to-refresh is running or while the fragment is not resumed.
        if (binding.refreshLayout.isRefreshing) {
            return
        }

        if (!isResumed) {
            return
        }

        val jobOfferPostJfListView = binding.jobOfferPostJfListView
        // Posting to the list view runs the runnable after the work already queued on the view,
        // such as a pending layout.
        jobOfferPostJfListView.post(JobOfferRunnable(2, jobOfferPostJfListView, this))
    }

    /**
     * 読み込み直した後にリストを作り直し、説明の表示を確認する（引っぱって更新）
     */
    class ReloadListAction(private val fragment: JobOfferPostJFListFragment) : () -> Unit {
        /**
         * Rebuilds the adapter and checks the description, the same as the reload paths. Being a
         * () -> Unit, it can be passed wherever a no-argument callback is expected.
         */
        override fun invoke() {
            updateAdapter(fragment)
            requestPostDescription(fragment)
        }
    }

    /**
     * タスクのイベントを処理できるようにするため、リスナーを実装する
     */
    inner class JobTaskListener : FolderEventHub.FolderEventListener {

        /**
         * フォルダ移動通信
         */
        override fun onFolderMoveResult(taskData: FolderEventHub.FolderMoveResultTaskData) {
            // Unsuccessful responses change nothing. Two message codes map to the fixed folder
            // types written here, and any other code uses the response's folderTypeCode.
            viewModel.run {
                val response = taskData.event.response
                if (!ApiResponseHelper.isSuccess(response)) {
                    return
                }
                val code = response.messageCode
                when {
                    "pdtapi_0013_3002" == code -> {
                        updateSingleFolderType(response.jobofferManagementNo, "2")
                    }

                    "pdtapi_0013_3001" == code -> {
                        updateSingleFolderType(response.jobofferManagementNo, "99999")
                    }

                    else -> {
                        updateSingleFolderType(
                            response.jobofferManagementNo,
                            response.folderTypeCode
                        )
                    }
                }
            }
        }

        override fun onSubscriptionResult(taskData: FolderEventHub.SubscriptionResultTaskData) {
            viewModel.run {
                updateFolderTypes(
                    taskData.folderTypeCode,
                    taskData.jobOfferManagementNos.split(",").map {
                        it.trim()
                    }
                )
            }

        }

        override fun onApplyNotResult(taskData: FolderEventHub.ApplyNotResultTaskData) {
            viewModel.run {
                updateFolderTypes(
                    taskData.folderTypeCode,
                    taskData.jobOfferManagementNos.split(",").map {
                        it.trim()
                    }
                )
            }
        }
    }

    /**
     * フィルターバーのリスナー
     */
    inner class FilterBarListener : JobofferListFilterBarView.FilterBarCallback {
        /**
         * フィルター切替のトラッキング
         */
        override fun onFilterChanged(filterType: CareerItemTypes.FilterType, isEnable: Boolean) {
            // Each of the four filter types tracks an ON or OFF event with the same "&&c24" to
            // "JF2" map. Other filter types are not tracked.
            when (filterType) {
                CareerItemTypes.FilterType.FILTER_TYPE_SCOUT -> when {
                    isEnable -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_CORP_SCOUT_ON,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }

                    else -> {
                        viewModel.eventTracker.track(
                            ScreenEvent.Track(
                                AnalyticsEvent.JOBOFFER_POST_FILTER_CORP_SCOUT_OFF,
                                linkedMapOf("&&c24" to "JF2")
                            )
                        )
                    }
                }

                CareerItemTypes.FilterType.FILTER_TYPE_INTERVIEW -> when {
                    isEnable -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_INTERVIEW_COMMIT_ON,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }

                    else -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_INTERVIEW_COMMIT_OFF,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }
                }

                CareerItemTypes.FilterType.FILTER_TYPE_CA_SELECT -> when {
                    isEnable -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_CA_SELECT_ON,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }

                    else -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_CA_SELECT_OFF,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }
                }

                CareerItemTypes.FilterType.FILTER_TYPE_NON_CLOSE -> when {
                    isEnable -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_ON,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }

                    else -> {
                        viewModel.eventTracker
                            .track(
                                ScreenEvent.Track(
                                    AnalyticsEvent.JOBOFFER_POST_FILTER_AVAILABLE_OFF,
                                    linkedMapOf("&&c24" to "JF2")
                                )
                            )
                    }
                }

                else -> {}
            }
        }

        /**
         * Opening the filter settings needs no handling here.
         */
        override fun onFilterSettingOpened() {}

        /**
         * フィルター変更時にリストを再読み込みする
         */
        override fun onFilterApplied() {

            // The same reload as in onResume: detach the adapter, load, rebuild and check the
            // description, without refreshSections.
            viewModel.clearSections {
                binding.jobOfferPostJfListView.adapter = null
            }

            viewModel.loadList {
                updateAdapter(this@JobOfferPostJFListFragment)
                requestPostDescription(this@JobOfferPostJFListFragment)
            }
        }
    }
}
