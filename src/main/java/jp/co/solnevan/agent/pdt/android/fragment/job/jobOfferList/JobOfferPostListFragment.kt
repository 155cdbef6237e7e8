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
import api.ApiResultUtils
import app.joboffer.cache.JobOfferCache
import valdaBex.ValdaBexViewModel
import app.databinding.JobOfferListBinding2 as FragmentJobOfferPostListBinding
import app.databinding.JobofferPostItemBinding
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import di.AppComponent
import di.ApplicationComponentImpl
import app.dto.JobOfferListItem3 as JobofferItemDto
import app.dto.JobOfferListItem3 as JobofferPostItemDto
import events.ApiErrorEvent
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import joboffer.ListType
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
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import label.JobOfferLabelUtils
import model.BookmarkApi
import model.JobOfferListApi
import preference.PreferenceStore
import response.BaseResponseDto
import response.GuidanceResponseDto
import savedata.JobOfferListFolderDto
import screen.Screen
import screenlog.ScreenLogger
import sort.JobofferComparator
import statekey.SaveStateKeys
import text.TextUtil
import ui.FragmentFinder

class JobOfferPostListFragment : BaseJobOfferListFragment<FragmentJobOfferPostListBinding, JobOfferPostListViewModel, JobOfferPostListAdapter, JobofferPostItemDto>(), DescriptionLabelDialogFragment.DescriptionLabelListener, JobOfferPostListViewModel.JobOfferPostListListener {

    private val saveStateHelper by lazy { (requireActivity().application as PDTApplication).saveInstanceStateHelper }

    private val jobOfferCache by lazy { JobOfferCache.instance }

    /** Dorderia への送信 */
    val analyticsManager: AnalyticsManager by lazy {
        ((requireActivity().application as PDTApplication).applicationComponent as AppComponent).analyticsManagerProvider.get()
    }

    private val valdaBexViewModel: ValdaBexViewModel by lazy {
        ViewModelProvider(requireActivity())[ValdaBexViewModel::class.java]
    }

    private var trackedCassetteNoList: MutableList<String> = ArrayList()
    private var trackedSearchHitCassetteNoList: MutableList<String> = ArrayList()
    private var trackedResumeGuidance = false
    private var saveTrackedResumeGuidance = false

    override fun handleListEvent(event: BookmarkApi.Event, action: JobOfferListViewModel.ListAction?) {
        applyListEvent(event, action, adapter.jobOfferCount(), binding.list)
    }

    override fun onAttachDorderia() { }

    override fun getPageName(): String = JobOfferPostListFragment::class.java.name

    override fun injectDependencies() {
        val app = requireActivity().application as PDTApplication
        val appComponent = app.applicationComponent as ApplicationComponentImpl
        analyticsModel = appComponent.analyticsModelProvider.get()
        dorderiaModel = appComponent.dorderiaModelProvider.get()
        siteCatalystModel = appComponent.siteCatalystModelProvider.get()
        sharedModel = appComponent.sharedModelProvider.get()
        listModel = appComponent.listModelProvider.get()
    }

    /**
     * Counts only dataTypes 0, 5 and 3. onSaveInstanceState stores the list only when this count
     * is above zero, so a list holding none of these is not saved.
     */
    fun getPostItemCount(): Int {
        val entries = adapter.allItems.filterNotNull()
        val filteredItems = entries.filter { it.dataType == 0 || it.dataType == 5 || it.dataType == 3 }
        return filteredItems.size
    }

    fun refreshPostList() {
        binding.progressBar.visibility = View.GONE
        isLoading = false

        val entries = adapter.allItems.filterNotNull()
        // 3: scout information, 5: interview guidance
        if (BaseJobOfferListFragment.hasViewType(entries, 3)) {
            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(null)
            buttonBar.setUpSubscriptionButtonBar(false)

            if (isSelectMode) {
                changeFilter(0)
            }

            showListType(ListType.SCOUT_INFORMATION)

            val swipeRefreshLayout = swipeRefreshLayout()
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
                changeFilter(0)
            }

            showListType(ListType.INTERVIEW_GUIDANCE)

            val swipeRefreshLayout = swipeRefreshLayout()
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.interceptEnabled = false
            binding.list.setOnScrollListener(null)
            binding.filterBar.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            // Only dataType 0 items are passed to the button bar, so other entries never count
            // toward its state.
            val itemList = entries.filter { it.dataType == 0 }

            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(itemList)
            buttonBar.setUpSubscriptionButtonBar(isSelectMode)

            updateSelectState()
            showListType(ListType.JOBOFFER_LIST)

            val swipeRefreshLayout = swipeRefreshLayout()
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.interceptEnabled = true

            val scrollListener = ScrollListener()
            binding.list.setOnScrollListener(scrollListener)

            binding.filterBar.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE

            // Apply-not items are requested only while the fragment is attached and some dataType
            // 0 item has dataFlag 0. The request waits until the lifecycle is at least started.
            if (isAdded) {
                val noOfferIds = entries.filter { it.dataType == 0 && it.dataFlag() == 0 }
                if (noOfferIds.size != 0) {
                    lifecycleScope.launchWhenStarted {
                        loadApplyNotItems()
                    }
                }
            }

            refreshNotifier.value?.notifyRefreshed()
        }
    }

    /**
     * Leaving select mode clears the selection on every dataType 0 item and sends a clear event
     * with filter 0. Entering it only passes the selectable items to the button bar.
     */
    override fun toggleSelectMode() {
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
                if (entry != null && entry.dataType == 0 && entry.isSelectDate()) {
                    entry.setSelectDate(false)
                }
            }
            adapter.notifyDataSetChanged()
            binding.buttonBar.setUpSubscriptionButtonBar(false)
            if (isTrackingEnabled) {
                val tracker = trackerFor()
                val event = AnalyticsEvent.JOBOFFER_POST_CHECK_CLEAR
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["&&c24"] = AppUtils.toFilterParam(0)
                tracker.track(event, params)
            }
        }
        binding.filterBar.setSelectedMode(isSelectMode)
        updateSelectState()
    }

    override val listType: ApplicableFilter get() {
        return ApplicableFilter.ALL
    }

    override fun onRefreshTapped() {
        allRead = true
        handler.post { onRefreshRequested() }
    }

    override fun onPostLoad() {
        if (!isAdded) return

        // isLoading is set before the request, so ScrollListener skips impression tracking until
        // refreshPostList clears it.
        isLoading = true
        // Moves one page ahead and keeps the previous one: with page 2, lastPage becomes 2 and
        // page becomes 3.
        lastPage = page
        page = lastPage + 1

        trackingKey = "footer"
        loadTime = System.currentTimeMillis()
        // When currentKeyword() is null no request is sent, and isLoading stays true.
        currentKeyword()?.let { keyword ->
            viewModel.loadAdditionalJobOfferPostList(page, loadTime, requireContext(), keyword, trackingKey, this)
        }
    }

    override fun getButtonBar(): JobOfferListButtonBarView = binding.buttonBar

    override fun onItemOpenedFromList(event: JobOfferListApi.ResponseEvent) {
        allRead = true
        handler.post { onItemOpenedRequested(event) }
    }

    override fun getFilterBar(): JobofferListFilterBarView = binding.filterBar

    override fun onRestoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            trackedCassetteNoList = it.getStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST")?.toMutableList() ?: ArrayList()
            trackedSearchHitCassetteNoList = it.getStringArray("EXTRA_TRACKED_SEARCH_HIT_CASSETTE_NO_LIST")?.toMutableList() ?: ArrayList()
            trackedResumeGuidance = it.getBoolean("EXTRA_TRACKED_RESUME_GUIDANCE")
            saveTrackedResumeGuidance = it.getBoolean("EXTRA_SAVE_TRACKED_RESUME_GUIDANCE")
            allRead = it.getBoolean("EXTRA_ALL_READ")
            page = it.getInt("EXTRA_PAGE")
        }
    }

    override fun onItemEvent(event: JobOfferListApi.ResponseEvent) {
        allRead = true
        handler.post { onItemEventRequested(event) }
    }

    override fun getInitListData(savedInstanceState: Bundle?) {
        getProgressBar().visibility = View.VISIBLE

        lifecycleScope.launch {
            val helper = saveStateHelper
            val key = savedInstanceState?.getString("ARG_KEY_SAVE_INSTANCE_STATE_HELPER_KEY") ?: ""
            val dto = helper.load(requireContext(), JobOfferListFolderDto::class.java, key).firstOrNull()
            if (dto != null) {
                val itemDtoList = dto.itemDtoList
                val cache = jobOfferCache
                val items = itemDtoList.filterNotNull()
                val merged: MutableList<JobofferItemDto> = ArrayList()
                var result: List<JobofferItemDto> = merged
                val store = cache.store
                val state = store.state
                var discarded = false
                // A cached bookmark result for an item no longer in the list invalidates the restored list
                for (bookmarkResult in state.bookmarkResults) {
                    val event = bookmarkResult.event
                    if (!ApiResultUtils.isSuccess(event.response)) continue
                    val status = BaseJobOfferListFragment.resolveStatus(event) ?: continue
                    if (items.any { TextUtil.equals(it.dataDto()?.jobOfferManagementNo, event.response.jobOfferManagementNo) }) continue
                    if (status == "0") {
                        store.state.clear()
                        result = emptyList()
                        discarded = true
                        break
                    }
                }
                // This pass runs only when the list is kept. Each dataType 0 item takes every
                // matching bookmark result in order, then the first matching folder move, then the
                // first matching folder update, so a folder update wins over a move and over a
                // bookmark status. Items of other types are carried over unchanged.
                if (!discarded) {
                    // Apply the cached bookmark and folder changes to the restored job offers
                    for (item in items) {
                        if (item.dataType == 0) {
                            for (bookmarkResult in state.bookmarkResults) {
                                val event = bookmarkResult.event
                                if (!ApiResultUtils.isSuccess(event.response)) continue
                                val status = BaseJobOfferListFragment.resolveStatus(event) ?: continue
                                if (TextUtil.equals(item.dataDto()?.jobOfferManagementNo, event.response.jobOfferManagementNo)) {
                                    when (status) {
                                        "0" -> {
                                            item.dataDto()?.folderTypeCode = "0"
                                            item.setSelectDate(false)
                                            item.setCheckVisibility(0)
                                        }
                                        "1" -> {
                                            item.dataDto()?.folderTypeCode = "1"
                                            item.setSelectDate(false)
                                            item.setCheckVisibility(8)
                                        }
                                        "2" -> {
                                            item.dataDto()?.folderTypeCode = "2"
                                            item.setSelectDate(false)
                                            item.setCheckVisibility(8)
                                        }
                                        "99999" -> {
                                            item.setSelectDate(false)
                                            item.dataDto()?.newArrivalFlag = "0"
                                        }
                                    }
                                }
                            }
                            for (folderMove in state.folderMoves) {
                                if (!TextUtil.equals(item.dataDto()?.jobOfferManagementNo, folderMove.jobOfferManagementNo)) continue
                                item.dataDto()?.folderTypeCode = folderMove.folderTypeCode
                                item.setCheckVisibility(8)
                                item.setSelectDate(false)
                                break
                            }
                            for (folderUpdate in state.folderUpdates) {
                                if (!TextUtil.equals(item.dataDto()?.jobOfferManagementNo, folderUpdate.jobOfferManagementNo)) continue
                                item.dataDto()?.folderTypeCode = folderUpdate.folderTypeCode
                                item.setCheckVisibility(8)
                                item.setSelectDate(false)
                                break
                            }
                            merged.add(item)
                            continue
                        }
                        merged.add(item)
                    }
                    // The cached changes are cleared once applied, so a later restore does not
                    // apply them to the same items again.
                    store.state.clear()
                }
                val restoredItems = result
                // The restored items are used only when at least one dataType 0 item has dataFlag
                // 0. Otherwise, or when nothing was saved or the list was discarded, control falls
                // through to a fresh search.
                if (restoredItems.isNotEmpty() && restoredItems.any { it.dataType == 0 && it.dataFlag() == 0 }) {
                    handler.post { postItemIds(restoredItems) }
                    // The saved entry is removed on both paths, so a restore reads its data at
                    // most once.
                    helper.remove(requireContext(), key)
                    return@launch
                }
            }
            // The fresh-load path clears the cached bookmark and folder changes before searching,
            // so stale changes are not applied to the new results.
            jobOfferCache.store.state.clear()
            refreshList("")
            helper.remove(requireContext(), key)
        }
    }

    /**
     * Every search starts again from page 0 with no items counted. The impression lists are
     * emptied, so cassettes already shown are tracked again after a reload.
     */
    override fun refreshList(callType: String) {
        allRead = false
        loadTime = System.currentTimeMillis()
        lastPage = page
        page = 0
        loadedCount = 0
        trackingKey = callType
        trackedCassetteNoList.clear()
        trackedSearchHitCassetteNoList.clear()
        trackedResumeGuidance = false

        // Refreshes from a returning child screen or a tab select keep the current rows and send
        // an empty tracking key. Pull to refresh keeps the rows and its own key. Any other call
        // type empties the adapter and shows the progress bar until results arrive.
        when (callType) {
            "returnfromchildrefresh", "tabselectrefresh" -> trackingKey = ""
            "pulltorefresh" -> { }
            else -> {
                adapter.clear()
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        currentKeyword()?.let { keyword ->
            viewModel.loadJobOfferPostList(page, loadTime, requireContext(), keyword, trackingKey, this)
        }
    }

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

    override fun onCountChanged(event: JobOfferListApi.ResponseEvent) {
        val entries = adapter.allItems.filterNotNull()
        val itemList = entries.filter { it.dataType == 0 && it.dataFlag() == 0 }
        val noOfferIdCount = itemList.size
        val context = context
        val defaultErrorMessage = resources.getString(R.string.message_api_default_error_internal)
        val errorMessage = ApiResultUtils.getErrorMessage(context, event.response, defaultErrorMessage)
        handler.post { onCountUpdated(event, noOfferIdCount, errorMessage) }
    }

    override fun onInterviewInfo(responseDto: GuidanceResponseDto) {
        allRead = true
        handler.post { onInterviewInfoRequested() }
    }

    override fun getProgressBar(): ProgressBar = binding.progressBar

    override fun onResponseError(responseDto: BaseResponseDto) {
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    override fun onLoginTokenExpired(responseDto: BaseResponseDto) {
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    /**
     * Apply-not items are matched to rows by applyId through indexOfCode.
     */
    override fun onApplyNotItems(list: List<JobofferApplyNotItemDto>) {
        for (item in list) {
            adapter.updateStatusAt(adapter.indexOfCode(item.applyId), currentKeyword(), false)
        }
    }

    override fun onItemDeleted(event: JobOfferListApi.ResponseEvent) {
        if (!isAdded) return

        handler.post {
            // Rebuilds the list from the response once the container is ready, then stops observing
            valdaBexViewModel.flag.observe(this) { ready ->
                if (ready) {
                    binding.list.setSelection(0)
                    val listView = binding.list
                    val listAdapter = adapter
                    listAdapter.clear()
                    val jobofferList = event.response?.jobofferList ?: emptyList()
                    // The response list is sorted in place before the items are added, so the
                    // adapter order follows JobofferComparator(1), not the server order.
                    Collections.sort(jobofferList, JobofferComparator(1))
                    for (joboffer in jobofferList) {
                        listAdapter.add(JobofferPostItemDto(joboffer))
                    }
                    // loadedCount builds up across pages and allRead turns true once it reaches
                    // totalCount. For example, with 20 items loaded and a total of 45, allRead
                    // stays false and the footer is added. A missing totalCount counts as 0, which
                    // makes allRead true at once.
                    synchronized(lock) {
                        if (!allRead) {
                            loadedCount += jobofferList.size
                            allRead = loadedCount >= (event.response?.totalCount ?: 0)
                        }
                    }
                    // The loading footer is added only while pages remain, so the infinite scroll
                    // stops asking for more once allRead is true.
                    if (!allRead) {
                        listAdapter.add(JobofferPostItemDto(JobofferPostItemDto.ItemKind.ADDITIONAL_LOADING_FOOTER, ""))
                    }
                    listAdapter.notifyDataSetChanged()
                    listView.adapter = listAdapter
                    refreshPostList()
                    if (isResumedState) {
                        onVisible()
                    }
                    valdaBexViewModel.flag.removeObservers(this)
                }
            }
        }
        // loadTime is set before the guidance request, and the same value is passed along with it.
        loadTime = System.currentTimeMillis()

        viewModel.loadResumeGuidance(this, requireContext(), loadTime)
    }

    override fun createAdapter(): JobOfferPostListAdapter {
        val adapter = JobOfferPostListAdapter(requireActivity(), viewLifecycleOwner, viewModel, LabelClickListener())
        adapter.selectMode = isSelectMode
        return adapter
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJobOfferPostListBinding {
        val binding = FragmentJobOfferPostListBinding.inflate(inflater, container, false)
        viewModel.binding = binding
        return binding
    }

    override fun createViewModel(): JobOfferPostListViewModel {
        val vm = ViewModelProvider(this)[JobOfferPostListViewModel::class.java]
        // The view model starts loading page 0 as soon as it is created, before the view exists.
        vm.load(0, System.currentTimeMillis(), vm.tag)
        return vm
    }

    override fun isTargetFolderType(tabId: String?): Boolean = "0" == tabId

    override fun onRefreshFlag(isVisible: Boolean) {
        if (isVisible) {
            handler.post { onFlagShown() }
        } else {
            handler.post { onFlagHidden() }
        }
    }

    /**
     * A filter change reloads only when no job offers are loaded yet. Otherwise the call does
     * nothing.
     */
    override fun onFilterChangedByString(filterString: String) {
        if (adapter.jobOfferCount() < 1) {
            refreshList(filterString)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                loadTime = System.currentTimeMillis()
                viewModel.loadResumeGuidance(this, requireContext(), loadTime)
            }
            // Codes 102 and 103 refresh without emptying the list, then stop the lifecycle
            // observer. Code 101 reloads only the resume guidance.
            102, 103 -> {
                refreshList("returnfromchildrefresh")
                lifecycle.removeObserver(mLifecycleObserver)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        binding.list.adapter = adapter
        return rootView
    }

    /**
     * The preference listener is unregistered and set to null, so a second onDestroy pass does not
     * unregister it again.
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

    override fun onPause() {
        super.onPause()
        // The resume-guidance flag is saved and then cleared on pause. A normal resume may
        // therefore track the profile cassette again, while a resume during restore takes the
        // saved value back.
        saveTrackedResumeGuidance = trackedResumeGuidance
        trackedResumeGuidance = false
    }

    override fun onResume() {
        super.onResume()

        // The scroll listener is attached again only when a profile cassette (dataType 9) is
        // listed and has not been tracked since the last pause.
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
        // restoring is cleared only after the flag has been taken back, so later resumes follow
        // the normal path.
        restoring = false
        binding.list.invalidateViews()
    }

    /**
     * The item list is written through the save helper under a fresh key placed in outState, not
     * into the Bundle itself. The tracking state and paging values always go in the Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (getPostItemCount() > 0) {
            val helper = saveStateHelper
            val key = SaveStateKeys.generate()
            SaveStateKeys.putKey(outState, key)
            val folderDto = JobOfferListFolderDto()
            folderDto.itemDtoList = adapter.allItems
            helper.save(requireContext(), key, folderDto)
        }

        outState.putStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST",
                trackedCassetteNoList.toTypedArray())
        outState.putStringArray("EXTRA_TRACKED_SEARCH_HIT_CASSETTE_NO_LIST",
                trackedSearchHitCassetteNoList.toTypedArray())
        outState.putBoolean("EXTRA_TRACKED_RESUME_GUIDANCE", trackedResumeGuidance)
        outState.putBoolean("EXTRA_SAVE_TRACKED_RESUME_GUIDANCE", saveTrackedResumeGuidance)
        outState.putBoolean("EXTRA_ALL_READ", allRead)
        outState.putInt("EXTRA_PAGE", page)
    }

    /**
     * Unlike onItemReadNoState, this stops for items that cannot be selected, and it also resets
     * the bookmark-executing state.
     */
    override fun onItemRead(applyId: String?) {
        val res = adapter.indexOfCode(applyId)
        if (res < 0) return
        val itemDto = adapter.getItem(res) ?: return
        if (!itemDto.isEnableSelect()) return
        adapter.let {
            if (res >= 0 && it.getItem(res) != null) {
                it.notifyDataSetChanged()
            }
            it.setHighlighted(res, false)
            itemDto.setCheckVisibility(0)
            itemDto.setBookmarkExecuting(false)
            it.notifyDataSetChanged()
            BaseJobOfferListFragment.trackItemRead(applyId, itemDto.dataDto()?.logLabel, itemDto.dataDto()?.logValue)
        }
    }

    /**
     * A null flag, or one equal to the item's current folderTypeCode, changes nothing. The item is
     * also skipped when its management number is not found in the adapter.
     */
    override fun onItemFlagChanged(itemDto: JobofferItemDto, flag: String?) {
        if (flag == null) return
        if (TextUtil.equals(flag, itemDto.dataDto()?.folderTypeCode)) return
        val res = adapter.indexOfCode(itemDto.dataDto()?.jobOfferManagementNo)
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

    override fun onItemReadNoState(applyId: String?) {
        val res = adapter.indexOfCode(applyId)
        if (res < 0) return
        val itemDto = adapter.getItem(res) ?: return
        adapter.let {
            if (res >= 0 && it.getItem(res) != null) {
                it.notifyDataSetChanged()
            }
            it.setHighlighted(res, false)
            itemDto.setCheckVisibility(0)
            it.notifyDataSetChanged()
            BaseJobOfferListFragment.trackItemRead(applyId, itemDto.dataDto()?.logLabel, itemDto.dataDto()?.logValue)
        }
    }

    override fun refreshAdapter() {
        binding.list.adapter = adapter
    }

    /**
     * The stored value is the inverse of isChecked: a checked box stores false for showConfirm.
     */
    override fun onPreferenceChanged(isChecked: Boolean) {
        val context = requireContext()
        PreferenceStore(context)
        PreferenceStore.editorHolder!!.editor.putBoolean("showConfirm", !isChecked).apply()
    }

    override fun onVisible() {
        // No screen view is sent while restoring or before the fragment is resumed. onItemDeleted
        // calls this only when the state is resumed.
        if (restoring) return
        if (!isResumed) return

        val map: HashMap<String, Any> = HashMap()
        val screenTracker = analyticsManager()
        screenTracker.pageInfo.screen = Screen.JobOfferPostList()
        screenTracker.send(map)
    }

    override fun onItemReadAction(event: JobOfferListApi.ResponseEvent) {
        handler.post { onItemReadRequested(event) }
    }

    override fun onRefreshRequestedByTab() {
        handler.post { onFlagHidden() }
    }

    override fun onFolderChanged(jobOfferManagementNos: String, folderTypeCode: String) {
        handler.post { onFolderChangedRequested(jobOfferManagementNos, folderTypeCode) }
    }

    inner class ScrollListener : InfiniteScrollListener() {
        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            // Impressions are skipped while a page load or a pull refresh is running, because the
            // rows may be replaced.
            if (!isLoading && !swipeRefreshLayout().isRefreshing) {
                val listView = binding.list
                val childCount = listView.childCount
                for (i in 0 until childCount) {
                    val child = listView.getChildAt(i)
                    val r = Rect()
                    listView.getLocalVisibleRect(r)
                    // Only children fully inside the visible area are tracked
                    if (child != null && child.height > 0 && r.top <= child.top && r.bottom >= child.bottom) {
                        // The profile cassette counts only near the top of the list: the first
                        // visible position must be below 2 and the child must not start above the
                        // list. It is tracked at most once until the next pause or search.
                        if (listView.firstVisiblePosition < 2 && child.top >= 0 &&
                                adapter.count > listView.firstVisiblePosition + i) {
                            val itemDto = adapter.getItem(listView.firstVisiblePosition + i)
                            if (!trackedResumeGuidance && itemDto != null) {
                                if (itemDto.dataType == 9) {
                                    val tracker = trackerFor()
                                    val event = AnalyticsEvent.JOBOFFER_PROFILE_CASSETTE_DISPLAY
                                    val params: MutableMap<String, Any> = LinkedHashMap()
                                    params["&&c32"] = "jobofferProfileCassette"
                                    tracker.track(event, params)
                                    trackedResumeGuidance = true
                                }
                            }
                        }
                        val itemBinding = child.tag as? JobofferPostItemBinding
                        val displayNo = itemBinding?.jobOfferManagementNo
                        if (displayNo != null) {
                            // A cassette impression is sent at most once per management number
                            // between searches, and only while the job offer tab is current.
                            if (valdaBexViewModel.currentTab == TabId.TAB_ID_JOBOFFER &&
                                    !trackedCassetteNoList.contains(displayNo)) {
                                val tracker = trackerFor()
                                val event = AnalyticsEvent.JOBOFFER_POST_CASETTE_DISPLAY
                                val params: MutableMap<String, Any> = LinkedHashMap()
                                params["&&c32"] = "jobofferCassette"
                                params["&&c68"] = displayNo
                                // The position parameter is left out when the number is not found
                                // among the visible codes.
                                val position = adapter.indexOfVisibleCode(displayNo).takeIf { it >= 0 }?.toString()
                                if (position != null) {
                                    params["&&v14"] = position
                                }
                                tracker.track(event, params)
                                trackedCassetteNoList.add(displayNo)
                            }
                            // A search-hit impression needs the hit picture layout to be visible
                            // and the number to appear in the current search results. It is also
                            // sent at most once per number between searches.
                            if (!trackedSearchHitCassetteNoList.contains(displayNo)) {
                                val imageHitLayout = child.findViewById<ViewGroup>(R.id.search_hit_pict_layout)
                                if (imageHitLayout != null && imageHitLayout.visibility == View.VISIBLE) {
                                    val searchResults = viewModel.searchResults.value
                                    if (searchResults != null) {
                                        val hit = searchResults.firstOrNull { it.getJobOfferNo() == displayNo }
                                        if (hit != null) {
                                            val tracker = trackerFor()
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

    inner class LabelClickListener : View.OnClickListener {
        /**
         * The label view's tag must hold a JobofferPostItemDto. The click is tracked and the label
         * screen opened only when the view model allows the click and the item has data.
         */
        override fun onClick(v: View?) {
            if (v != null) {
                val vm = viewModel
                val adapter = adapter
                if (vm.isClickEnabled(v)) {
                    val itemDto = v.tag as JobofferPostItemDto
                    val responseDto = itemDto.dataDto()
                    if (responseDto != null) {
                        val fragment = FragmentFinder.find(v) as JobOfferPostListFragment
                        val event = AnalyticsEvent.JOBOFFER_POST_P_LABEL_CLICK
                        val tracker = fragment.trackerFor()
                        val params: MutableMap<String, Any> = LinkedHashMap()
                        params["&&c11"] = responseDto.jobOfferManagementNo ?: ""
                        params["&&v11"] = responseDto.jobOfferManagementNo ?: ""
                        params["&&c30"] = JobOfferLabelUtils.getJobOfferLabelPattern(responseDto, v.context, true)
                        params["&&c31"] = JobOfferLabelUtils.getJobOfferTagPattern(responseDto, v.context)
                        params["&&v81"] = JobOfferLabelUtils.getJobOfferLabelPattern(responseDto, v.context, true)
                        val position = adapter.indexOfVisibleCode(responseDto.jobOfferManagementNo)
                        if (position >= 0) {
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
