/*
 * Shows a paged list of job offers for the NO_APPLICABLE list type, where folder type "3" is the
 * target, and keeps it in step with changes made elsewhere. refreshList and onLoadMore ask the
 * view model for a page and pass this fragment as the listener. The view model answers through
 * onSuccessMessage, onLoadFailed or onRefreshTriggered, which queue
 * successJobOfferNonApplyListEvent or errorJobOfferNonApplyListEvent on the handler; those fill
 * the adapter and end in updateEmptyState. Paging state is inherited and shared by these methods:
 * pageNo, previousPageNo, loadedCount, allRead, currentTag, lastRequestTime, isLoading and
 * isSelectMode. onSaveInstanceState parks the rows in the cache helper under a new key, and
 * getInitListData reads them back, merges the results held in the job offer event cache, and
 * reloads when the rows can't be reused.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import app.chart.JobOfferListAdapter
import app.chart.JobOfferNonApplyListAdapter
import analytics.AnalyticsEvent
import helper.ActivityHelper as ApiResponseUtil
import app.savestate.helper.SaveInstanceStateHelper
import kotlinx.coroutines.flow.first
import app.dto2.JobOfferListDto
import app.databinding.FragmentJobofferNonApplyListBinding
import di.AppComponent
import app.contracts.JobofferListResponse
import eventcache.JobOfferEventCache
import app.util.Utils
import app.dto.JobOfferListItem
import app.dto.ListItemState
import model.JobOfferEvents
import model.JobOfferFolderEvent
import model.NonApplyListEvent
import app.text2.ResumeEvent
import app.reception.ViewClickHandler
import app.draw.SaveStateKeyUtil as SaveInstanceStateKeys
import app.jobOffer.AnalyticsScreen
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DescriptionLabelDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel

import kotlinx.coroutines.launch

/**
 * 応募なし求人一覧画面
 */
class JobOfferNonApplyListFragment : BaseJobOfferListFragment<ViewDataBinding, JobOfferListViewModel, JobOfferListAdapter<JobOfferListItem>, ListItemState>(), DescriptionLabelDialogFragment.DescriptionLabelListener,
    JobOfferNonApplyListViewModel.Listener {

    /** 復元済みか否か */
    var isRestored = false

    /**
     * Taken from the application on first use, so it can't be read before the fragment has an
     * activity; it carries the row list from onSaveInstanceState to getInitListData.
     */
    val cacheHelper: SaveInstanceStateHelper by lazy {
        (requireActivity().application as PDTApplication).saveInstanceStateHelper
    }

    /**
     * Shared event store whose entries hold detail-screen results and folder moves;
     * getInitListData reads them and then clears them on every path it takes.
     */
    val jobOfferCache: JobOfferEventCache by lazy { JobOfferEventCache.instance }

    /**
     * onCreate's folderEvent collector calls this with a null request; the body does nothing with
     * the event.
     */
    fun onJobOfferFolderEvent(
        event: JobOfferFolderEvent.Result,
        request: JobOfferListViewModel.Request?
    ) {
    }

    override fun onCloseRequested() {
    }

    /**
     * Each list response, like the events in onItemReceived and onSuccessEvent, goes to the view
     * model's onShowAccessTokenExpiredDialog.
     */
    override fun onListResponse(response: JobofferListResponse) {
        (viewModel as JobOfferNonApplyListViewModel).onShowAccessTokenExpiredDialog(response)
    }

    fun getScreenName(): String {
        return "JobOfferNonApplyListFragment"
    }

    /**
     * Fills the inherited repository, cache, tracker, setting and interview-info fields from the
     * application component's providers; onResume reads mCaInterviewGetInfoModel, so this has to
     * run before it.
     */
    override fun onAttachInit() {
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent

        // 依存関係を設定
        listRepository = component.listRepositoryProvider.get()
        cacheManager = component.cacheManagerProvider.get()
        karteTracker = component.karteTrackerProvider.get()
        settingModel = component.settingModelProvider.get()
        mCaInterviewGetInfoModel = component.caInterviewGetInfoModelProvider.get()
    }

    /**
     * Puts the screen back into its idle state after any load, error or restore: the progress bar
     * is hidden, loading is cleared, the button bar and filter bar are rebuilt, the swipe refresh
     * stops and can be used again, and the infinite scroll listener is attached once more.
     */
    fun updateEmptyState() {
        (binding as FragmentJobofferNonApplyListBinding).progressBar.visibility = View.GONE
        isLoading = false

        val binding = binding as FragmentJobofferNonApplyListBinding
        // Only rows with dataType 0 are job rows; the footer and error rows this class adds are
        // other kinds and are kept out of the button bar's state.
        val jobOfferItems = (adapter as JobOfferNonApplyListAdapter).allItems
            .filterNotNull()
            .filter { it.dataType == 0 }
        binding.buttonBarView.updateButtonState(jobOfferItems)
        binding.buttonBarView.setUpSubscriptionButtonBar(isSelectMode)
        refreshFilterBar()
        setScreen(AnalyticsScreen.JOBOFFER_LIST)
        // Setting isRefreshing to false stops a pull-to-refresh spinner; setting isEnabled to true
        // lets the user pull again.
        val refreshLayout = swipeRefresh
        refreshLayout.isRefreshing = false
        refreshLayout.isEnabled = true
        // スクロールリスナをOnにする
        (binding as FragmentJobofferNonApplyListBinding).listView.setOnScrollListener(InfiniteScrollListener())
        (binding as FragmentJobofferNonApplyListBinding).filterBarView.visibility = View.VISIBLE
        (binding as FragmentJobofferNonApplyListBinding).dividerView.visibility = View.VISIBLE
    }

    /**
     * Toggles select mode. Entering it rebuilds the button bar from the job rows. Leaving it
     * clears every job row's isSelectDate flag, redraws the rows, and sends the clear event when
     * tracking is on. Both ways, the filter bar and the screen's title bar are then told the new
     * mode.
     */
    override fun onSelectChanged() {
        // The flag is flipped first, so the adapter, the branch below and the posted event all see
        // the new mode.
        isSelectMode = !isSelectMode
        (adapter as JobOfferNonApplyListAdapter).setAnimating(isSelectMode)
        if (isSelectMode) {
            val binding = binding as FragmentJobofferNonApplyListBinding
            val jobOfferItems = (adapter as JobOfferNonApplyListAdapter).allItems
                .filterNotNull()
                .filter { it.dataType == 0 }
            binding.buttonBarView.updateButtonState(jobOfferItems)
            binding.buttonBarView.setUpSubscriptionButtonBar(true)
        } else {
            // 選択状態を解除する
            (adapter as JobOfferNonApplyListAdapter).allItems.forEach { item ->
                if (item != null && item.dataType == 0 && item.isSelectDate) {
                    item.isSelectDate = false
                }
            }
            (adapter as JobOfferNonApplyListAdapter).notifyDataSetChanged()
            (binding as FragmentJobofferNonApplyListBinding).buttonBarView.setUpSubscriptionButtonBar(false)
            // The clear event is sent only when select mode ends, and only when trackingEnabled is
            // set.
            if (trackingEnabled) {
                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_NO_APPLY_POST_CHECK_CLEAR,
                    linkedMapOf<String, Any>("&&c24" to "noApply")
                )
            }
        }

        (binding as FragmentJobofferNonApplyListBinding).filterBarView.setSelectedMode(isSelectMode)
        refreshFilterBar()
        // the screen's title and 選択/キャンセル follow (also when an apply or decline ends select mode)
        org.greenrobot.eventbus.EventBus.getDefault().post(galsanex.SelectModeChangedEvent(0, 0, "REQUEST_CODE_NOT_APPLY_JOB_OFFER_LIST", isSelectMode))
    }

    /** 画面の「選択」「キャンセル」ボタン（タグ 3）で選択モードを切り替え、画面のタイトルとボタンへ知らせる */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEventMainThread(event: jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.ItemTagClickListener.TagClickEvent) {
        // Tag clicks from any list arrive here; only an event whose position equals this list's
        // type code toggles select mode.
        if (event.position != listType.code) return
        onSelectChanged()
    }

    /**
     * Always NO_APPLICABLE; onEventMainThread compares its code with the position of each tag
     * click.
     */
    override val listType: ApplicableFilter get() {
        return BaseJobOfferListFragment.ApplicableFilter.NO_APPLICABLE
    }

    fun onItemReceived(event: JobOfferEvents.ResponseEvent) {
        (viewModel as JobOfferNonApplyListViewModel).onShowAccessTokenExpiredDialog(event.response)
    }

    /**
     * Does nothing once the fragment is detached, because the request needs requireContext.
     * Otherwise it asks for the next page; for example, pageNo 2 becomes previousPageNo 2 and
     * pageNo 3.
     */
    override fun onLoadMore() {
        if (!isAdded) return
        isLoading = true
        previousPageNo = pageNo
        pageNo = previousPageNo + 1
        // With the "footer" tag, successJobOfferNonApplyListEvent appends the page instead of
        // replacing the list.
        currentTag = "footer"

        // The request time is stored in the shared field and also passed to the view model.
        lastRequestTime = System.currentTimeMillis()
        (viewModel as JobOfferNonApplyListViewModel).loadMoreJobOffers(
            requireContext(),
            pageNo,
            lastRequestTime,
            currentTag,
            this
        )
    }

    /**
     * Lets the base class reach the button bar inside this fragment's own binding type.
     */
    override fun getButtonBar(): JobOfferListButtonBarView {
        return (binding as FragmentJobofferNonApplyListBinding).buttonBarView
    }

    override fun getFilterBar(): JobofferListFilterBarView {
        return (binding as FragmentJobofferNonApplyListBinding).filterBarView
    }

    /**
     * Marks the list as fully read so no further pages are asked for, then queues the error
     * display on the handler instead of running it inside the view model's callback.
     */
    override fun onRefreshTriggered(event: NonApplyListEvent.ListResult) {
        allRead = true
        handler.post { errorJobOfferNonApplyListEvent(event) }
    }

    /**
     * Reads the keys that onSaveInstanceState writes; when a key is missing, Bundle returns false
     * and 0, so a fresh bundle restarts paging at page 0.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        if (savedInstanceState != null) {
            allRead = savedInstanceState.getBoolean("EXTRA_ALL_READ")
            pageNo = savedInstanceState.getInt("EXTRA_PAGE")
        }
    }

    /**
     * 保存済みの一覧があれば復元し、なければ一覧を再取得する
     */
    override fun getInitListData(savedInstanceState: Bundle?) {
        (binding as FragmentJobofferNonApplyListBinding).progressBar.visibility = View.VISIBLE
        // Runs in the fragment's lifecycleScope, so the read and the merge stop if the fragment is
        // destroyed.
        lifecycleScope.launch {
            val helper = cacheHelper
            val key = savedInstanceState?.getString("ARG_KEY_SAVE_INSTANCE_STATE_HELPER_KEY") ?: ""
            // first() takes one emission from the helper's flow; null means nothing was stored
            // under the key.
            val initObj = helper
                .getSaveInstanceStateData(
                    requireContext(),
                    JobOfferListDto::class.java,
                    key
                )
                .first() as JobOfferListDto?
            if (initObj != null) {
                val itemDtoList = initObj.items
                val entries = jobOfferCache.store.entries
                val items = itemDtoList.filterNotNull()
                val detailResults = entries.detailResults
                val folderChanges = entries.folderChanges

                // 一覧にない求人が "3" へ移動していれば一覧を取り直す
                val needsReload = detailResults.any { entry ->
                    val detail = entry.event
                    if (!ApiResponseUtil.isSuccess(detail.responseDto)) return@any false
                    val folderTypeCode = BaseJobOfferListFragment.getFolderTypeCode(detail) ?: return@any false
                    // An offer that is already among the saved rows never forces a reload. Only a
                    // successful detail result with a folder code, for an offer that is not in the
                    // list, can do so. For example, an offer moved to "3" on the detail screen but
                    // absent from the saved rows needs a fresh fetch to appear.
                    if (items.any { it.listDto?.jobofferManagementNo == detail.responseDto.jobofferManagementNo }) {
                        return@any false
                    }
                    folderTypeCode == "3"
                }

                // On reload the cache is cleared and an empty list is returned; the isNotEmpty
                // check below then fails and control drops to refreshList.
                val restoredItems: List<JobOfferListItem> = if (needsReload) {
                    jobOfferCache.store.entries.clear()
                    emptyList()
                } else {
                    val list = ArrayList<JobOfferListItem>()
                    for (item in items) {
                        // Only job rows take detail and folder results; every other row is copied
                        // across unchanged below.
                        if (item.dataType == 0) {
                            // 詳細画面での変更結果を一覧の項目に反映する
                            for (entry in detailResults) {
                                val detail = entry.event
                                if (!ApiResponseUtil.isSuccess(detail.responseDto)) continue
                                val folderTypeCode =
                                    BaseJobOfferListFragment.getFolderTypeCode(detail) ?: continue
                                if (item.listDto?.jobofferManagementNo == detail.responseDto.jobofferManagementNo) {
                                    // Codes "0", "1" and "2" hide the row because it has left this
                                    // list, "3" keeps it visible, and "99999" only clears the
                                    // selection and sets readFlag to "0". Any other code leaves
                                    // the row as it is. Every matching entry is applied in turn,
                                    // so a later one overrides an earlier one.
                                    when (folderTypeCode) {
                                        "0" -> {
                                            item.listDto?.folderTypeCode = "0"
                                            item.isSelectDate = false
                                            item.visibility = View.GONE
                                        }
                                        "1" -> {
                                            item.listDto?.folderTypeCode = "1"
                                            item.isSelectDate = false
                                            item.visibility = View.GONE
                                        }
                                        "2" -> {
                                            item.listDto?.folderTypeCode = "2"
                                            item.isSelectDate = false
                                            item.visibility = View.GONE
                                        }
                                        "3" -> {
                                            item.listDto?.folderTypeCode = "3"
                                            item.isSelectDate = false
                                            item.visibility = View.VISIBLE
                                        }
                                        "99999" -> {
                                            item.isSelectDate = false
                                            item.listDto?.readFlag = "0"
                                        }
                                    }
                                }
                            }
                            // フォルダ移動結果を反映する
                            for (change in folderChanges) {
                                if (item.listDto?.jobofferManagementNo != change.jobofferManagementNo) continue
                                item.listDto?.folderTypeCode = change.folderTypeCode
                                item.visibility = View.GONE
                                item.isSelectDate = false
                                // Only the first matching folder move is applied. It hides the row
                                // whatever its code, even when a detail result had just made it
                                // visible.
                                break
                            }
                            list.add(item)
                            continue
                        }
                        list.add(item)
                    }
                    // Clearing after the merge keeps the same results from being applied again on
                    // a later restore.
                    jobOfferCache.store.entries.clear()
                    list
                }

                // The saved rows are reused only when at least one job row is still visible; a
                // list whose rows were all hidden is fetched again instead.
                if (restoredItems.isNotEmpty() &&
                    restoredItems.any { it.dataType == 0 && it.visibility == View.VISIBLE }
                ) {
                    // The adapter is changed on the handler's queue; restoredItems is already
                    // built, so removing the saved data right after queuing the post doesn't
                    // affect it.
                    handler.post {
                        val listAdapter = adapter as JobOfferNonApplyListAdapter
                        listAdapter.clear()
                        listAdapter.addAll(restoredItems)
                        listAdapter.notifyDataSetChanged()
                        updateEmptyState()
                    }
                    // Saved data is dropped once it has been used, so the same key can't feed a
                    // second restore.
                    helper.removeSaveInstanceStateData(requireContext(), key)
                    return@launch
                }
            }
            // This is reached when nothing was saved, when a reload is needed, or when no visible
            // job row is left. The empty tag takes the default branch of refreshList, which
            // clears the adapter and shows the progress bar.
            jobOfferCache.store.entries.clear()
            refreshList("")
            // The saved data is removed on this path too, whether or not it was read.
            helper.removeSaveInstanceStateData(requireContext(), key)
        }
    }

    fun errorJobOfferNonApplyListEvent(event: NonApplyListEvent.ListResult) {
        lifecycleScope.launch {
            // withStarted waits until the lifecycle is at least STARTED before the block touches
            // views, so an error that arrives while the screen is stopped is shown later.
            withStarted {
                val nonApplyCount = (adapter as JobOfferNonApplyListAdapter).allItems
                    .filterNotNull()
                    .filter { it.dataType == 0 && it.visibility == View.VISIBLE }
                    .size
                val message = ApiResponseUtil.getErrorMessage(
                    requireContext(),
                    event.response,
                    resources.getString(R.string.message_api_default_error_internal)
                )
                val binding = binding as FragmentJobofferNonApplyListBinding
                val listAdapter = adapter as JobOfferNonApplyListAdapter

                // A failed pull-to-refresh over visible rows keeps them: rows of dataType 5 are
                // removed and the error row goes to index 0. With 4 visible rows the user sees the
                // error above those 4 rows; with 0 visible rows the list is replaced by a single
                // LIST_ERROR row and paging stops.
                if ("pulltorefresh" == event.tag && nonApplyCount > 0) {
                    listAdapter.allItems
                        .filterNotNull()
                        .filter { it.dataType == 5 }
                        .forEach { item -> listAdapter.remove(item) }
                    listAdapter.insert(
                        JobOfferListItem(JobOfferListItem.ItemType.PULL_TO_REFRESH_ERROR, message!!),
                        0
                    )
                } else {
                    allRead = true
                    listAdapter.clear()
                    listAdapter.add(JobOfferListItem(JobOfferListItem.ItemType.LIST_ERROR, message!!))
                }
                listAdapter.notifyDataSetChanged()
                updateEmptyState()
                updateView()
                // The adapter is set on the list view again after its contents change.
                binding.listView.adapter = listAdapter
            }
        }
    }

    /**
     * Starts again from page 0. allRead and loadedCount are reset, and previousPageNo keeps the
     * page that was showing. "returnfromchildrefresh" and "tabselectrefresh" send an empty tag and
     * leave the rows on screen until the answer replaces them. "pulltorefresh" keeps its tag so a
     * failure can keep the rows. Any other tag clears the list at once and shows the progress bar.
     */
    override fun refreshList(tag: String) {
        allRead = false
        lastRequestTime = System.currentTimeMillis()
        previousPageNo = pageNo
        pageNo = 0
        loadedCount = 0
        currentTag = tag

        when (tag) {
            "returnfromchildrefresh" -> currentTag = ""
            "pulltorefresh" -> Unit
            "tabselectrefresh" -> currentTag = ""
            else -> {
                (adapter as JobOfferNonApplyListAdapter).clear()
                (binding as FragmentJobofferNonApplyListBinding).progressBar.visibility = View.VISIBLE
            }
        }

        (viewModel as JobOfferNonApplyListViewModel).loadList(
            requireContext(),
            pageNo,
            lastRequestTime,
            currentTag,
            this
        )
    }

    /**
     * Returns the same event level every time.
     */
    override fun getPageType(): ResumeEvent.EventLevel {
        (adapter as JobOfferNonApplyListAdapter).allItems.filterNotNull()
        return ResumeEvent.EventLevel.JOBOFFER_NOT_APPLY_LIST
    }

    override fun getProgressBar(): ProgressBar {
        return (binding as FragmentJobofferNonApplyListBinding).progressBar
    }

    fun onSuccessEvent(event: NonApplyListEvent.DetailResult) {
        (viewModel as JobOfferNonApplyListViewModel).onShowAccessTokenExpiredDialog(event.responseDto)
    }

    /**
     * Successful list answers are queued on the handler, like failures, rather than handled inside
     * the view model's callback.
     */
    override fun onSuccessMessage(event: NonApplyListEvent.ListResult) {
        handler.post { successJobOfferNonApplyListEvent(event) }
    }

    fun onSubscriptionSuccess(list: List<*>) {
    }

    /**
     * The adapter gets the shared view model and a click handler bound to this fragment; expanded
     * follows isSelectMode, so a new adapter matches the current mode.
     */
    override fun createAdapter(): JobOfferListAdapter<JobOfferListItem> {
        val activity = requireActivity()
        val adapter: JobOfferListAdapter<JobOfferListItem> = JobOfferNonApplyListAdapter(
            activity,
            viewModel as JobOfferNonApplyListViewModel,
            ViewClickHandler(7, this)
        )
        adapter.expanded = isSelectMode
        return adapter
    }

    /**
     * Inflated with attachToRoot false; the caller attaches the returned root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding = DataBindingUtil.inflate<FragmentJobofferNonApplyListBinding>(
            inflater,
            R.layout.fragment_joboffer_non_apply_list,
            container,
            false
        )
        return binding
    }

    /**
     * The view model is scoped to the activity, so ViewModelProvider can return an instance that
     * already exists; load is still called each time this method runs.
     */
    override fun createViewModel(): JobOfferListViewModel {
        val viewModel: JobOfferListViewModel =
            ViewModelProvider(requireActivity()).get(JobOfferNonApplyListViewModel::class.java)

        viewModel.load(3, System.currentTimeMillis(), false)
        return viewModel
    }

    fun successJobOfferNonApplyListEvent(event: NonApplyListEvent.ListResult) {
        lifecycleScope.launch {
            withStarted {
                val listView = (binding as FragmentJobofferNonApplyListBinding).listView
                val listAdapter = adapter as JobOfferNonApplyListAdapter
                // A first-page response replaces the whole list with its items. A later page is
                // appended after the loading footer of the previous page is removed.
                if ("footer" == event.tag) {
                    // On a later page, the last row is removed only when it isn't a job row, which
                    // is where the previous page left its loading footer.
                    listAdapter.allItems.lastOrNull()?.takeIf { it.dataType != 0 }?.let { listAdapter.remove(it) }
                } else {
                    // A first page scrolls back to the top before the old rows are cleared.
                    listView.setSelection(0)
                    listAdapter.clear()
                }
                val response = event.response

                val items: MutableList<JobofferListResponse.JobofferItem> =
                    response?.jobofferList?.toMutableList() ?: ArrayList()
                // 送信日時の新しい順に並べる
                items.sortWith(Comparator { o1, o2 ->
                    o1.sendDate?.let { o2.sendDate?.compareTo(it) } ?: 0
                })

                for (item in items) {
                    listAdapter.add(JobOfferListItem(item))
                }

                // Once allRead is set, counting stops until refreshList resets it. With newCount
                // 45 and pages of 20, 20 and 5, loadedCount becomes 20, 40 and then 45, which
                // marks the list as read. A missing newCount counts as 0, so any page then ends
                // paging.
                synchronized(lock) {
                    if (!allRead) {
                        loadedCount += items.size
                        allRead = loadedCount >= (response?.newCount ?: 0)
                    }
                }

                // リストフッターを状態に応じて追加
                if (!allRead) {
                    // The loading footer is added only while more pages remain, and it is the row
                    // that the next "footer" answer removes.
                    listAdapter.add(JobOfferListItem(JobOfferListItem.ItemType.ADDITIONAL_LOADING_FOOTER, ""))
                }
                // リストの更新
                listAdapter.notifyDataSetChanged()
                listView.adapter = listAdapter

                updateEmptyState()
                updateView()
            }
        }
    }

    /**
     * Folder type "3" belongs to this list; this matches the restore merge, where only "3" keeps a
     * row visible.
     */
    override fun isTargetFolderType(folderTypeCode: String?): Boolean = "3" == folderTypeCode

    /**
     * A failed load ends paging and is shown the same way as in onRefreshTriggered.
     */
    override fun onLoadFailed(event: NonApplyListEvent.ListResult) {
        allRead = true
        handler.post { errorJobOfferNonApplyListEvent(event) }
    }

    /**
     * Only visible rows are counted, so a list whose rows are all hidden by folder moves is
     * fetched again.
     */
    override fun refreshIfEmpty(tag: String) {
        if ((adapter as JobOfferNonApplyListAdapter).visibleItems.size < 1) {
            refreshList(tag)
        }
    }

    /**
     * Each collect suspends for as long as its flow keeps emitting, so each stream gets its own
     * coroutine. They run in lifecycleScope, not in the view's scope, and stop when the fragment
     * is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            (viewModel as JobOfferNonApplyListViewModel).listResponse.collect { response ->
                onListResponse(response)
            }
        }
        lifecycleScope.launch {
            (viewModel as JobOfferNonApplyListViewModel).detailResult.collect { event ->
                onSuccessEvent(event)
            }
        }
        lifecycleScope.launch {
            (viewModel as JobOfferNonApplyListViewModel).responseEvent.collect { event ->
                onItemReceived(event)
            }
        }
        lifecycleScope.launch {
            (viewModel as JobOfferNonApplyListViewModel).subscriptionResult.collect { list ->
                onSubscriptionSuccess(list)
            }
        }
        lifecycleScope.launch {
            (viewModel as JobOfferNonApplyListViewModel).folderEvent.collect { event ->
                onJobOfferFolderEvent(event, null)
            }
        }
        lifecycleScope.launch { galsanex.SharedFlowReceptionCoroutine(this@JobOfferNonApplyListFragment).run() }
        // a tapped cell opens the offer's detail
        lifecycleScope.launch { galsanex.SharedFlowReceptionSettingCollector(this@JobOfferNonApplyListFragment).run() }
        // The observer is given this fragment and follows its lifecycle.
        lifecycle.addObserver(jp.co.solnevan.agent.pdt.android.activity.EventBusLifecycleObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the binding first; only after that can the list view get the
        // adapter.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        (binding as FragmentJobofferNonApplyListBinding).listView.adapter = adapter
        // isRestored is set only when the fragment is recreated from saved state, and onResume
        // sends the page-view events only in that case.
        if (savedInstanceState != null) isRestored = true
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // The scroll listener is put back unless skipScrollListener was set or the list is empty;
        // the flag is cleared on every resume, so it skips one resume only.
        if (!skipScrollListener && !(adapter as JobOfferNonApplyListAdapter).isEmpty) {
            (binding as FragmentJobofferNonApplyListBinding).listView.setOnScrollListener(InfiniteScrollListener())
        }
        skipScrollListener = false

        val application = requireActivity().application as PDTApplication
        // The resume flag is consumed only when the login flag was not set, because ||
        // short-circuits. After a login, PUSH_OPEN_APP is sent and the resume flag stays as it is.
        val isLoggedIn = application.consumeLoginFlag()
        if (isLoggedIn || application.consumeResumeFlag()) {
            if (isLoggedIn) {
                analyticsTracker.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, application)
            } else {
                analyticsTracker.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, application)
            }
            dorderiaTracker.resetTracker()
        }
        // The banner values go into &&c22 and &&v22 only when the interview info and its display
        // flag both exist; otherwise the page event is sent with an empty map.
        if (isRestored) {
            val params = LinkedHashMap<String, Any>()
            val caInterviewInfo = mCaInterviewGetInfoModel.info
            if (caInterviewInfo != null) {
                val dispFlg = caInterviewInfo.caInterviewInputDispFlg
                if (dispFlg != null) {
                    val value = Utils.getBannerType(dispFlg, caInterviewInfo.firstInterviewDate)
                    params["&&c22"] = value
                    params["&&v22"] = value
                }
            }
            analyticsTracker.track(AnalyticsEvent.JOBOFFER_NO_APPLY_POST_P, params)
            KarteTracker.trackView(KarteViewEventTracker.JobofferNoApplyPostPage)
        }
        (binding as FragmentJobofferNonApplyListBinding).listView.invalidateViews()
    }

    /**
     * Rows are parked in the cache only when at least one job row exists, and every row is stored,
     * footer and error rows included. allRead and pageNo are always written, for onRestoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val jobOfferItems = (adapter as JobOfferNonApplyListAdapter).allItems
            .filterNotNull()
            .filter { it.dataType == 0 }

        // 求人があれば一覧をキャッシュに退避し、そのキーを保存する
        if (jobOfferItems.size > 0) {
            val helper = cacheHelper
            val key = SaveInstanceStateKeys.createKey()
            SaveInstanceStateKeys.putKey(outState, key)
            val context = requireContext()
            val dto = JobOfferListDto()
            dto.items = (adapter as JobOfferNonApplyListAdapter).allItems
            helper.updateSaveInstanceStateData(context, key, dto)
        }

        outState.putBoolean("EXTRA_ALL_READ", allRead)
        outState.putInt("EXTRA_PAGE", pageNo)
    }

    /**
     * Acts only on a row found by its code whose bookmark is still executing; unknown codes and
     * rows that are idle are ignored. The row is deselected, shown again, marked idle, and a check
     * result is posted with its company name and job heading.
     */
    fun onRemoveRequest(code: String) {
        val index = (adapter as JobOfferNonApplyListAdapter).indexOfCode(code)
        if (index < 0) return

        val item = (adapter as JobOfferNonApplyListAdapter).getItem(index) ?: return
        if (!item.isBookmarkExecuting) return

        val listAdapter = adapter as JobOfferNonApplyListAdapter
        listAdapter.setItemSelected(index, false, false)
        item.visibility = View.VISIBLE
        item.isBookmarkExecuting = false
        listAdapter.notifyDataSetChanged()
        BaseJobOfferListFragment.postCheckResult(code, item.listDto?.corpName, item.listDto?.jobHeading)
    }

    /**
     * A null code, or a code equal to the row's current folder type, changes nothing. Otherwise
     * the row is marked read. Moving it to "3" selects it and sets its status; any other code
     * updates its status and unchecks it.
     */
    fun onItemClick(itemDto: ListItemState, code: String?) {
        if (code == null) return

        if (code != itemDto.listDto?.folderTypeCode) {
            val index = (adapter as JobOfferNonApplyListAdapter).indexOfCode(itemDto.listDto?.jobofferManagementNo)
            if (index >= 0) {
                (adapter as JobOfferNonApplyListAdapter).markRead(index)
                if (code == "3") {
                    val listAdapter = adapter as JobOfferNonApplyListAdapter
                    listAdapter.setItemSelected(index, true, true)
                    listAdapter.setStatusAt(index, "3")
                    listAdapter.applyStatus(index, "3")
                    listAdapter.notifyDataSetChanged()
                } else {
                    val listAdapter = adapter as JobOfferNonApplyListAdapter
                    listAdapter.updateStatusAt(index, code, false)
                    listAdapter.uncheckAt(index)
                    listAdapter.applyStatus(index, code)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Works like onRemoveRequest, but without checking whether a bookmark is executing.
     */
    fun onFavoriteRemoved(code: String) {
        val index = (adapter as JobOfferNonApplyListAdapter).indexOfCode(code)
        if (index < 0) return
        val item = (adapter as JobOfferNonApplyListAdapter).getItem(index) ?: return
        val listAdapter = adapter as JobOfferNonApplyListAdapter
        listAdapter.setItemSelected(index, false, false)
        item.visibility = View.VISIBLE
        listAdapter.notifyDataSetChanged()
        BaseJobOfferListFragment.postCheckResult(code, item.listDto?.corpName, item.listDto?.jobHeading)
    }

    override fun refreshAdapter() {
        (binding as FragmentJobofferNonApplyListBinding).listView.adapter = adapter
    }

    /**
     * The folder update is queued on the handler, and the management numbers string goes to the
     * view model unchanged.
     */
    fun onJobOfferRequest(
        jobOfferManagementNos: String,
        folderTypeCode: String
    ) {
        handler.post {
            (viewModel as JobOfferNonApplyListViewModel).updateFolder(
                requireContext(),
                jobOfferManagementNos,
                folderTypeCode
            )
        }
    }

    /** 一覧の表示 (空の表示・ボタンバー) を直す。 */
    override fun updateEmptyView() = updateEmptyState()

    /** 一覧の表示を直し、文言があればトーストで出す。 */
    fun showMessage(message: String) {
        // The list display is always updated; a toast is shown only when the message isn't empty.
        updateEmptyState()
        if (message.isNotEmpty()) {
            android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
