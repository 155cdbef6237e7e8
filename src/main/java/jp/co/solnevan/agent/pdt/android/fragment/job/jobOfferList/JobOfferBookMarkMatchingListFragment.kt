/*
 * Shows the bookmark matching list: a fragment that fills an expandable list adapter with job
 * offer rows, message rows and error rows, and reacts to taps on them. On start, getInitListData
 * first tries to restore a saved row list and replays the pending bookmark and status changes held
 * in the shared update repository. If that fails, it falls back to refreshList, which asks
 * JobOfferMatchingViewModel to load a page. The view model's callbacks (onItemSelected,
 * onItemUpdated, onError, onWarning, showMessage) rebuild the adapter contents and then call
 * updateListState, which sets up the button bar, filter bar, divider and impression tracking from
 * the row types present. The inner listener classes turn row taps into EventBus posts, analytics
 * events, dialogs and child activities. Fragment-level flags such as isMatchingMode,
 * lastEventLevel and trackedCassetteNoList carry state between these paths.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.ApiRepository as ApiResponses
import app.core.JobOfferNonAppliedModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.contracts.BaseResponse
import helper.ActivityHelper as ApiUtils
import app.draw.SaveStateKeyUtil
import analytics.AnalyticsEvent
import analytics.ApplicationType
import helpers.ContentStripper
import app.databinding.JobOfferListBaseBinding
import galsanex.JobofferPostBookmarkEvent
import app.reception.OnLoginTokenExpiredEvent
import app.dto.BookmarkMatchingListItem
import app.dto.SessionData
import java.util.Collections
import app.jobOffer.AnalyticsScreen
import app.jobOffer.ItemComparator
import app.jobOffer.SubscriptionCountEvent
import app.jobOffer.SetResumeSiteCatalystDataEvent
import app.analytics.DorderiaAction
import app.core.AnalyticsManager
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import jp.co.solnevan.agent.pdt.android.view.TabId
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferMatchingViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.ListItemRemoveRunnable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages
import app.chart.JobOfferBookMarkMatchingListExpandAdapter
import app.chart.JobOfferListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import bookmark.GalsaNexPagerListData
import app.dto2.ApplyListDto
import app.text2.ResumeEvent
import repository.JobOfferUpdateRepository
import app.joboffer.cache.ViewFlags
import app.snackbar.ToastMessage
import valdaBex.ValdaBexViewModel

/**
 * ブックマークのマッチングリスト.
 */
class JobOfferBookMarkMatchingListFragment : BaseJobOfferListFragment<JobOfferListBaseBinding, JobOfferMatchingViewModel, JobOfferBookMarkMatchingListExpandAdapter, BookmarkMatchingListItem>(), JobOfferMatchingViewModel.ViewCallbacks {

    /**
     * Inflates without attaching to the container and stores the binding on the view model's
     * useCase. SubscriptionCheckedListener later reaches the button bar through viewModel.useCase,
     * not through this fragment.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): JobOfferListBaseBinding {
        val binding = JobOfferListBaseBinding.inflate(inflater, container, false)
        viewModel.useCase = binding
        return binding
    }

    /**
     * The view model is scoped to this fragment, so the provider can return an instance that
     * already exists. Even so, initialize runs on every call here, with the ALL filter code, the
     * current time and the list mode.
     */
    override fun createViewModel(): JobOfferMatchingViewModel {
        val viewModel = ViewModelProvider(this).get(JobOfferMatchingViewModel::class.java)
        viewModel.initialize(
            ApplicableFilter.ALL.code,
            System.currentTimeMillis(),
            getListMode()
        )
        return viewModel
    }

    /**
     *  アダプター生成.
     */
    override fun createAdapter(): JobOfferBookMarkMatchingListExpandAdapter {
        // Each listener is a new inner-class instance bound to this fragment. The adapter starts
        // expanded only if matching mode is already on; later mode changes go through setAnimating
        // in toggleMatchingMode instead.
        val adapter = JobOfferBookMarkMatchingListExpandAdapter(requireActivity(), ApplyClickListener(), LabelClickListener(), BookmarkRemoveClickListener(), ApplyClickListenerSubscription(), ScoutClickListener(), JobSearchTabClickListener(), JobOfferTabClickListener(), FooterClickListener(), PullToRefreshClickListener(), SubscriptionCheckedListener())
        adapter.expanded = isMatchingMode
        return adapter
    }

    /**
     * onPause registers lifecycleObserver only while this is false, and onResume resets it to
     * false.
     */
    var isPaused = false
    /**
     * Flipped only by toggleMatchingMode. It drives the adapter animation, the subscription button
     * bar and the filter bar's selected mode. updateListState turns it off through the toggle when
     * scout or empty rows are shown.
     */
    var isMatchingMode = false
    /**
     * Set after an error, warning or message replaces the list, and also after onItemSelected
     * builds a result. refreshList clears it. ApplyClickListener copies it into pagerEnabled.
     */
    var isErrorShown = false
    /**
     * Tag actually sent with the load request. refreshList rewrites some incoming tags, for
     * example to "" or to "pulltorefresh".
     */
    var reloadTag = ""
    /**
     * Reset to INITIAL_LOAD_INDEX on every refresh. previousPageIndex keeps the value it had just
     * before that reset.
     */
    var pageIndex = 0
    var previousPageIndex = 0
    /**
     * While true, trackPageView sends nothing and onResume skips installing the impression scroll
     * listener. onResume clears it, so the suppression lasts for one resume.
     */
    var isTrackingSuppressed = false
    /**
     * Sent inside the next ResumeEvent and then cleared by notifyScreenChanged, whether or not an
     * event was posted.
     */
    var isScreenPending = false
    /**
     * When true, toggleMatchingMode refuses to run while the view model is loading, and leaving
     * matching mode sends the check-clear analytics event.
     */
    var isBookmarkTracking = false
    /**
     * Last screen type posted by notifyScreenChanged. Setting it to null makes the next call post
     * again even if the screen type has not changed.
     */
    var lastEventLevel: ResumeEvent.ScreenType? = null
    /**
     * Number of job offers added by onItemSelected; every refresh resets it to 0.
     */
    var itemCount = 0
    /**
     * Filled by injectDependencies at the start of onCreateView. Calling trackPageView before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Resolved on first use, which needs the fragment to be attached because requireActivity
     * throws otherwise.
     */
    private val saveInstanceStateHelperLazy by lazy { (requireActivity().application as PDTApplication).saveInstanceStateHelper }
    /**
     * Scoped to the activity, so every fragment of the same activity shares it. currentTab and
     * getFlag are read from it.
     */
    private val tabStateLazy by lazy { ViewModelProvider(requireActivity()).get(ValdaBexViewModel::class.java) }

    /**
     * Singleton repository. getInitListData replays its store.bookmarkChanges registry onto
     * restored rows and then clears it.
     */
    private val updateRepository by lazy {
        JobOfferUpdateRepository.instance
    }

    fun injectDependencies() {
        // Casts the application component to AppComponent and takes a fresh AnalyticsManager from
        // its provider.
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        analyticsManager = component.analyticsManagerProvider.get()
    }

    override fun onJobOfferListEvent(event: JobOfferNonAppliedModel.ApplyNotEvent, type: JobOfferListViewModel.JobOfferListEventType?) {
        // Passes the current row count and the list view to the base class handler.
        handleJobOfferListEvent(event, type, adapter.count, binding.listView)
    }

    fun getFragmentTag(): String {
        // The fully qualified class name serves as the tag.
        return JobOfferBookMarkMatchingListFragment::class.java.name
    }

    fun onItemUnmarked(itemNo: String) {
        // If the management number is not in the adapter (index -1) or the row is null, nothing
        // happens.
        val index = adapter.indexOfCode(itemNo)
        if (index < 0) return
        val itemDto = adapter.getItem(index) ?: return
        val adapter = adapter
        // Sets the favorite state at that index, makes the row visible again and redraws.
        // notifyStatusChanged then receives the row's badge and feature tag strings.
        adapter.setFavoriteAt(index, true)

        itemDto.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
        BaseJobOfferListFragment.notifyStatusChanged(itemNo, SearchParamFormatter.listBadgeTags(itemDto.listDto, requireContext(), true), SearchParamFormatter.listFeatureTags(itemDto.listDto, requireContext()))
    }

    fun onItemRead(itemNo: String) {
        // Same lookup as onItemUnmarked, but the row must also still have isBookmarkExecuting set.
        val index = adapter.indexOfCode(itemNo)
        if (index < 0) return
        val itemDto = adapter.getItem(index) ?: return
        // BookmarkRemoveClickListener keeps isBookmarkExecuting true for one second, so this only
        // acts inside that window. It clears the flag below, so a second call for the same row is
        // ignored.
        if (!itemDto.isBookmarkExecuting) return

        val adapter = adapter
        adapter.setFavoriteAt(index, true)

        itemDto.visibility = View.VISIBLE
        itemDto.isBookmarkExecuting = false
        adapter.notifyDataSetChanged()
        BaseJobOfferListFragment.notifyStatusChanged(itemNo, SearchParamFormatter.listBadgeTags(itemDto.listDto, requireContext(), true), SearchParamFormatter.listFeatureTags(itemDto.listDto, requireContext()))
    }

    /**
     * A null label, or one equal to the row's current folderTypeCode, is ignored. Otherwise the
     * row's checkbox is cleared and one of three updates follows: "1" selects the row and sets its
     * status, "99999" only sets the status, and any other code, for example "2", goes through
     * updateStatusAt, markRead and setStatusAt.
     */
    fun onLabelChanged(itemDto: BookmarkMatchingListItem, label: String?) {
        if (label == null) {
            return
        }
        if (label != itemDto.listDto?.folderTypeCode) {
            // Rows are matched by management number, so a row that has since left the adapter
            // gives -1 and stops here.
            val index = adapter.indexOfCode(itemDto.listDto?.jobofferManagementNo)
            if (index < 0) return
            adapter.uncheckAt(index)

            when (label) {
                "1" -> {
                    adapter.apply {
                        this.setItemSelected(index, true, true)
                        this.setStatusAt(index, "1")
                        this.setStatusAt(index, "1")
                    }.notifyDataSetChanged()
                }
                "99999" -> {
                    adapter.apply {
                        setStatusAt(index, "99999")
                    }.notifyDataSetChanged()
                }
                else -> {
                    adapter.apply {
                        this.updateStatusAt(index, label, false)
                        this.markRead(index)
                        this.setStatusAt(index, label)
                    }.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Fixed to BOOKMARK_MATCHING for this list.
     */
    override val listType: ApplicableFilter get() {
        return ApplicableFilter.BOOKMARK_MATCHING
    }

    override fun getButtonBar(): JobOfferListButtonBarView {
        return binding.buttonBar
    }

    override fun getFilterBar(): JobofferListFilterBarView {
        return binding.filterBar
    }

    override fun getProgressBar(): ProgressBar {
        return binding.progressBar
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The base state is restored first. The tracked impression numbers come from the array
        // onSaveInstanceState writes, and a missing array yields an empty list. With no bundle,
        // the current list is kept.
        super.restoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            trackedCassetteNoList = savedInstanceState.getStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST")?.toCollection(ArrayList())
                    ?: ArrayList<String>()
        }
    }

    override fun getInitListData(savedInstanceState: Bundle?) {

        // The progress bar stays visible until updateListState or the refresh path hides it.
        getProgressBar().visibility = View.VISIBLE

        // 保存してあるリストデータを復元する
        lifecycleScope.launch {
            val helper = saveInstanceStateHelperLazy
            val key = savedInstanceState?.getString("ARG_KEY_SAVE_INSTANCE_STATE_HELPER_KEY") ?: ""
            val savedData: ApplyListDto? = helper.getSaveInstanceStateData(
                requireContext(), ApplyListDto::class.java, key)
                .first() as ApplyListDto?

            if (savedData != null) {
                val itemDtoList = savedData.items
                // Called before the restored rows reach the adapter. It hides the progress bar and
                // configures the bars for the rows the adapter currently holds.
                updateListState()

                // Saved lists can contain null slots, for example from adapter.allItems, so these
                // are dropped before rows are matched.
                val list = itemDtoList.filterNotNull()

                val registry = updateRepository.store.bookmarkChanges
                val restoredList = ArrayList<BookmarkMatchingListItem>()
                // Starts as the same list object as restoredList, so rows added below appear in
                // resultList unless the unlisted-entry branch replaces it.
                var resultList: List<BookmarkMatchingListItem> = restoredList

                // 一覧に無い求人がエントリー済みなら保存データは使わない
                val hasUnlistedEntry = registry.statusUpdates.any { record ->
                    val form = record.result
                    if (!ApiUtils.isValidDetail(form.response)) {
                        return@any false
                    }
                    val status = form.response.folderTypeCode ?: return@any false
                    if (list.any { it.listDto?.jobofferManagementNo == form.response.jobofferManagementNo }) {
                        return@any false
                    }
                    status == "1"
                }

                if (hasUnlistedEntry) {
                    // The registry is cleared here as well, so these records are not replayed on
                    // the next restore.
                    registry.clear()
                    resultList = emptyList()
                } else {
                    // Registry records are applied in a fixed order: entries, then bookmarks, then
                    // history. A later pass overwrites folderTypeCode, so a history match wins over a
                    // bookmark match, and a bookmark match wins over an entry. Rows whose itemType
                    // is not 0 are copied unchanged.
                    for (itemDto in list) {
                        // Only job offer rows (dataType 0) are updated.
                        if (itemDto.dataType == 0) {

                            // エントリー系情報を反映
                            for (record in registry.statusUpdates) {
                                val form = record.result
                                if (!ApiUtils.isValidDetail(form.response)) {
                                    continue
                                }
                                val status = form.response.folderTypeCode ?: continue
                                if (itemDto.listDto?.jobofferManagementNo == form.response.jobofferManagementNo) {
                                    when (status) {
                                        "0" -> {
                                            itemDto.listDto?.folderTypeCode = "0"
                                            itemDto.isSelectDate = false
                                            itemDto.visibility = View.GONE
                                        }
                                        "1" -> {
                                            itemDto.listDto?.folderTypeCode = "1"
                                            itemDto.isSelectDate = false
                                            itemDto.visibility = View.VISIBLE
                                        }
                                        "2" -> {
                                            itemDto.listDto?.folderTypeCode = "2"
                                            itemDto.isSelectDate = false
                                            itemDto.visibility = View.GONE
                                        }
                                        "99999" -> {
                                            itemDto.isSelectDate = false
                                            itemDto.listDto?.newFlag = "0"
                                        }
                                    }
                                }
                            }

                            // ブックマーク情報を反映
                            for (bookmark in registry.folderUpdates) {
                                if (itemDto.listDto?.jobofferManagementNo == bookmark.jobofferManagementNo) {
                                    itemDto.listDto?.folderTypeCode = bookmark.folderTypeCode
                                    itemDto.visibility = View.GONE
                                    itemDto.isSelectDate = false
                                    break
                                }
                            }
                            // 履歴情報を反映
                            for (history in registry.applyUpdates) {
                                if (itemDto.listDto?.jobofferManagementNo == history.jobofferManagementNo) {
                                    itemDto.listDto?.folderTypeCode = history.folderTypeCode
                                    itemDto.visibility = View.GONE
                                    itemDto.isSelectDate = false
                                    break
                                }
                            }
                        }
                        restoredList.add(itemDto)
                    }
                    // Clearing after the replay keeps the same changes from being applied to a
                    // later restore.
                    registry.clear()
                }

                // The restored list is used only if at least one job offer row is still visible.
                // Example: if every saved row was hidden by bookmark changes, the code falls
                // through to a full reload. The adapter update is posted to the handler, and the
                // saved data is removed before returning.
                if (resultList.any { it.dataType == 0 && it.visibility == View.VISIBLE }) {
                    handler.post {
                        val adapter = adapter
                        adapter.clear()
                        adapter.addAll(resultList)
                        adapter.notifyDataSetChanged()
                        updateListState()
                    }
                    helper.removeSaveInstanceStateData(requireContext(), key)
                    return@launch
                }
            }

            // Fallback path when there is no saved data, when it was rejected, or when nothing
            // visible is left. The registry is cleared and a "" tag refresh follows, which clears
            // the adapter and shows the progress bar.
            updateRepository.store.bookmarkChanges.clear()
            refreshList("")
            helper.removeSaveInstanceStateData(requireContext(), key)
        }
    }

    /**
     * Checked in priority order: a scout row (dataType 3) wins over a post row (4), which wins
     * over a search row (5). Example: a list holding both 4 and 5 rows reports
     * JOBOFFER_MATCHING_LIST_POST. With none of these, the plain matching list type is returned.
     */
    fun getScreenType(): ResumeEvent.ScreenType {
        val itemList = adapter.allItems.filterNotNull()
        if (itemList.any { it?.dataType == 3 }) {
            return ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_SCOUT_INFORMATION
        } else if (itemList.any { it?.dataType == 4 }) {
            return ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_POST
        } else if (itemList.any { it?.dataType == 5 }) {
            return ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_SEARCH
        }
        return ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST
    }

    /**
     * Management numbers already reported as displayed in the current load. refreshList clears the
     * list, and it is saved and restored with the instance state.
     */
    private var trackedCassetteNoList: ArrayList<String> = ArrayList()

    /**
     * リストを再読み込みする.
     */
    override fun refreshList(tag: String) {
        // Every refresh resets the error flag, request time, page index, item count and tracked
        // impressions before the tag decides what happens to the current rows.
        isErrorShown = false

        lastRequestTime = System.currentTimeMillis()
        previousPageIndex = pageIndex
        pageIndex = INITIAL_LOAD_INDEX
        itemCount = 0
        reloadTag = tag
        trackedCassetteNoList.clear()

        when (tag) {
            "tabselectrefresh" -> {
                // A tab reselect keeps the rows on screen and sends an empty tag with the request.
                reloadTag = ""
            }

            "pulltorefresh" -> {
                // PullToRefresh
            }

            // With rows present, old rows of dataType 10 or 8 are removed and a RELOADING row is
            // put on top. The request then goes out as "pulltorefresh", so a failure keeps the
            // list and shows an inline error in onItemUpdated.
            REFRESH_BOOK_MATCH_TAB -> {
                val itemDtoList = adapter.allItems.filterNotNull()

                if (adapter.count > 0) {
                    adapter.apply {
                        val noData = itemDtoList.filter {
                            it.dataType == 10 || it.dataType == 8
                        }
                        noData.forEach { remove(it) }
                        insert(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.RELOADING, ""), 0)
                        notifyDataSetChanged()
                    }
                    reloadTag = "pulltorefresh"
                } else if (itemDtoList.any { it.dataType == 2 }) {
                    adapter.clear()
                    binding.progressBar.visibility = View.VISIBLE
                }
            }

            "returnfromchildrefresh" -> {
                // Returning from a child screen keeps the rows and sends an empty tag.
                reloadTag = ""
            }

            else -> {
                // Any other tag, such as "" or "footer", empties the list and shows the progress
                // bar while loading.
                adapter.clear()
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        // 求人リスト情報を取得.
        val folderTypeCode = folderType
        // folderType comes from the base class. When it is null, no request is sent.
        if (folderTypeCode != null) {
            viewModel.loadJobOfferList(requireContext(), pageIndex, folderTypeCode, lastRequestTime, reloadTag, this)
        }
    }

    override fun refreshIfEmpty(tag: String) {
        // Reloads only when the adapter holds no rows at all.
        if (adapter.count < 1) {
            refreshList(tag)
        }
    }

    override fun refreshAdapter() {
        // Re-attaching the same adapter makes the list view rebuild its rows from it.
        binding.listView.adapter = adapter
    }

    override fun isTargetFolderType(folderTypeCode: String?): Boolean {
        // Only folder code "1" belongs to this list.
        return "1" == folderTypeCode
    }

    fun onApplyNotItemsLoaded(list: List<JobofferApplyNotItemDto>) {
        // Each loaded item's row, looked up by applyId, gets this list's folderType as its status
        // without being marked.
        for (dto in list) {
            adapter.updateStatusAt(adapter.indexOfCode(dto.applyId), folderType, false)
        }
    }

    /**
     * リスト取得エラーの処理.
     */
    override fun onItemUpdated(taggedResponse: ApiResponses.TaggedResponse) {
        // If the response has no usable text, the default internal-error string resource is used.
        // The later !! throws if the result is still null.
        val errorMessage = ApiUtils.getErrorMessage(requireContext(), taggedResponse.response, resources.getString(R.string.message_api_default_error_internal))

        val listView = binding.listView
        val adapter = adapter
        // A failed pull-to-refresh on a non-empty list keeps the rows. Old 10/8 rows are removed
        // and an error row goes on top. Any other failure replaces the whole list with one
        // LIST_ERROR row.
        if (taggedResponse.tag == "pulltorefresh" && adapter.count > 0) {
            adapter.allItems.filterNotNull().filter {
                it.dataType == 10 || it.dataType == 8
            }.forEach {
                adapter.remove(it)
            }
            adapter.insert(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.PULL_TO_REFRESH_ERROR, errorMessage!!), 0)
        } else {
            isErrorShown = true
            adapter.clear()
            adapter.add(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.LIST_ERROR, errorMessage!!))
        }
        adapter.notifyDataSetChanged()
        listView.adapter = adapter

        updateListState()
        // A page view is tracked only when notifyScreenChanged actually posted a new screen type.
        if (notifyScreenChanged()) {
            trackPageView()
        }
        // The refresh spinner is stopped after 500 ms on the handler instead of at once.
        handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
    }

    /**
     * リロード完了時のステータス変更・フッター行追加
     */
    fun updateListState() {
        // Hides the progress bar and clears the loading flag, then picks one of three layouts
        // based on which row types are present.
        binding.progressBar.visibility = View.GONE
        isLoading = false
        val itemDtoList = adapter.allItems.filterNotNull()

        when {

            // スカウト案内あり
            itemDtoList.any { it?.dataType == 3 } -> {
                binding.buttonBar.apply {
                    updateButtonState(null)
                    setUpSubscriptionButtonBar(false)
                }

                if (isMatchingMode) {
                    // toggleMatchingMode may return early while loading with isBookmarkTracking
                    // set, so matching mode can stay on here.
                    toggleMatchingMode()
                }

                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1", AnalyticsScreen.SCOUT_INFORMATION, null))

                swipeRefresh().apply {
                    isRefreshing = false
                    interceptEnabled = true
                }

                // Removing the scroll listener stops cassette impression events for these non-job
                // rows.
                binding.listView.setOnScrollListener(null)

                binding.filterBar.visibility = View.VISIBLE
                binding.divider.apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    // Reassigning layoutParams makes the view request a new layout, so the height
                    // change takes effect.
                    lp.height = resources.getDimensionPixelSize(R.dimen.dp_46)
                    layoutParams = lp
                }
            }

            //アイテムなし
            itemDtoList.any { it?.dataType == 4 }
                    || itemDtoList.any { it?.dataType == 5 }
                    -> {
                binding.buttonBar.apply {
                    updateButtonState(null)
                    setUpSubscriptionButtonBar(false)
                }

                if (isMatchingMode) {
                    toggleMatchingMode()
                }

                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1", AnalyticsScreen.EMPTY_BOOKMARK_POST, null))
                swipeRefresh().apply {
                    isRefreshing = false
                    interceptEnabled = true
                }

                binding.listView.setOnScrollListener(null)

                binding.filterBar.visibility = View.VISIBLE
                binding.divider.apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    lp.height = resources.getDimensionPixelSize(R.dimen.dp_46)
                    layoutParams = lp
                }
            }

            else -> {
                // ボタンバーを更新
                binding.buttonBar.apply {
                    // The button bar gets only job offer rows (dataType 0), and the subscription
                    // bar follows the current mode.
                    val targetList = itemDtoList.filter {
                        it.dataType == 0
                    }
                    updateButtonState(targetList)
                    setUpSubscriptionButtonBar(isMatchingMode)
                }

                // フッターを更新
                updateFooter()

                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1", AnalyticsScreen.JOBOFFER_LIST, null))

                swipeRefresh().apply {
                    isRefreshing = false

                    interceptEnabled = true
                }

                // A new CassetteScrollListener is installed on every normal update; it reports
                // fully visible job rows.
                binding.listView.setOnScrollListener(CassetteScrollListener())

                binding.filterBar.visibility = View.VISIBLE
                binding.divider.apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    lp.height = resources.getDimensionPixelSize(R.dimen.dp_50)
                    layoutParams = lp
                }
                cardInfoLazy.value?.clearExpiredBookmarks()
            }
        }
    }

    /**
     * マッチングモードに切り替え処理.
     */
    fun toggleMatchingMode() {
        // While the view model is loading with isBookmarkTracking set, the toggle is ignored and
        // the mode stays as it is.
        if (viewModel.loadingFlag.get() && isBookmarkTracking) {
            return
        }
        isMatchingMode = !isMatchingMode
        adapter.setAnimating(isMatchingMode)
        if (isMatchingMode) {
            // ボタンバーを更新
            binding.apply {
                // Entering matching mode gives the button bar the current job offer rows so it can
                // reflect them.
                val itemDtoList = adapter.allItems.filterNotNull()
                val targetList = itemDtoList.filter {
                    it.dataType == 0
                }
                buttonBar.updateButtonState(targetList)
                buttonBar.setUpSubscriptionButtonBar(true)
            }
        } else {
            // Leaving matching mode clears every job row's selection, so no checkbox state
            // survives into the next time the mode is entered.
            adapter.allItems.forEach {
                if (it != null && it.dataType == 0) {
                    if (it.isSelectDate) {
                        it.isSelectDate = false
                    }
                }
            }
            adapter.notifyDataSetChanged()

            binding.buttonBar.setUpSubscriptionButtonBar(false)

            if (isBookmarkTracking) {
                // The check-clear event is sent only when isBookmarkTracking is set, and it
                // carries the feed label for the ALL filter code.
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_CHECK_CLEAR, mutableMapOf<String, Any>().apply {
                    put("&&c24", AppUtils.getJobFeedLabel(ApplicableFilter.ALL.code))
                })
            }
        }
        // The filter bar mirrors the new mode, and the redraw updates the rows and footer.
        binding.filterBar.setSelectedMode(isMatchingMode)

        updateFooter()
    }

    /** 一覧の行（フッターを含む）を今のモードで描き直す */
    private fun updateFooter() {
        adapter.notifyDataSetChanged()
    }

    /** 一時停止のあとで画面に戻ったとき一覧を読み直す（一度だけ。子画面から戻ったときは onActivityResult が読み直す） */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // The observer removes itself before refreshing, so it fires on one resume only.
            // onPause adds it again on the next pause.
            owner.lifecycle.removeObserver(this)
            refreshList("tabselectrefresh")
        }
    }

    /** リスナークラス一覧. */

    private inner class JobOfferTabClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ViewFlags.getInstance()
            // Switches to the job offer tab only when the host is ValdaBexActivity; otherwise
            // nothing happens and no event is tracked.
            activity?.let { activity ->
                if (activity is ValdaBexActivity) {
                    activity.selectTab(TabId.TAB_ID_JOBOFFER)
                    analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_ONCLICK, null)
                }
            }
        }
    }

    private inner class JobSearchTabClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // flagTwo on the shared ViewFlags instance is set before switching to the search tab.
            ViewFlags.getInstance().flagTwo = true
            activity?.let { activity ->
                if (activity is ValdaBexActivity) {
                    activity.selectTab(TabId.TAB_ID_JOBSEARCH)
                    analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_SEARCH_ONCLICK, null)
                }
            }
        }
    }

    /**
     * フッタークリックリスナー.
     */
    private inner class FooterClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The "footer" tag falls into refreshList's default branch, so the list is emptied and
            // reloaded from the first page.
            v?.let {
                showLoadingFooter(it, "footer")
            }
        }
    }

    /**
     * PullToRefreshクリックリスナー.
     */
    private inner class PullToRefreshClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The "pulltorefresh" tag keeps the current rows while the reload runs.
            v?.let {
                showLoadingFooter(it, "pulltorefresh")
            }
        }
    }

    /**
     * スクロールリスナー(カセットの表示計測).
     */
    private inner class CassetteScrollListener  : InfiniteScrollListener() {

        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // super runs first so the base infinite scroll handling still sees every scroll.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)

            // No impressions are counted while a load or a pull refresh is in progress.
            if (isLoading || swipeRefresh().isRefreshing) {
                return
            }
            val cassetteBmList = binding.listView
            val childCount = cassetteBmList.childCount
            for (i in 0 until childCount) {
                val child = cassetteBmList.getChildAt(i)
                val rect = Rect()
                cassetteBmList.getLocalVisibleRect(rect)
                // Only children lying fully inside the list's visible rectangle are counted.
                // Example: with a visible area from 0 to 1000, a child whose top is -20 is skipped
                // as partly hidden.
                if (child == null || child.height <= 0 || rect.top > child.top || rect.bottom < child.bottom) {
                    continue // 表示範囲外
                }
                // Rows whose tag is not an item view holder, such as message rows, are skipped.
                val holder = child.tag as? JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder ?: continue

                val itemNo = adapter.getItem(holder.position)?.listDto?.jobofferManagementNo ?: continue
                // Each management number is sent at most once per load. The list is cleared in
                // refreshList and carried across state saves, and events are sent only while the
                // bookmark tab is current.
                if (tabStateLazy.currentTab == TabId.TAB_ID_BOOKMARK
                        && !trackedCassetteNoList.contains(itemNo)) {
                    // マッチングカセット表示.
                    analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_CASSETTE_DISPLAY, mutableMapOf<String, Any>().apply {
                        // The v14 value is the row's visible index as text, and it is sent only
                        // when the number is found among the visible rows.
                        put("&&c32", "jobofferMatchingCassette")
                        put("&&c68", itemNo)
                        adapter.indexOfVisibleCode(itemNo).takeIf { it >= 0 }?.toString()?.let {
                            put("&&v14", it)
                        }
                    })
                    trackedCassetteNoList.add(itemNo)
                }
            }
        }
    }

    /**
     * カセットクリックリスナー(求人詳細を開く).
     */
    private inner class ApplyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // canClick and isValidClickTime must both pass, which keeps repeated or too-fast taps
            // from opening the detail.
            v?.let { view ->
                val viewModel = viewModel
                val adapter = adapter
                if (viewModel.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {

                    val itemDto = view.tag as? BookmarkMatchingListItem
                    if (itemDto != null) {
                        val applyNotItemDto = itemDto.listDto
                        if (applyNotItemDto != null) {
                            val fragment = view.findFragment<JobOfferBookMarkMatchingListFragment>()
                            // Computed before readFlag changes, so it is "1" when the row was
                            // still unread. Example: readFlag "0" gives "1" here, and the row is
                            // then marked read locally.
                            val favorite = if (applyNotItemDto.readFlag == "0") "1" else "0"
                            var action = AnalyticsEvent.JOBOFFER_MATCHING_POST_OPEN_JOBOFFER
                            val label = SearchParamFormatter.listBadgeTags(applyNotItemDto, view.context, true)
                            val joboffer = SearchParamFormatter.listFeatureTags(applyNotItemDto, view.context)
                            val isNewlyRead: Boolean
                            // On the first open, the unread dot is hidden, the job offer count is
                            // decremented and the new-job analytics action replaces the default
                            // one.
                            if ("0" == applyNotItemDto.readFlag) {
                                applyNotItemDto.readFlag = "1"
                                view.findViewById<ImageView>(R.id.unread).visibility = View.INVISIBLE
                                fragment.apiRepository.decrementJobofferCount()
                                action = AnalyticsEvent.JOBOFFER_MATCHING_POST_OPEN_NEW_JOBOFFER
                                isNewlyRead = true
                            } else {
                                isNewlyRead = false
                            }

                            fragment.analyticsTracker.track(
                                    action, mutableMapOf<String, Any>().apply {
                                put("&&c11", applyNotItemDto.jobofferManagementNo ?: "")
                                // The !! on the tag strings throws if either formatter returned
                                // null. After this they are used as non-null values below.
                                put("&&c30", label!!)
                                put("&&c31", joboffer!!)
                                put("&&v81", label)
                                put("&&v11", applyNotItemDto.jobofferManagementNo ?: "")
                                val visibleCodeIndex = adapter.indexOfVisibleCode(applyNotItemDto.jobofferManagementNo)
                                if (visibleCodeIndex >= 0) {
                                    put("&&c64", visibleCodeIndex)
                                    put("&&v80", visibleCodeIndex)
                                }
                            })

                            val karteEvent = KarteCustomEventTracker.OpenJoboffer
                            val karteData = karteEvent.data
                            karteData.joboffer_management_no = listOf(applyNotItemDto.jobofferManagementNo ?: "")
                            if (label.isNotBlank()) {
                                // Tags are split on ":" and trailing empty pieces dropped.
                                // Example: "A:B:" becomes ["A", "B"].
                                karteData.joboffer_labels = listOf(*label.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()) // ラベル
                            }
                            if (joboffer.isNotBlank()) {
                                karteData.joboffer_tags = listOf(*joboffer.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()) // タグ
                            }
                            karteData.folder_type_name = AppUtils.getJobFeedLabel("1".toInt()) // 求人フォルダ種類
                            karteData.translate_corp_name_knj_abb = applyNotItemDto.corpNameAbbreviation // 企業略称
                            karteData.job_heading = applyNotItemDto.jobHeading
                            if (isNewlyRead) {
                                karteData.is_joboffer_read = true
                            }
                            KarteTracker.trackCustomEvent(karteEvent)

                            val bus = EventBus.getDefault()
                            val errorFlag = fragment.isErrorShown
                            // The pager receives only visible rows that have a listDto, in adapter
                            // order. The tapped row gets the favorite value computed above; other
                            // rows get "0" if read and "1" otherwise.
                            val list = adapter.visibleItems
                            val pagerArg = GalsaNexPagerListData()
                            for (item in list) {
                                if (item == null || item.visibility != View.VISIBLE) {
                                    continue
                                }
                                val applyNotItemDtoRow = item.listDto ?: continue

                                val selectedNo = applyNotItemDto.jobofferManagementNo ?: ""
                                val selectedId = applyNotItemDto.contractGenerationNo ?: ""
                                val row = GalsaNexPagerListData.GalsaNexPagerRowData(
                                        applyNotItemDtoRow.jobofferManagementNo ?: "",
                                        applyNotItemDtoRow.contractGenerationNo,
                                        applyNotItemDtoRow.sendDate,
                                        applyNotItemDtoRow.folderTypeCode,
                                        "1".toInt(),
                                        if (applyNotItemDtoRow.jobofferManagementNo == selectedNo && applyNotItemDtoRow.contractGenerationNo == selectedId) favorite else if (applyNotItemDtoRow.readFlag == "1") "0" else "1"
                                )
                                pagerArg.rows.add(row)
                            }

                            pagerArg.selectedRow = GalsaNexPagerListData.GalsaNexPagerRowData(
                                    applyNotItemDto.jobofferManagementNo ?: "", applyNotItemDto.contractGenerationNo, applyNotItemDto.sendDate, applyNotItemDto.folderTypeCode, "1".toInt(), favorite
                            )
                            // The pager is enabled only when the fragment last showed an error,
                            // warning or a built result (isErrorShown).
                            pagerArg.pagerEnabled = errorFlag
                            // The event carries the tapped row, the pager rows and whether the
                            // view model allows applying; isItemOpened then records that a detail
                            // was opened.
                            bus.post(JobofferPostBookmarkEvent(applyNotItemDto.jobofferManagementNo, applyNotItemDto.contractGenerationNo, applyNotItemDto.folderTypeCode, favorite, "1".toInt(), applyNotItemDto, pagerArg, viewModel.canApply))
                            viewModel.isItemOpened = true
                        }
                    }
                }
            }
        }
    }

    /**
     * カセットラベルクリックリスナー.
     */
    private inner class LabelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            v?.let { view ->
                val viewModel = viewModel
                val adapter = adapter
                // Same double-tap guards as opening a job. Only rows that carry a listDto are
                // tracked and opened.
                if (viewModel.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {
                    val itemDto = view.tag as? BookmarkMatchingListItem
                    if (itemDto != null) {
                        val applyNotItemDto = itemDto.listDto
                        if (applyNotItemDto != null) {
                            val fragment = view.findFragment<JobOfferBookMarkMatchingListFragment>()

                            val action = AnalyticsEvent.JOBOFFER_MATCHING_POST_P_LABEL_CLICK
                            fragment.analyticsTracker.track(action, mutableMapOf<String, Any>().apply {
                                put("&&c11", applyNotItemDto.jobofferManagementNo ?: "")
                                put("&&v11", applyNotItemDto.jobofferManagementNo ?: "")
                                put("&&c30", SearchParamFormatter.listBadgeTags(applyNotItemDto, view.context, true))
                                put("&&c31", SearchParamFormatter.listFeatureTags(applyNotItemDto, view.context))
                                put("&&v81", SearchParamFormatter.listBadgeTags(applyNotItemDto, view.context, true))
                                val visibleCodeIndex = adapter.indexOfVisibleCode(applyNotItemDto.jobofferManagementNo)
                                if (visibleCodeIndex >= 0) {
                                    put("&&c64", visibleCodeIndex)
                                    put("&&v80", visibleCodeIndex)
                                }
                            })

                            // ラベル画面遷移.
                            fragment.startActivityForResult(DescriptionLabelActivity.createIntent(fragment.requireActivity()), 100)
                        }
                    }
                }
            }
        }
    }

    /**
     * 「スカウト」ボタンクリックリスナー.
     */
    private inner class ScoutClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // No click guard here. The profile screen also uses request code 100, so returning
            // from it reloads the list.
            analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_SCOUT_ONCLICK, null)
            startActivityForResult(ProfileActivity.IntentFactory.createIntent(requireActivity()), 100)
        }
    }

    /**
     * エントリーボタンクリックリスナー.
     */
    private inner class ApplyClickListenerSubscription : View.OnClickListener {
        override fun onClick(v: View?) {
            v?.let { view ->
                val viewModel = viewModel
                if (viewModel.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {
                    val itemDto = view.tag as? BookmarkMatchingListItem
                    if (itemDto != null) {
                        val applyNotItemDto = itemDto.listDto
                        if (applyNotItemDto != null) {
                            // エントリー.
                            val fragment = view.findFragment<JobOfferBookMarkMatchingListFragment>()
                            // Builds a single-entry selection from the tapped row. The entry
                            // fields take the corporation name, abbreviation, heading, badge tags
                            // and feature tags.
                            val entry = SessionData.Entry()
                            entry.selected = false
                            entry.id = applyNotItemDto.jobofferManagementNo
                            entry.title = applyNotItemDto.corpName
                            entry.place = applyNotItemDto.corpNameAbbreviation
                            entry.date = applyNotItemDto.jobHeading
                            entry.label = SearchParamFormatter.listBadgeTags(applyNotItemDto, view.context, true)
                            entry.url = SearchParamFormatter.listFeatureTags(applyNotItemDto, view.context)
                            val selectedEntries = SessionData()
                            selectedEntries.session = ApplicationType.APPLICATION_SINGLE
                            selectedEntries.entries.add(entry)
                            val args = Bundle()
                            args.putSerializable("SUBSCRIPTION_SELECTITEM_KEY", selectedEntries)
                            // defaultSelectState is turned off before the dialog is shown.
                            viewModel.defaultSelectState = false

                            val builder = SubscriptionDialogFragment.Builder(fragment)
                            // Dialog type, dismiss type, texts and button labels are all derived
                            // from the same one-entry selection. The request code is derived from
                            // the dialog type.
                            builder.type = SubscriptionMessages.resolveDialogType(selectedEntries, null)
                            builder.dismissType = SubscriptionMessages.resolveStatusCode(selectedEntries, null)
                            builder.message = SubscriptionMessages.getSubscriptionMessage(view.context, selectedEntries, null) ?: ""
                            builder.title = SubscriptionMessages.getDialogTitle(view.context, selectedEntries, null)
                            builder.requestCode = ContentStripper.toOrdinal(builder.type)
                            builder.positiveLabel = SubscriptionMessages.getOkMessage(view.context, selectedEntries, null)
                            builder.negativeLabel = SubscriptionMessages.getCancelMessage(view.context, selectedEntries, null)
                            builder.applyParams(args)
                            builder.pageName = "JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM_P"
                            // The confirmation cannot be dismissed by back or outside taps.
                            builder.cancelable = false
                            builder.tag = "SubscriptionFragmentDialog"
                            builder.show()

                            // The apply event is tracked once the dialog has been shown, with the
                            // feed label for folder code 1.
                            fragment.analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_CASSETTE_APPLY, mutableMapOf<String, Any>().apply {
                                put("&&c11", entry.id)
                                put("&&v11", entry.id)
                                put("&&c24", AppUtils.getJobFeedLabel("1".toInt()))
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * エントリーチェックボックスクリックリスナー.
     */
    private inner class SubscriptionCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // The view tag must be a BookmarkMatchingListItem; otherwise the cast throws
            // ClassCastException.
            buttonView?.let { view ->
                val viewModel = viewModel
                val adapter = adapter
                (view.tag as BookmarkMatchingListItem).isSelectDate = isChecked
                // 選択中の件数取得
                val count = adapter.visibleItems.filterNotNull().filter { it.isSelectDate }.size
                // 50件を超えた場合はエラー.
                if (count > 50) {
                    val errorMessage = view.context.getString(R.string.message_subscription_error_50)

                    //エラーメッセージ.
                    if (errorMessage?.isNotBlank() == true) {
                        EventBus.getDefault().post(ToastMessage().apply {
                            message = errorMessage
                            duration = 0 })
                    }
                    (view.tag as BookmarkMatchingListItem).isSelectDate = !isChecked
                    // setChecked runs this listener again for the reverted state. That nested call
                    // sees 50 selections, so it does not revert a second time.
                    view.isChecked = !view.isChecked
                }

                // ボタンバーを更新
                viewModel.useCase?.buttonBar?.updateButtonState(ArrayList<Any?>(adapter.visibleItems.filterNotNull()))

                // 選択中の件数取得
                val buttonBarSubscriptionCount = adapter.visibleItems.filterNotNull().filter {
                    it.isSelectDate
                }.size
                EventBus.getDefault().post(SubscriptionCountEvent("1".toInt(), buttonBarSubscriptionCount))
            }
        }
    }

    /**
     * フッターをローディング表示にして再読み込みする.
     * @param tag リロードタグ.
     */
    private fun showLoadingFooter(view: View, tag: String) {
        // The tapped footer switches from its message to a spinner before the reload starts, so
        // the user sees feedback at once.
        view.findViewById<LinearLayout>(R.id.listMessage).visibility = View.GONE
        view.findViewById<RelativeLayout>(android.R.id.progress).visibility = View.VISIBLE

        refreshList(tag)
    }

    override fun showMessage(message: String) {
        // Replaces the whole list with one SCOUT_INFORMATION row holding the message. Because
        // updateListState then finds a dataType 3 row, it sets up the scout layout.
        isErrorShown = true
        val listView = binding.listView
        adapter.apply {
            clear()
            add(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.SCOUT_INFORMATION, message))
        }.notifyDataSetChanged()
        listView.adapter = adapter

        updateListState()

        if (notifyScreenChanged()) {
            trackPageView()
        }

        handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
    }

    /**
     * フォルダ移動時の更新.
     */
    fun onFolderChanged(jobOfferManagementNos: String, folderTypeCode: String) {
        // Posted to the handler, so the status change and redraw run in order after work already
        // queued there.
        handler.post {
            val adapter = adapter
            adapter.updateStatusAt(adapter.indexOfCode(jobOfferManagementNos), folderTypeCode, false)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 「お気に入り解除」ボタンクリックリスナー.
     */
    inner class BookmarkRemoveClickListener : View.OnClickListener {

        /**
         * The row must pass the click guards and canBookmark; only then is anything changed.
         */
        override fun onClick(view: View?) {
            view?.let {
                val fragment = this@JobOfferBookMarkMatchingListFragment
                val viewModel = fragment.viewModel
                val adapter = fragment.adapter
                if (viewModel.canClick(view) && JobOfferListViewModel.isValidClickTime(view)) {
                    val targetItemDto = view.tag as BookmarkMatchingListItem

                    // 対象外のときは何もしない.
                    if (!viewModel.canBookmark(targetItemDto)) {
                        return
                    }

                    val bookmark = targetItemDto.listDto

                    if (bookmark != null) {
                        val targetFragment = view.findFragment<JobOfferBookMarkMatchingListFragment>()
                        // Removal runs only for rows whose folderTypeCode is "1". Other rows are left
                        // unchanged.
                        if (bookmark.folderTypeCode == "1") {

                            //お気に入り解除
                            adapter.uncheckAt(adapter.getPosition(targetItemDto))
                            adapter.setItemSelected(adapter.getPosition(targetItemDto), false, false)
                            adapter.markRead(adapter.getPosition(targetItemDto))
                            adapter.setFavoriteAt(adapter.getPosition(targetItemDto), false)

                            // The redraw and the ListItemRemoveRunnable are both posted to the
                            // main looper with a 500 ms delay, after the analytics event has been
                            // sent.
                            Handler(Looper.getMainLooper()).postDelayed({ adapter.notifyDataSetChanged() }, 500L)

                            val label = SearchParamFormatter.listBadgeTags(bookmark, view.context, true)
                            val joboffer = SearchParamFormatter.listFeatureTags(bookmark, view.context)
                            targetFragment.analyticsTracker.track(AnalyticsEvent.JOBOFFER_MATCHING_POST_BOOKMARK_REMOVE, mutableMapOf<String, Any>().apply {
                                put("&&c11", bookmark.jobofferManagementNo ?: "")
                                put("&&c30", label!!)
                                put("&&c31", joboffer!!)
                                put("&&v81", label)
                                put("&&v11", bookmark.jobofferManagementNo ?: "")
                            })

                            Handler(Looper.getMainLooper()).postDelayed(ListItemRemoveRunnable(viewModel, view, bookmark, targetFragment), 500L)

                            // isBookmarkExecuting stays true for one second; onItemRead acts only
                            // while it is set.
                            targetItemDto.isBookmarkExecuting = true
                            Handler(Looper.getMainLooper()).postDelayed({ targetItemDto.isBookmarkExecuting = false }, 1000L)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 100 and 600 trigger a reload. Removing the pause observer here keeps the
        // resume that follows from starting a second load.
        if (requestCode == 100 || requestCode == 600) {
            refreshList("returnfromchildrefresh")
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dependencies are injected before the base view is created, and the binding is used only
        // after super.onCreateView returns.
        injectDependencies()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.listView.adapter = adapter
        return view
    }

    override fun onPause() {
        super.onPause()
        // The observer is added only while isPaused is false, so the next resume reloads the list
        // once.
        if (!isPaused) {
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Impression tracking resumes only when rows exist and tracking is not suppressed.
        // Suppression is cleared afterwards either way.
        if (!isTrackingSuppressed && !adapter.isEmpty) {
            binding.listView.setOnScrollListener(CassetteScrollListener())
        }
        isTrackingSuppressed = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Non-empty lists are written through the save-state helper under a new key, and that key
        // is stored in the bundle. The tracked impression list is saved even when the adapter is
        // empty.
        if (adapter.count > 0) {
            val helper = saveInstanceStateHelperLazy
            val key = SaveStateKeyUtil.createKey()
            SaveStateKeyUtil.putKey(outState, key)
            val data = ApplyListDto()
            data.items = adapter.allItems
            helper.updateSaveInstanceStateData(requireContext(), key, data)
        }
        outState.putStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST", trackedCassetteNoList.toTypedArray())
    }

    fun trackPageView() {
        // Nothing is sent while tracking is suppressed or the fragment is not resumed.
        if (isTrackingSuppressed) {
            return
        }
        if (!isResumed)
            return

        val params = HashMap<String, Any>()
        val tracker = analyticsManager
        // The view-favorite-list action is set on the manager's state before the empty parameter
        // map is tracked.
        tracker.state.tracker = DorderiaAction.ViewFavoriteListAction()
        tracker.track(params)
    }

    /**
     * EventBus delivers this on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobOfferBookMarkListViewModel.Holder) {
        // Clearing the last screen type makes the reload report its screen again. The State event
        // posted afterwards answers the holder event.
        lastEventLevel = null
        refreshList(REFRESH_BOOK_MATCH_TAB)
        EventBus.getDefault().post(JobOfferBookMarkListViewModel.State())
    }

    override fun onError(message: String) {
        // Replaces the list with one EMPTY_BOOKMARK_SEARCH row holding the message, then follows
        // the same finish steps as the other message paths.
        isErrorShown = true
        val listView = binding.listView
        adapter.apply {
            clear()
            add(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.EMPTY_BOOKMARK_SEARCH, message))
        }.notifyDataSetChanged()
        listView.adapter = adapter

        updateListState()

        if (notifyScreenChanged()) {
            trackPageView()
        }

        handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
    }

    override fun onWarning(message: String) {
        // Replaces the list with one EMPTY_BOOKMARK_POST row holding the message, then follows the
        // same finish steps as onError.
        isErrorShown = true
        val listView = binding.listView
        adapter.apply {
            clear()
            add(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.EMPTY_BOOKMARK_POST, message))
        }.notifyDataSetChanged()
        listView.adapter = adapter

        updateListState()

        if (notifyScreenChanged()) {
            trackPageView()
        }

        handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
    }

    /**
     * マッチング結果の受信. タブの表示可否が通知されたらリストを組み立てる.
     */
    override fun onItemSelected(taggedResponse: ApiResponses.TaggedResponse) {
        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded) {
            return
        }
        handler.post {
            // The list is built only when the shared tab flag reports true. The observer uses this
            // fragment as its owner, and all of this fragment's observers on the flag are removed
            // after the first true value, so later changes do not rebuild the list.
            tabStateLazy.getFlag().observe(this) { isDisplayable: Boolean ->
                if (isDisplayable) {
                    binding.listView.setSelection(0)
                    val listView = binding.listView
                    val adapter = adapter
                    adapter.clear()
                    // A MATCHING_MSG header row comes first. The offers follow, sorted in place
                    // with ItemComparator, each as a visible, unselected job row.
                    adapter.add(BookmarkMatchingListItem(BookmarkMatchingListItem.ItemType.MATCHING_MSG, ""))
                    val items = taggedResponse.response?.jobofferList ?: emptyList()
                    Collections.sort(items, ItemComparator())
                    for (dto in items) {
                        val itemDto = BookmarkMatchingListItem()
                        itemDto.listDto = dto
                        itemDto.dataType = 0
                        itemDto.isSelectDate = false
                        itemDto.visibility = View.VISIBLE
                        itemDto.message = ""
                        adapter.add(itemDto)
                    }
                    itemCount = items.size
                    // A built result also sets isErrorShown, which ApplyClickListener later passes
                    // on as pagerEnabled.
                    isErrorShown = true
                    adapter.notifyDataSetChanged()
                    listView.adapter = adapter
                    updateListState()
                    if (notifyScreenChanged()) {
                        trackPageView()
                    }
                    handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
                    tabStateLazy.getFlag().removeObservers(this)
                }
            }
        }
    }

    /**
     * 画面種別が変わったときに画面表示イベントを通知する.
     */
    fun notifyScreenChanged(): Boolean {
        val screenType = getScreenType()
        val isFlagOfSummary = isSummary
        val count = adapter.visibleItems.size.toString()
        var isScreenChanged = false
        // Posts only when the fragment is resumed and the screen type differs from the last one
        // posted. Example: after lastEventLevel is reset to null, a list with a scout row posts
        // the scout type and returns true; an identical second call returns false.
        if (isResumed && screenType != lastEventLevel) {
            lastEventLevel = screenType
            // The event also carries the summary flag, the pending flag and the visible row count
            // as text.
            EventBus.getDefault().post(ResumeEvent(screenType, isFlagOfSummary, isScreenPending, count))
            isScreenChanged = true
        }

        if (isScreenPending) {
            isScreenPending = false
        }

        return isScreenChanged
    }

    override fun onLabelLoaded(responseDto: BaseResponse) {
        // The response is forwarded as a login token expiry event, and the refresh spinner is
        // stopped after 500 ms.
        EventBus.getDefault().post(OnLoginTokenExpiredEvent(responseDto))
        handler.postDelayed({ swipeRefresh().isRefreshing = false }, 500L)
    }

    companion object {

        /**
         * First page index, applied by refreshList on every reload.
         */
        private const val INITIAL_LOAD_INDEX = 0

        /**
         * ブックマークマッチングタブ選択時のリロードタグ.
         */
        private const val REFRESH_BOOK_MATCH_TAB = "matchingtabselectrefresh"
    }

    /** reads the list again as a pull-down does (tag as refreshList takes it) */
    fun onPullDownListener(tag: String) {
        refreshList(tag)
    }

}
