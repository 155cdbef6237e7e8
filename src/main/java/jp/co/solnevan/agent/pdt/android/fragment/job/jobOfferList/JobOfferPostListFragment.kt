/*
 * Shows a job offer list that runs in one of three modes: the normal paged list, a scout
 * information guidance row, or an interview guidance row. Loads start from refreshList or
 * onLoadMore and go through the view model. Their callbacks post work to handler, and that work
 * rebuilds the adapter and then calls refreshPostList, which sets up the button bar, filter bar,
 * swipe refresh and scroll listener from the item dataTypes present. Paging state, allRead and the
 * analytics tracking lists are shared across these paths and are written to the saved state
 * bundle. onSaveInstanceState stores the adapter items through a save-state helper, and
 * getInitListData reads them back, applies cached bookmark and folder changes, and then either
 * reuses the list or reloads it.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import app.chart.JobOfferPostListAdapter
import analytics.AnalyticsEvent
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import helper.ActivityHelper as ApiResultUtils
import repository.JobOfferUpdateRepository
import valdaBex.ValdaBexViewModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.analytics.DorderiaAction
import app.core.ApiRepository
import app.databinding.FragmentJobOfferPostListBinding
import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import di.ApplicationComponentImpl
import app.dto.JobOfferPostListItem as JobofferItemDto
import app.dto.JobOfferPostListItem as JobofferPostItemDto
import events.ApiErrorEvent
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import app.jobOffer.AnalyticsScreen as ListType
import app.jobOffer.AdditionalLoadingErrorRunnable
import app.jobOffer.DescriptionLabelDialogCoroutine
import app.jobOffer.FragmentActionRunnable
import app.jobOffer.ItemComparator
import app.task.DispatchRunnable
import app.jobOffer.JobOfferListTask
import app.jobOffer.ListUpdateTask
import app.jobOffer.PullToRefreshErrorRunnable
import app.jobOffer.ViewTaskRunnable
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DescriptionLabelDialogFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import jp.co.solnevan.agent.pdt.android.view.TabId
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.ResumeGuidanceCoroutine
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.additionJobOfferPostList
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.getJobOfferPostList
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import helper.JobOfferTagHelper as JobOfferLabelUtils
import app.preference.PreferenceHelper
import app.contracts.BaseResponse as BaseResponseDto
import app.contracts.InterviewInfo as GuidanceResponseDto
import app.dto2.FolderListDto as JobOfferListFolderDto
import app.text2.ResumeEvent as ScreenLogger
import app.draw.SaveStateKeyUtil as SaveStateKeys
import app.net.StringUtils as TextUtil

/**
 * The base class supplies binding, adapter, viewModel, handler, paging fields and lock. The two
 * listener interfaces let the dialog and the view model call back into this fragment.
 */
class JobOfferPostListFragment : BaseJobOfferListFragment<FragmentJobOfferPostListBinding, JobOfferPostListViewModel, JobOfferPostListAdapter, JobofferPostItemDto>(), DescriptionLabelDialogFragment.DescriptionLabelListener, JobOfferPostListViewModel.JobOfferPostListListener {

    /**
     * Resolved on first use from the application, so it can only be read while an activity is
     * attached.
     */
    private val saveStateHelper by lazy { (requireActivity().application as PDTApplication).saveInstanceStateHelper }

    /**
     * Shared repository whose store.bookmarkChanges holds bookmark, folder and apply results;
     * getInitListData reads these and then clears them.
     */
    private val jobOfferCache by lazy { JobOfferUpdateRepository.instance }

    /** Dorderia への送信 */
    val analyticsManager: AnalyticsManager by lazy {
        (requireActivity().application as PDTApplication).applicationComponent.analyticsManagerProvider.get()
    }

    /**
     * Scoped to the activity, so currentTab and getFlag are shared with the host rather than owned
     * by this fragment.
     */
    private val valdaBexViewModel: ValdaBexViewModel by lazy {
        ViewModelProvider(requireActivity())[ValdaBexViewModel::class.java]
    }

    /**
     * Set by injectDependencies at the start of onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsModel: AnalyticsTracker
    lateinit var dorderiaModel: AnalyticsManager
    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var sharedModel: AccessTokenStore
    lateinit var listModel: ApiRepository

    /**
     * Management numbers whose cassette display, or search-hit display, has already been tracked,
     * so each is sent once per load; refreshList clears them and the saved state bundle keeps
     * them.
     */
    private var trackedCassetteNoList: MutableList<String> = ArrayList()
    private var trackedSearchHitCassetteNoList: MutableList<String> = ArrayList()
    /**
     * trackedResumeGuidance records that the profile cassette display was sent;
     * saveTrackedResumeGuidance keeps that value from onPause so onResume can put it back when
     * restoring.
     */
    private var trackedResumeGuidance = false
    private var saveTrackedResumeGuidance = false

    /**
     * Passes the adapter's zeroCasesCount and the list view to the base applyListEvent.
     */
    fun handleListEvent(event: ApiRepository.ResultHolder, action: JobOfferListViewModel.ListAction?) {
        applyListEvent(event, action, adapter.zeroCasesCount, binding.list)
    }

    override fun onCloseRequested() { }

    /**
     * The fully qualified class name serves as the page name.
     */
    fun getPageName(): String = JobOfferPostListFragment::class.java.name

    /**
     * Casts applicationComponent to ApplicationComponentImpl, so any other component type throws
     * ClassCastException here.
     */
    fun injectDependencies() {
        val app = requireActivity().application as PDTApplication
        val appComponent = app.applicationComponent as ApplicationComponentImpl
        analyticsModel = appComponent.analyticsTrackerProvider.get()
        dorderiaModel = appComponent.dorderiaModelProvider.get()
        siteCatalystModel = appComponent.siteCatalystModelProvider.get()
        sharedModel = appComponent.accessTokenStoreProvider.get()
        listModel = appComponent.apiRepositoryProvider.get()
    }

    /**
     * Counts the non-null adapter items whose dataType is 0, 5 or 3. For dataTypes [0, 0, 9, 3]
     * the result is 3. onSaveInstanceState saves the items only when this count is above zero.
     */
    fun getPostItemCount(): Int {
        val entries = adapter.allItems.filterNotNull()
        val filteredItems = entries.filter { it.dataType == 0 || it.dataType == 5 || it.dataType == 3 }
        return filteredItems.size
    }

    /**
     * Runs after every list rebuild. It always clears the progress bar and isLoading, then picks a
     * mode: dataType 3 wins over 5, and 5 wins over the normal list. A list holding both a 3 and a
     * 5 row therefore shows the scout information mode.
     */
    fun refreshPostList() {
        binding.progressBar.visibility = View.GONE
        isLoading = false

        val entries = adapter.allItems.filterNotNull()
        // 3: scout information, 5: interview guidance
        if (BaseJobOfferListFragment.hasViewType(entries, 3)) {
            // Guidance rows have nothing to select, so the button bar gets no items and select
            // mode is left if it was on.
            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(null)
            buttonBar.setUpSubscriptionButtonBar(false)

            if (isSelectMode) {
                toggleSelectMode()
            }

            showListType(ListType.SCOUT_INFORMATION)

            // Turning off refresh interception and removing the scroll listener disables
            // pull-to-refresh, paging and display tracking while only a guidance row is shown.
            val swipeRefreshLayout = swipeRefresh()
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.interceptEnabled = false
            binding.list.setOnScrollListener(null)
            binding.filterBar.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else if (BaseJobOfferListFragment.hasViewType(entries, 5)) {
            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(null)
            buttonBar.setUpSubscriptionButtonBar(false)

            if (isSelectMode) {
                toggleSelectMode()
            }

            showListType(ListType.INTERVIEW_GUIDANCE)

            val swipeRefreshLayout = swipeRefresh()
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.interceptEnabled = false
            binding.list.setOnScrollListener(null)
            binding.filterBar.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            // Only dataType 0 rows are job offers the button bar can act on.
            val itemList = entries.filter { it.dataType == 0 }

            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(itemList)
            buttonBar.setUpSubscriptionButtonBar(isSelectMode)

            binding.filterBar.refreshFilterBar()
            showListType(ListType.JOBOFFER_LIST)

            val swipeRefreshLayout = swipeRefresh()
            swipeRefreshLayout.isRefreshing = false
            // interceptEnabled is turned back on because the guidance branches switch it off.
            swipeRefreshLayout.interceptEnabled = true

            // A new listener replaces any earlier one; it drives infinite scrolling and display
            // tracking.
            val scrollListener = ScrollListener()
            binding.list.setOnScrollListener(scrollListener)

            binding.filterBar.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE

            // The label description dialog is offered only while the fragment is attached and some
            // dataType 0 item is visible. It waits until the lifecycle is at least started.
            if (isAdded) {
                val noOfferIds = entries.filter { it.dataType == 0 && it.visibility == View.VISIBLE }
                if (noOfferIds.size != 0) {
                    lifecycleScope.launchWhenStarted {
                        DescriptionLabelDialogCoroutine(this@JobOfferPostListFragment).invoke()
                    }
                }
            }

            // Only the normal list mode notifies refreshNotifier, and only when one is set.
            refreshNotifier.value?.notifyRefreshed()
        }
    }

    /**
     * Flips isSelectMode and keeps the adapter, button bar and filter bar in step. Entering passes
     * the dataType 0 rows to the button bar. Leaving clears isSelectDate on every dataType 0 row
     * and redraws the list.
     */
    fun toggleSelectMode() {
        isSelectMode = !isSelectMode
        adapter.setAnimating(isSelectMode)
        if (isSelectMode) {
            val items: MutableList<JobofferItemDto> = ArrayList()
            for (entry in adapter.allItems) {
                if (entry != null && entry.dataType == 0) {
                    items.add(entry)
                }
            }
            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(items)
            buttonBar.setUpSubscriptionButtonBar(true)
        } else {
            for (entry in adapter.allItems) {
                if (entry != null && entry.dataType == 0 && entry.isSelectDate) {
                    entry.isSelectDate = false
                }
            }
            adapter.notifyDataSetChanged()
            binding.buttonBar.setUpSubscriptionButtonBar(false)
            // The check-clear event is sent only while the host's current tab is the job offer
            // tab.
            if (valdaBexViewModel.currentTab == TabId.TAB_ID_JOBOFFER) {
                val tracker = analyticsTracker
                val event = AnalyticsEvent.JOBOFFER_POST_CHECK_CLEAR
                val params: MutableMap<String, Any> = LinkedHashMap()
                // The c24 parameter carries the feed label that AppUtils.getJobFeedLabel returns
                // for 0.
                params["&&c24"] = AppUtils.getJobFeedLabel(0)
                tracker.track(event, params)
            }
        }
        binding.filterBar.setSelectedMode(isSelectMode)
        binding.filterBar.refreshFilterBar()
    }

    /** 一括応募・見送りを終えて選択モードを抜ける（ツールバーの「選択」も戻す） */
    override fun onSelectChanged() {
        // toggleSelectMode flips the flag instead of clearing it, so this call leaves select mode
        // only when select mode is currently on.
        toggleSelectMode()
        (activity as? jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity)?.refreshSelectButton()
    }

    /**
     * Always ALL for this list.
     */
    override val listType: ApplicableFilter get() {
        return ApplicableFilter.ALL
    }

    /**
     * Marks the list fully read, which stops paging, and posts onRefreshRequested, which replaces
     * the list with the scout information row.
     */
    override fun onRefresh() {
        allRead = true
        handler.post { onRefreshRequested() }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it moves to the next page: with pageNo
     * 2, previousPageNo becomes 2 and pageNo becomes 3. The "footer" tag labels the request as an
     * additional page load.
     */
    override fun onLoadMore() {
        if (!isAdded) return

        isLoading = true
        previousPageNo = pageNo
        pageNo = previousPageNo + 1

        currentTag = "footer"
        lastRequestTime = System.currentTimeMillis()
        // isLoading stays true until refreshPostList clears it after the page arrives.
        folderType?.let { keyword ->
            lifecycleScope.launch { additionJobOfferPostList(pageNo, lastRequestTime, requireContext(), keyword, currentTag ?: "", this@JobOfferPostListFragment, viewModel) }
        }
    }

    /**
     * Returns the button bar from the binding.
     */
    override fun getButtonBar(): JobOfferListButtonBarView = binding.buttonBar

    /**
     * The event must be non-null or the !! throws. Marks the list fully read and posts
     * AdditionalLoadingErrorRunnable.
     */
    override fun onItemOpened(event: ApiRepository.TaggedResponse?) {
        allRead = true
        handler.post(AdditionalLoadingErrorRunnable(this, event!!))
    }

    override fun getFilterBar(): JobofferListFilterBarView = binding.filterBar

    /**
     * Reads the keys that onSaveInstanceState writes. A missing array gives an empty list, and
     * missing booleans and page number fall back to false and 0 by Bundle defaults.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            trackedCassetteNoList = it.getStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST")?.toMutableList() ?: ArrayList()
            trackedSearchHitCassetteNoList = it.getStringArray("EXTRA_TRACKED_SEARCH_HIT_CASSETTE_NO_LIST")?.toMutableList() ?: ArrayList()
            trackedResumeGuidance = it.getBoolean("EXTRA_TRACKED_RESUME_GUIDANCE")
            saveTrackedResumeGuidance = it.getBoolean("EXTRA_SAVE_TRACKED_RESUME_GUIDANCE")
            allRead = it.getBoolean("EXTRA_ALL_READ")
            pageNo = it.getInt("EXTRA_PAGE")
        }
    }

    /**
     * The event must be non-null. Marks the list fully read and posts FragmentActionRunnable with
     * 1.
     */
    override fun onItemSelected(event: ApiRepository.TaggedResponse?) {
        allRead = true
        handler.post(FragmentActionRunnable(this, event!!, 1))
    }

    /**
     * Shows the progress bar, then in a coroutine looks up the items saved under the key stored in
     * the bundle. firstOrNull takes only the first value the helper's flow emits. If the restored
     * list is reused, it is posted to the adapter; if not, a full reload starts. Either way the
     * saved entry is removed afterwards.
     */
    override fun getInitListData(savedInstanceState: Bundle?) {
        getProgressBar().visibility = View.VISIBLE

        lifecycleScope.launch {
            val helper = saveStateHelper
            val key = savedInstanceState?.getString(SaveStateKeys.ARG_KEY) ?: ""
            val dto = helper.getSaveInstanceStateData(requireContext(), JobOfferListFolderDto::class.java, key).firstOrNull() as JobOfferListFolderDto?
            if (dto != null) {
                val itemDtoList = dto.items
                val cache = jobOfferCache
                val items = itemDtoList.filterNotNull()
                val merged: MutableList<JobofferItemDto> = ArrayList()
                var result: List<JobofferItemDto> = merged
                val store = cache.store
                val state = store.bookmarkChanges
                var discarded = false
                // A cached bookmark result for an item no longer in the list invalidates the restored list
                for (bookmarkResult in state.statusUpdates) {
                    val event = bookmarkResult.result
                    // Results whose response is not a success, or whose folderTypeCode is null,
                    // are skipped in both loops below.
                    if (!ApiResultUtils.isSuccess(event.response)) continue
                    val status = event.response.folderTypeCode ?: continue
                    if (items.any { TextUtil.equals(it.listDto?.jobofferManagementNo, event.response.jobofferManagementNo) }) continue
                    // Only a code "0" result for a number missing from the saved items discards
                    // the list. Example: saved items A and B with a cached "0" result for C means
                    // the cache is cleared, result becomes empty and the code below reloads. A "1"
                    // result for C is ignored.
                    if (status == "0") {
                        store.bookmarkChanges.clear()
                        result = emptyList()
                        discarded = true
                        break
                    }
                }
                if (!discarded) {
                    // Apply the cached bookmark and folder changes to the restored job offers
                    for (item in items) {
                        // Only dataType 0 rows receive cached changes; every other row is added
                        // unchanged.
                        if (item.dataType == 0) {
                            for (bookmarkResult in state.statusUpdates) {
                                val event = bookmarkResult.result
                                if (!ApiResultUtils.isSuccess(event.response)) continue
                                val status = event.response.folderTypeCode ?: continue
                                if (TextUtil.equals(item.listDto?.jobofferManagementNo, event.response.jobofferManagementNo)) {
                                    // "0" shows the row again, "1" and "2" hide it, and "99999"
                                    // only clears the new flag. Every matching result is applied
                                    // in order, so the last match decides the visibility.
                                    when (status) {
                                        "0" -> {
                                            item.listDto?.folderTypeCode = "0"
                                            item.isSelectDate = false
                                            item.visibility = View.VISIBLE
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
                                        "99999" -> {
                                            item.isSelectDate = false
                                            item.listDto?.newFlag = "0"
                                        }
                                    }
                                }
                            }
                            // The first matching folder move sets the folder code and hides the
                            // row.
                            for (folderMove in state.folderUpdates) {
                                if (!TextUtil.equals(item.listDto?.jobofferManagementNo, folderMove.jobofferManagementNo)) continue
                                item.listDto?.folderTypeCode = folderMove.folderTypeCode
                                item.visibility = View.GONE
                                item.isSelectDate = false
                                break
                            }
                            // The first matching apply update hides the row in the same way, and
                            // it runs after the folder moves.
                            for (folderUpdate in state.applyUpdates) {
                                if (!TextUtil.equals(item.listDto?.jobofferManagementNo, folderUpdate.jobofferManagementNo)) continue
                                item.listDto?.folderTypeCode = folderUpdate.folderTypeCode
                                item.visibility = View.GONE
                                item.isSelectDate = false
                                break
                            }
                            merged.add(item)
                            continue
                        }
                        merged.add(item)
                    }
                    // The cache is emptied once the changes are applied, so a later restore will
                    // not apply them a second time.
                    store.bookmarkChanges.clear()
                }
                val restoredItems = result
                // The restored list is reused only when it still has at least one visible dataType
                // 0 row. If every job offer became hidden, control falls through to a full reload.
                // The adapter update is posted to handler, and the saved entry is removed before
                // returning.
                if (restoredItems.isNotEmpty() && restoredItems.any { it.dataType == 0 && it.visibility == View.VISIBLE }) {
                    handler.post { adapter.clear(); adapter.addAll(restoredItems); adapter.notifyDataSetChanged(); refreshPostList() }
                    helper.removeSaveInstanceStateData(requireContext(), key)
                    return@launch
                }
            }
            // Fallback when nothing was saved or the restored list was rejected. refreshList("")
            // takes the else branch there, which empties the adapter and shows progress.
            jobOfferCache.store.bookmarkChanges.clear()
            refreshList("")
            helper.removeSaveInstanceStateData(requireContext(), key)
        }
    }

    /**
     * Resets paging to page 0 with loadedCount 0 and clears the tracking state, so every cassette
     * display is tracked again after the reload.
     */
    override fun refreshList(callType: String) {
        allRead = false
        lastRequestTime = System.currentTimeMillis()
        previousPageNo = pageNo
        pageNo = 0
        loadedCount = 0
        currentTag = callType
        trackedCassetteNoList.clear()
        trackedSearchHitCassetteNoList.clear()
        trackedResumeGuidance = false

        // Returning from a child screen and selecting a tab keep the current rows on screen and
        // send an empty tag. Pull-to-refresh keeps both the rows and its tag. Any other call type
        // empties the list and shows the progress bar.
        when (callType) {
            "returnfromchildrefresh", "tabselectrefresh" -> currentTag = ""
            "pulltorefresh" -> { }
            else -> {
                adapter.clear()
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        // Without a folderType no request is sent; the state reset above still applies.
        folderType?.let { keyword ->
            lifecycleScope.launch { viewModel.getJobOfferPostList(requireContext(), this@JobOfferPostListFragment, keyword, lastRequestTime, pageNo, currentTag ?: "") }
        }
    }

    /**
     * Chooses the logged page type with the same precedence as refreshPostList: scout information,
     * then interview guidance, then the normal list.
     */
    override fun getPageType(): ScreenLogger.EventLevel {
        val entries = adapter.allItems.filterNotNull()
        return if (BaseJobOfferListFragment.hasViewType(entries, 3)) {
            ScreenLogger.EventLevel.JOBOFFER_LIST_SCOUT_INFORMATION
        } else if (BaseJobOfferListFragment.hasViewType(entries, 5)) {
            ScreenLogger.EventLevel.JOBOFFER_LIST_INTERVIEW_GUIDANCE
        } else {
            ScreenLogger.EventLevel.JOBOFFER_LIST
        }
    }

    /**
     * The event must be non-null. Counts the visible dataType 0 rows and builds an error message
     * from the response, using the internal default message as the fallback. Both are then handed
     * to PullToRefreshErrorRunnable.
     */
    override fun onItemRemoved(event: ApiRepository.TaggedResponse?) {
        val entries = adapter.allItems.filterNotNull()
        val itemList = entries.filter { it.dataType == 0 && it.visibility == View.VISIBLE }
        val noOfferIdCount = itemList.size
        val context = context
        val defaultErrorMessage = resources.getString(R.string.message_api_default_error_internal)
        val errorMessage = ApiResultUtils.getErrorMessage(requireContext(), event!!.response, defaultErrorMessage)
        handler.post(PullToRefreshErrorRunnable(this, event, noOfferIdCount, errorMessage))
    }

    /**
     * Marks the list fully read and posts a switch to the interview guidance row.
     */
    override fun onSortChanged(responseDto: GuidanceResponseDto?) {
        allRead = true
        handler.post { onInterviewInfoRequested() }
    }

    override fun getProgressBar(): ProgressBar = binding.progressBar

    /**
     * Both onFilterChanged and onFolderChanged only forward the response on the default EventBus
     * as an ApiErrorEvent.
     */
    override fun onFilterChanged(responseDto: BaseResponseDto?) {
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    override fun onFolderChanged(responseDto: BaseResponseDto?) {
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    /**
     * For each item, finds its row by applyId and updates that row's status to the current
     * folderType.
     */
    fun onApplyNotItems(list: List<JobofferApplyNotItemDto>) {
        for (item in list) {
            adapter.updateStatusAt(adapter.indexOfCode(item.applyId), folderType, false)
        }
    }

    /**
     * Ignored while detached. The rebuild waits until getFlag emits true and then removes its
     * observers, so it runs once. The timestamp update and the resume guidance load below start
     * straight away and do not wait for the flag.
     */
    override fun onItemDeleted(event: ApiRepository.TaggedResponse?) {
        if (!isAdded) return

        handler.post {
            // Rebuilds the list from the response once the container is ready, then stops observing
            valdaBexViewModel.getFlag().observe(this) { ready ->
                if (ready) {
                    binding.list.setSelection(0)
                    val listView = binding.list
                    val listAdapter = adapter
                    listAdapter.clear()
                    // A null job offer list is treated as empty. The event must be non-null here,
                    // or the !! throws inside the observer.
                    val jobofferList = event!!.response.jobofferList ?: ArrayList()
                    // Sorting changes the response list in place before the rows are built.
                    Collections.sort(jobofferList, ItemComparator())
                    for (joboffer in jobofferList) {
                        listAdapter.add(JobofferPostItemDto(joboffer))
                    }
                    // Under lock, the loaded count grows by this page size, and allRead turns true
                    // once it reaches the server's total. With a total of 45 and pages of 20, 20
                    // and 5, allRead stays false at 20 and 40 and becomes true at 45.
                    synchronized(lock) {
                        if (!allRead) {
                            loadedCount += jobofferList.size
                            allRead = loadedCount >= event.response.jobofferCount
                        }
                    }
                    if (!allRead) {
                        // While more pages remain, a footer row is appended as the
                        // additional-loading indicator.
                        listAdapter.add(JobofferPostItemDto(JobofferPostItemDto.ItemKind.ADDITIONAL_LOADING_FOOTER, ""))
                    }
                    listAdapter.notifyDataSetChanged()
                    // The adapter is attached to the list view again after the rebuild, before
                    // refreshPostList sets up the screen.
                    listView.adapter = listAdapter
                    refreshPostList()
                    // The view tracking event is sent only when the fragment is resumed.
                    if (isResumed) {
                        onVisible()
                    }
                    valdaBexViewModel.getFlag().removeObservers(this)
                }
            }
        }
        lastRequestTime = System.currentTimeMillis()

        // The launch scope is passed to ResumeGuidanceCoroutine when it is invoked.
        lifecycleScope.launch { ResumeGuidanceCoroutine(this@JobOfferPostListFragment, viewModel, requireContext(), lastRequestTime)(this) }
    }

    /**
     * Uses viewLifecycleOwner, so it can only be called once the view exists. The adapter starts
     * expanded whenever select mode is already on, and label clicks go to LabelClickListener.
     */
    override fun createAdapter(): JobOfferPostListAdapter {
        val adapter = JobOfferPostListAdapter(requireActivity(), viewLifecycleOwner, viewModel, LabelClickListener())
        adapter.expanded = isSelectMode
        return adapter
    }

    /**
     * Inflates without attaching to the container and hands the binding to the view model, so the
     * view model must already exist when this runs.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJobOfferPostListBinding {
        val binding = DataBindingUtil.inflate<FragmentJobOfferPostListBinding>(inflater, R.layout.fragment_job_offer_post_list, container, false)
        viewModel.binding = binding
        return binding
    }

    /**
     * The view model is scoped to this fragment. onInitialize runs on every call, including when
     * the provider returns an instance that already exists.
     */
    override fun createViewModel(): JobOfferPostListViewModel {
        val vm = ViewModelProvider(this)[JobOfferPostListViewModel::class.java]
        vm.onInitialize()
        return vm
    }

    /**
     * Only the tab id "0" targets this list; null and every other id do not.
     */
    override fun isTargetFolderType(tabId: String?): Boolean = "0" == tabId

    /**
     * Posts ViewTaskRunnable with 1 when busy becomes visible, and DispatchRunnable with 3
     * otherwise.
     */
    override fun onBusyChanged(isVisible: Boolean) {
        if (isVisible) {
            handler.post(ViewTaskRunnable(1, this))
        } else {
            handler.post(DispatchRunnable(3, this))
        }
    }

    /**
     * Reloads only when zeroCasesCount is below 1.
     */
    override fun refreshIfEmpty(filterString: String) {
        if (adapter.zeroCasesCount < 1) {
            refreshList(filterString)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, including the 100 used by the label click, gets only the base
        // handling.
        when (requestCode) {
            101 -> {
                lastRequestTime = System.currentTimeMillis()
                lifecycleScope.launch { ResumeGuidanceCoroutine(this@JobOfferPostListFragment, viewModel, requireContext(), lastRequestTime)(this) }
            }
            // Codes 102 and 103 refresh without emptying the list, then stop the lifecycle
            // observer. Code 101 reloads only the resume guidance.
            // 600: the filter settings screen the filter bar opened
            102, 103, 600 -> {
                refreshList("returnfromchildrefresh")
                // The adapter's lifecycle observer is detached from this fragment's lifecycle
                // after the refresh is requested.
                lifecycle.removeObserver(adapter.lifecycleObserver)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dependencies are injected before the base builds the view, so the lateinit fields are
        // ready; the adapter is attached to the list afterwards.
        injectDependencies()
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        binding.list.adapter = adapter
        return rootView
    }

    /**
     * Unregisters the view model's shared preference listener and clears the reference, so the
     * listener is not unregistered a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        val vm = viewModel as? JobOfferPostListViewModel
        vm?.let {
            val prefListener = it.preferenceListener
            if (prefListener != null) {
                it.jobOfferListUseCase.unregisterOnSharedPreferenceChangeListener(prefListener)
                it.preferenceListener = null
            }
        }
    }

    /**
     * The flag is parked in saveTrackedResumeGuidance and then reset. A normal resume can then
     * track the profile cassette again, and a restore puts the parked value back.
     */
    override fun onPause() {
        super.onPause()
        saveTrackedResumeGuidance = trackedResumeGuidance
        trackedResumeGuidance = false
    }

    /**
     * When not restoring, a non-empty list whose profile cassette display is not yet tracked gets
     * a new ScrollListener if it holds a dataType 9 row. When restoring, the parked flag comes
     * back instead. restoring is cleared in both cases and the visible rows are redrawn.
     */
    override fun onResume() {
        super.onResume()

        if (!restoring) {
            if (!adapter.isEmpty && !trackedResumeGuidance) {
                val entries = adapter.allItems.filterNotNull()
                // 9: profile cassette
                if (BaseJobOfferListFragment.hasViewType(entries, 9)) {
                    binding.list.setOnScrollListener(ScrollListener())
                }
            }
        } else {
            trackedResumeGuidance = saveTrackedResumeGuidance
        }
        restoring = false
        binding.list.invalidateViews()
    }

    /**
     * Items are stored through the helper under a new key only when getPostItemCount is above
     * zero. The key goes into outState so getInitListData can find the items later. The tracking
     * lists, flags, allRead and page number are saved every time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (getPostItemCount() > 0) {
            val helper = saveStateHelper
            val key = SaveStateKeys.createKey()
            SaveStateKeys.putKey(outState, key)
            val folderDto = JobOfferListFolderDto()
            folderDto.items = adapter.allItems
            helper.updateSaveInstanceStateData(requireContext(), key, folderDto)
        }

        outState.putStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST",
                trackedCassetteNoList.toTypedArray())
        outState.putStringArray("EXTRA_TRACKED_SEARCH_HIT_CASSETTE_NO_LIST",
                trackedSearchHitCassetteNoList.toTypedArray())
        outState.putBoolean("EXTRA_TRACKED_RESUME_GUIDANCE", trackedResumeGuidance)
        outState.putBoolean("EXTRA_SAVE_TRACKED_RESUME_GUIDANCE", saveTrackedResumeGuidance)
        outState.putBoolean("EXTRA_ALL_READ", allRead)
        outState.putInt("EXTRA_PAGE", pageNo)
    }

    /**
     * Stops when applyId matches no row, the row is null, or the row cannot be selected. Otherwise
     * it deselects the row, shows it, clears isBookmarkExecuting and asks the view model to mark
     * it as read.
     */
    fun onItemRead(applyId: String?) {
        val res = adapter.indexOfCode(applyId)
        if (res < 0) return
        val itemDto = adapter.getItem(res) ?: return
        if (!itemDto.isEnableSelect) return
        adapter.let {
            if (res >= 0 && it.getItem(res) != null) {
                it.notifyDataSetChanged()
            }
            it.setItemSelected(res, false, false)
            itemDto.visibility = View.VISIBLE
            itemDto.isBookmarkExecuting = false
            it.notifyDataSetChanged()
            viewModel.markAsRead(itemDto)
        }
    }

    /**
     * Nothing happens when the flag is null, equals the row's current folder code, or the row is
     * not found. "0" selects the row and applies that status. "99999" only records the status. Any
     * other code, for example "2" on a row at "0", updates, unchecks and records it. Every case
     * first calls markRead.
     */
    fun onItemFlagChanged(itemDto: JobofferItemDto, flag: String?) {
        if (flag == null) return
        if (TextUtil.equals(flag, itemDto.listDto?.folderTypeCode)) return
        val res = adapter.indexOfCode(itemDto.listDto?.jobofferManagementNo)
        if (res >= 0) {
            adapter.markRead(res)
            when (flag) {
                "0" -> {
                    adapter.setItemSelected(res, true, true)
                    adapter.applyStatus(res, "0")
                    adapter.setStatusAt(res, "0")
                    adapter.notifyDataSetChanged()
                }
                "99999" -> {
                    adapter.setStatusAt(res, "99999")
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    adapter.updateStatusAt(res, flag, false)
                    adapter.uncheckAt(res)
                    adapter.setStatusAt(res, flag)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Like onItemRead by applyId, but it skips the selectable check and leaves isBookmarkExecuting
     * unchanged.
     */
    fun onItemReadNoState(applyId: String?) {
        val res = adapter.indexOfCode(applyId)
        if (res < 0) return
        val itemDto = adapter.getItem(res) ?: return
        adapter.let {
            if (res >= 0 && it.getItem(res) != null) {
                it.notifyDataSetChanged()
            }
            it.setItemSelected(res, false, false)
            itemDto.visibility = View.VISIBLE
            it.notifyDataSetChanged()
            viewModel.markAsRead(itemDto)
        }
    }

    /**
     * Attaches the current adapter to the list view again.
     */
    override fun refreshAdapter() {
        binding.list.adapter = adapter
    }

    fun onPreferenceChanged(isChecked: Boolean) {
        val context = requireContext()
        // Stores the inverse of the checkbox, so a checked box saves showConfirm as false; apply
        // writes it asynchronously.
        PreferenceHelper(context.applicationContext, "jobOfferListSetting").preferences.edit().putBoolean("showConfirm", !isChecked).apply()
    }

    /**
     * Skipped while restoring or not resumed. Otherwise it sets the tracker's action to
     * ViewSendListAction and sends it with an empty parameter map.
     */
    fun onVisible() {
        if (restoring) return
        if (!isResumed) return

        val map: HashMap<String, Any> = HashMap()
        val screenTracker = analyticsManager
        screenTracker.state.tracker = DorderiaAction.ViewSendListAction()
        screenTracker.track(map)
    }

    /**
     * The event must be non-null. Posts ListUpdateTask with 1.
     */
    override fun onItemRead(event: ApiRepository.TaggedResponse?) {
        handler.post(ListUpdateTask(this, event!!, 1))
    }

    /**
     * Posts DispatchRunnable with 3, the same work as onBusyChanged with false.
     */
    override fun onDataLoaded() {
        handler.post(DispatchRunnable(3, this))
    }

    /**
     * Posts JobOfferListTask with the given management numbers and folder code.
     */
    fun onFolderChanged(jobOfferManagementNos: String, folderTypeCode: String) {
        handler.post(JobOfferListTask(this, jobOfferManagementNos, folderTypeCode))
    }

    /** スカウトサービスを使っていない: 一覧をスカウトサービスのご案内の行だけにする */
    private fun onRefreshRequested() {
        showGuidanceRow(JobofferPostItemDto.ItemKind.SCOUT_INFORMATION)
    }

    /** 面談日時の登録が必要: 一覧を面談日時登録のご案内の行だけにする */
    private fun onInterviewInfoRequested() {
        showGuidanceRow(JobofferPostItemDto.ItemKind.INTERVIEW_GUIDANCE)
    }

    /**
     * Replaces every row with one row of the given kind. refreshPostList then sets up the screen
     * from that single row's dataType.
     */
    private fun showGuidanceRow(kind: JobofferPostItemDto.ItemKind) {
        adapter.clear()
        adapter.add(JobofferPostItemDto(kind, ""))
        adapter.notifyDataSetChanged()
        binding.list.adapter = adapter
        refreshPostList()
    }

    /**
     * On each scroll, when no page is loading and no refresh is running, the listener checks every
     * child that lies fully inside the list's visible rect. It tracks the profile cassette once,
     * each cassette once per management number while on the job offer tab, and each search-hit
     * cassette once.
     */
    inner class ScrollListener : InfiniteScrollListener() {
        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            if (!isLoading && !swipeRefresh().isRefreshing) {
                val listView = binding.list
                val childCount = listView.childCount
                for (i in 0 until childCount) {
                    val child = listView.getChildAt(i)
                    val r = Rect()
                    listView.getLocalVisibleRect(r)
                    // Only children fully inside the visible area are tracked
                    if (child != null && child.height > 0 && r.top <= child.top && r.bottom >= child.bottom) {
                        // A child's adapter position is firstVisiblePosition plus its child index;
                        // with firstVisiblePosition 1 and child 2 that is item 3. The profile
                        // check looks only near the top, where firstVisiblePosition is below 2.
                        if (listView.firstVisiblePosition < 2 && child.top >= 0 &&
                                adapter.count > listView.firstVisiblePosition + i) {
                            val itemDto = adapter.getItem(listView.firstVisiblePosition + i)
                            if (!trackedResumeGuidance && itemDto != null) {
                                if (itemDto.dataType == 9) {
                                    val tracker = analyticsTracker
                                    val event = AnalyticsEvent.JOBOFFER_PROFILE_CASSETTE_DISPLAY
                                    val params: MutableMap<String, Any> = LinkedHashMap()
                                    params["&&c32"] = "jobofferProfileCassette"
                                    tracker.track(event, params)
                                    trackedResumeGuidance = true
                                }
                            }
                        }
                        val itemBinding = adapter.getItem(listView.firstVisiblePosition + i)
                        val displayNo = itemBinding?.listDto?.jobofferManagementNo
                        if (displayNo != null) {
                            if (valdaBexViewModel.currentTab == TabId.TAB_ID_JOBOFFER &&
                                    !trackedCassetteNoList.contains(displayNo)) {
                                val tracker = analyticsTracker
                                val event = AnalyticsEvent.JOBOFFER_POST_CASETTE_DISPLAY
                                val params: MutableMap<String, Any> = LinkedHashMap()
                                params["&&c32"] = "jobofferCassette"
                                params["&&c68"] = displayNo
                                // v14 carries the row's position among visible codes and is left
                                // out when the number is not found.
                                val position = adapter.indexOfVisibleCode(displayNo).takeIf { it >= 0 }?.toString()
                                if (position != null) {
                                    params["&&v14"] = position
                                }
                                tracker.track(event, params)
                                trackedCassetteNoList.add(displayNo)
                            }
                            // The search-hit event does not depend on the current tab. It needs
                            // the hit layout to be visible and the number to be present in the
                            // view model's live post list.
                            if (!trackedSearchHitCassetteNoList.contains(displayNo)) {
                                val imageHitLayout = child.findViewById<ViewGroup>(R.id.search_hit_pict_layout)
                                if (imageHitLayout != null && imageHitLayout.visibility == View.VISIBLE) {
                                    val searchResults = viewModel.jobOfferPostListLiveData.value
                                    if (searchResults != null) {
                                        val hit = searchResults.firstOrNull { it.jobofferManagementNo == displayNo }
                                        if (hit != null) {
                                            val tracker = analyticsTracker
                                            val event = AnalyticsEvent.JOBOFFER_POST_CASETTE_DISPLAY
                                            val params: MutableMap<String, Any> = LinkedHashMap()
                                            params["&&c32"] = "jobofferSearchHitCassette"
                                            params["&&c68"] = displayNo
                                            val position = adapter.indexOfVisibleCode(displayNo).takeIf { it >= 0 }?.toString()
                                            if (position != null) {
                                                params["&&v14"] = position
                                            }
                                            tracker.track(event, params)
                                            trackedSearchHitCassetteNoList.add(displayNo)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A click tracks the label click and opens the label description screen with request code 100.
     * It does so only when the view model allows the click and the tagged row has listDto. The
     * view tag must be a JobofferPostItemDto, or the cast throws.
     */
    inner class LabelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v != null) {
                val vm = viewModel
                val adapter = adapter
                if (vm.canClick(v)) {
                    val itemDto = v.tag as JobofferPostItemDto
                    val responseDto = itemDto.listDto
                    if (responseDto != null) {
                        val fragment = FragmentManager.findFragment<JobOfferPostListFragment>(v)
                        val event = AnalyticsEvent.JOBOFFER_POST_P_LABEL_CLICK
                        val tracker = fragment.analyticsTracker
                        val params: MutableMap<String, Any> = LinkedHashMap()
                        // A null management number is sent as an empty string, in both c11 and
                        // v11.
                        params["&&c11"] = responseDto.jobofferManagementNo ?: ""
                        params["&&v11"] = responseDto.jobofferManagementNo ?: ""
                        // c30 and v81 carry the same label pattern, and c31 the tag pattern.
                        params["&&c30"] = JobOfferLabelUtils.getJobOfferLabelPattern(responseDto, v.context, true)
                        params["&&c31"] = JobOfferLabelUtils.getJobOfferTagPattern(responseDto, v.context)
                        params["&&v81"] = JobOfferLabelUtils.getJobOfferLabelPattern(responseDto, v.context, true)
                        val position = adapter.indexOfVisibleCode(responseDto.jobofferManagementNo)
                        if (position >= 0) {
                            // The visible position is sent in c64 and v80 only when the number is
                            // found.
                            params["&&c64"] = position
                            params["&&v80"] = position
                        }
                        tracker.track(event, params)
                        fragment.startActivityForResult(DescriptionLabelActivity.createIntent(fragment.requireActivity()), 100)
                    }
                }
            }
        }
    }
}
