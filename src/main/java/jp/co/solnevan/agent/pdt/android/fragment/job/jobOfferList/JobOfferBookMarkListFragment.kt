/*
 * Lists the bookmarked job offers (folder type "1") with select mode, single and bulk
 * subscription, scout and matching banners, and analytics. A load begins in getInitListData. It
 * reuses a list saved by onSaveInstanceState after merging in bookmark changes from
 * JobOfferUpdateRepository, or else calls refreshList so the view model fetches. Results come back
 * through the BookMarkCallback overrides, and onResumeSubmissionError posts a BookmarkLoadCallback
 * that fills the adapter and calls updateListState. Row listeners built in createAdapter change
 * shared fields such as isSelectMode, isPendingRefresh and trackedCassetteNoList. The folder
 * listener registered in onCreateView is cleared in onDestroyView.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import analytics.AnalyticsEvent
import analytics.PageId
import android.app.Activity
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import helper.ActivityHelper as ResponseUtils
import bannerstatus.isAvailable
import events.ApiErrorEvent
import app.reception.UiTaskRunnable as BookmarkRemoveTask
import valdaBex.ValdaBexViewModel
import app.contracts.BaseResponse
import app.contracts.JobofferListResponse
import app.core.ApiRepository
import app.core.JobOfferNonAppliedModel
import app.usecase.delegate.BookmarkRequestSender
import app.contracts.SearchConditionResponse
import app.databinding.FragmentJobOfferPostListBinding
import di.AppComponent
import app.dto.BookmarkListItem as JobofferBookMarkItemDto
import app.dto.ListItemState as JobofferListItemDto
import app.dto.SessionData
import galsanex.FragmentRunnable
import galsanex.JobofferPostBookmarkEvent
import app.jobOffer.AnalyticsScreen
import app.jobOffer.JobOfferListTask as ApiErrorRunnable
import app.jobOffer.BookMarkPaddingResetRunnable
import app.jobOffer.BookMarkPaddingRunnable
import app.jobOffer.BookmarkFolderUpdateTask as JobOfferUpdateRunnable
import app.jobOffer.ListUpdateTask as MessageRunnable
import app.jobOffer.SubscriptionCountEvent
import app.jobOffer.SetResumeSiteCatalystDataEvent
import app.core.AccessTokenStore
import app.core.ContactCaRepository
import app.core.PassCodeLockManager
import app.text3.SearchParamFormatter
import app.text3.SubscriptionMessages
import app.chart.JobOfferBookMarkListExpandAdapter
import app.chart.JobOfferListAdapter
import app.analytics.DorderiaAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferListBookmarkTabsFragment
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView
import jp.co.solnevan.agent.pdt.android.view.TabId
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.QuestionLinkRunnable as BookMarkNoticeRunnable
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel.BookMarkCallback
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel.ShowJobOfferListBookMarkScoutInformationBanner as ScoutInformationBanner
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment.ApplicableFilter
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment.InfiniteScrollListener
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel.JobOfferListEventType
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.preference.MatchingLabelPrefsProvider
import app.preference.PdtJobOfferBookmarkPreferenceHelper
import bookmark.GalsaNexPagerListData as JobofferReadState
import repository.JobOfferUpdateRepository
import repository.SearchRefreshState
import app.draw.SaveStateKeyUtil
import app.dto2.WorkCareerListDto
import app.savestate.helper.SaveInstanceStateHelper
import app.text2.ResumeEvent as ScreenLog
import app.core.AnalyticsManager
import app.net.DateUtils
import app.net.StringUtils
import app.task.DispatchRunnable as FragmentDelayedTask
import analytics.ApplicationType
import helpers.ContentStripper
import app.snackbar.ToastMessage
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements BookMarkCallback, so the view model reports list, banner and error results by calling
 * the overrides below. Several of them post work to handler rather than touching the views
 * directly.
 */
class JobOfferBookMarkListFragment :
    BaseJobOfferListFragment<FragmentJobOfferPostListBinding, JobOfferBookMarkListViewModel, JobOfferBookMarkListExpandAdapter, JobofferBookMarkItemDto>(),
    BookMarkCallback {

    /**
     * Whether the scout banner should show outside select mode. onBannerReady sets it from the
     * banner data, while refreshList, getInitListData, onSegmentUpdated and the close listener
     * clear it. Each change is followed by updateScoutBannerVisibility, which applies it to the
     * views.
     */
    var scoutInformationVisible: Boolean = false

    /**
     * Resolved on first use from the PDTApplication through requireActivity, so it must not be
     * read before the fragment is attached to an activity.
     */
    private val saveStateHelper: SaveInstanceStateHelper by lazy {
        (requireActivity().application as PDTApplication).saveInstanceStateHelper
    }

    private val jobOfferUpdateRepository: JobOfferUpdateRepository by lazy {
        JobOfferUpdateRepository.instance
    }

    /**
     * Job offer numbers already sent as cassette-display events in the current load. refreshList
     * clears it, and onSaveInstanceState and onRestoreState carry it across recreation, so each
     * row is tracked at most once per load.
     */
    var trackedCassetteNoList: MutableList<String> = ArrayList()

    /**
     * Set in injectComponents, which onCreateView calls first; reading these lateinit fields
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginStateModel: AccessTokenStore
    lateinit var jobOfferModel: ApiRepository
    lateinit var contactCaModel: ContactCaRepository
    /**
     * When true, onSelectModeChanged ignores a toggle while the view model is loading, and sends
     * the check-clear event when select mode ends.
     */
    var isPostChecked = false
    /**
     * Set true after a completed load in BookmarkLoadCallback and after the error and message
     * callbacks, and reset to false at the start of refreshList. OpenJobOfferClickListener sends
     * its current value as pagerEnabled.
     */
    var isPendingRefresh = false
    var isBannerHidden = false
    /**
     * While true, onResume skips reattaching the scroll listener and refreshAdapter sends nothing.
     * onResume sets it back to false, so it covers at most one resume.
     */
    var skipResume = false
    /**
     * Paging counters: refreshList copies requested into previousSelected, zeroes both and sends
     * requested (0) to the view model. BookmarkLoadCallback later stores the number of loaded job
     * offers in loaded.
     */
    var requested = 0
    var loaded = 0
    /**
     * Tag of the last refreshList call as sent to the view model; "tabselectrefresh" is stored as
     * an empty tag.
     */
    var reloadTag = ""
    /**
     * Time in milliseconds of the last refreshList call, passed to the view model with each
     * request.
     */
    var lastResumedAt = 0L
    var previousSelected = 0
    /**
     * Cleared by the footer and pull-to-refresh listeners before they reload.
     */
    var pendingFooter: View? = null

    /** 上位コンテナ [ValdaBexActivity] の [ValdaBexViewModel] を参照（タブ状態）。 */
    val tabViewModel: ValdaBexViewModel by lazy {
        ViewModelProvider(requireActivity())[ValdaBexViewModel::class.java]
    }

    /**
     * Hides the message row and shows the progress view found inside the clicked view, then
     * reloads with the given tag. The clicked view is expected to contain both the listMessage and
     * android.R.id.progress children.
     */
    private fun reloadWithProgress(view: View, tag: String) {
        view.findViewById<LinearLayout>(R.id.listMessage).visibility = View.GONE
        view.findViewById<RelativeLayout>(android.R.id.progress).visibility = View.VISIBLE

        refreshList(tag)
    }

    /**
     * Forwards to the base handler with the count of visible rows and the list view.
     */
    override fun onJobOfferListEvent(event: JobOfferNonAppliedModel.ApplyNotEvent, type: JobOfferListEventType?) {
        handleJobOfferListEvent(event, type, adapter.countVisibleItems(), binding.list)
    }

    val fragmentName: String?
        get() = JobOfferBookMarkListFragment::class.java.name

    /**
     * Fills the lateinit repositories and settingModel from the application's AppComponent, each
     * from its own provider's get(). onCreateView calls it before building the view.
     */
    fun injectComponents() {
        val app = requireActivity().application as PDTApplication
        val component = app.applicationComponent as AppComponent

        loginStateModel = component.accessTokenStoreProvider.get()
        jobOfferModel = component.apiRepositoryProvider.get()
        contactCaModel = component.contactCAModelProvider.get()
        settingModel = component.passCodeLockManagerProvider.get()
    }

    /**
     * Called when the view model reports that the matching banner should go. It hides the banner
     * area and then runs the display tracking, which checks the area's visibility itself.
     */
    override fun onBannerHidden() {
        // バナー非表示
        setBannerAreaVisible(false)
        trackMatchingBannerDisplay()
    }

    /**
     * emptyView and overlay together form the matching banner area. emptyView's visibility is also
     * what trackMatchingBannerDisplay checks, and emptyView carries MatchingBannerClickListener.
     */
    fun setBannerAreaVisible(visible: Boolean) {
        if (visible) {
            binding.emptyView.visibility = View.VISIBLE
            binding.overlay.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.overlay.visibility = View.GONE
        }
    }

    /** 一括応募・見送りを終えて選択モードを抜ける（ツールバーの「選択」も戻す） */
    override fun onSelectChanged() {
        onSelectModeChanged()
        (activity as? jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity)?.refreshSelectButton()
    }

    /**
     * Toggles select mode. Entering it hands the job offer rows (dataType 0) to the button bar and
     * shows the subscription bar. Leaving it unchecks every such row, hides the bar and, if
     * isPostChecked is set, tracks the clear. Both paths then sync the filter bar and the scout
     * banner, which stays hidden while selecting.
     */
    fun onSelectModeChanged() {
        // A toggle is ignored mid-load only when isPostChecked is also set; otherwise a toggle
        // during loading goes through.
        if (viewModel.isLoadingList && isPostChecked) {
            return
        }
        isSelectMode = !isSelectMode
        // The adapter's animation state follows the new mode before any rows are refreshed.
        adapter.setAnimating(isSelectMode)
        if (isSelectMode) {
            val button: JobOfferListButtonBarView = binding.buttonBar
            val dataItems = ArrayList<Any?>()
            for (item in adapter.allItems) {
                if (item != null && item.dataType == 0) {
                    dataItems.add(item)
                }
            }
            button.updateButtonState(dataItems)
            button.setUpSubscriptionButtonBar(true)
        } else {
            // Every checkbox is cleared so the next entry into select mode starts with nothing
            // selected; the single notifyDataSetChanged below redraws them.
            for (item in adapter.allItems) {
                if (item != null && item.dataType == 0) {
                    if (item.isSelectDate) {
                        item.isSelectDate = false
                    }
                }
            }
            adapter.notifyDataSetChanged()
            binding.buttonBar.setUpSubscriptionButtonBar(false)

            if (isPostChecked) {
                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_CHECK_CLEAR,
                    LinkedHashMap<String, Any>().apply {
                        // &&c24 carries the job feed label for 1, the same value
                        // CassetteApplyClickListener sends.
                        put("&&c24", AppUtils.getJobFeedLabel(1))
                    }
                )
            }
        }
        // Runs after either branch, so the filter bar and scout banner always match the new
        // isSelectMode.
        binding.filterBar.setSelectedMode(isSelectMode)
        binding.filterBar.refreshFilterBar()
        updateScoutBannerVisibility()
    }

    /**
     * Ends the loading state and sets up the screen for one of two cases, chosen by whether any
     * row has dataType 3 or 4. With such a row, the button bar is cleared, select mode is left,
     * the empty-bookmark screen is reported, the scroll listener is removed and the divider uses
     * dp_46. Otherwise, the button bar gets the dataType 0 rows, the list screen is reported,
     * CassetteScrollListener is attached, the divider uses dp_50 and expired bookmarks are
     * cleared.
     */
    fun updateListState() {
        binding.progressBar.visibility = View.GONE
        // Clearing isLoading lets CassetteScrollListener resume its display tracking.
        isLoading = false

        val list = adapter.allItems.filterNotNull()
        // A dataType 3 or 4 anywhere in the rows selects the first branch, even when job offer
        // rows (dataType 0) are present too.
        val isErrorOrNoData =
            list.any { it.dataType == 3 } || list.any { it.dataType == 4 }
        if (isErrorOrNoData) {
            val buttonBar = binding.buttonBar
            buttonBar.updateButtonState(null)
            buttonBar.setUpSubscriptionButtonBar(false)
            // In select mode, the empty state also leaves select mode.
            if (isSelectMode) {
                // onSelectModeChanged toggles, so calling it only when isSelectMode is true
                // switches select mode off, unless that method's loading guard returns early.
                onSelectModeChanged()
            }
            EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1", AnalyticsScreen.EMPTY_BOOKMARK_POST, null))

            val refreshLayout = swipeRefresh
            refreshLayout.setRefreshing(false)
            refreshLayout.interceptEnabled = true
            // With no scroll listener attached, no cassette-display events are sent while this
            // state is shown.
            binding.list.setOnScrollListener(null)

            binding.filterBar.visibility = View.VISIBLE
            val divider = binding.divider
            divider.visibility = View.VISIBLE
            val params1 = divider.layoutParams
            params1.height = divider.resources.getDimensionPixelSize(R.dimen.dp_46)
            divider.setLayoutParams(params1)
        } else {
            val buttonBar = binding.buttonBar
            val dataItems = ArrayList<Any?>()
            for (item in list) {
                if (item.dataType == 0) {
                    dataItems.add(item)
                }
            }
            buttonBar.updateButtonState(dataItems)
            buttonBar.setUpSubscriptionButtonBar(isSelectMode)
            binding.filterBar.refreshFilterBar()
            EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1", AnalyticsScreen.JOBOFFER_LIST, null))

            val refreshLayout = swipeRefresh
            refreshLayout.setRefreshing(false)
            refreshLayout.interceptEnabled = true
            // A new CassetteScrollListener is attached on each call; trackedCassetteNoList still
            // prevents repeat events for rows already tracked.
            binding.list.setOnScrollListener(CassetteScrollListener())

            binding.filterBar.visibility = View.VISIBLE
            val divider = binding.divider
            divider.visibility = View.VISIBLE
            val params = divider.layoutParams
            params.height = divider.resources.getDimensionPixelSize(R.dimen.dp_50)
            divider.setLayoutParams(params)

            cardInfoLazy.value.clearExpiredBookmarks()
        }
    }

    /**
     * Sends the matching-banner display event only while resumed, not flagged isBannerHidden, and
     * with emptyView visible, so callers may call it without checking first.
     */
    fun trackMatchingBannerDisplay() {
        if (!this.isResumed) return

        if (this.isBannerHidden) return

        if (binding.emptyView.visibility == View.VISIBLE) {
            val params = HashMap<String, Any>()
            params["&&c32"] = "matcingBanner"
            analyticsTracker.track(
                AnalyticsEvent.JOBOFFER_BOOKMARK_POST_MATCING_BANNER_DISPLAY,
                params
            )
        }
    }

    override val listType: ApplicableFilter
        get() = ApplicableFilter.BOOKMARK

    /**
     * Same checks as trackMatchingBannerDisplay, but for the scout banner root in listItemBinding.
     */
    fun trackScoutBannerDisplay() {
        if (!this.isResumed) return

        if (this.isBannerHidden) return

        if (binding.listItemBinding.root.visibility == View.VISIBLE) {
            val params = HashMap<String, Any>()
            params["&&c32"] = "scoutBanner"
            analyticsTracker.track(
                AnalyticsEvent.JOBOFFER_SCOUT_BANNER_DISPLAY,
                params
            )
        }
    }

    /**
     * In select mode the scout banner is always hidden, yet the padding posted still uses the
     * banner height when scoutInformationVisible is true. Outside select mode the banner follows
     * scoutInformationVisible, and the padding is set to its height or reset to 0. For example,
     * select mode with the flag true hides the banner but posts BookMarkPaddingRunnable with
     * scout_information_banner_height. Padding changes are posted to the main looper rather than
     * applied inline.
     */
    fun updateScoutBannerVisibility() {
        val selectMode = isSelectMode
        if (selectMode) {
            binding.listItemBinding.root.visibility = View.GONE
            val bannerHeight = if (scoutInformationVisible) {
                resources.getDimensionPixelSize(R.dimen.scout_information_banner_height)
            } else {
                0
            }
            Handler(Looper.getMainLooper()).post(BookMarkPaddingRunnable(this, bannerHeight))
        } else if (!selectMode) {
            if (scoutInformationVisible) {
                binding.listItemBinding.root.visibility = View.VISIBLE
                val bannerHeight = resources.getDimensionPixelSize(R.dimen.scout_information_banner_height)
                Handler(Looper.getMainLooper()).post(BookMarkPaddingRunnable(this, bannerHeight))
            } else {
                binding.listItemBinding.root.visibility = View.GONE

                Handler(Looper.getMainLooper()).post(BookMarkPaddingResetRunnable(this, 0))
            }
        }
    }

    override fun getButtonBar(): JobOfferListButtonBarView {
        return binding.buttonBar
    }

    /**
     * Receives the scout banner inputs. The banner is shown and its display tracked only when the
     * condition below holds; otherwise it is hidden without tracking.
     */
    override fun onBannerReady(l: ScoutInformationBanner) {
        // The banner is shown only when isAvailable returns false for the error and loading flags
        // and gpc contains "990". gpc is null-checked earlier in the same condition.
        if (!isAvailable(l.resumeSubmissionStatusResponseDto, l.imageRegistrationStatusResponseDto)
            && l.jobSearchSegmentResponseDto.gpc != null && l.jobSearchSegmentResponseDto.gpc!!.contains("990")
        ) {
            this.scoutInformationVisible = true
            this.updateScoutBannerVisibility()
            trackScoutBannerDisplay()
        } else {
            this.scoutInformationVisible = false
            this.updateScoutBannerVisibility()
        }
    }

    override fun getFilterBar(): JobofferListFilterBarView {
        return binding.filterBar
    }

    /**
     * Restores the cassette-tracking list saved under the same key in onSaveInstanceState, so rows
     * tracked before recreation are not tracked again; a missing array gives an empty list.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            val stringArray = savedInstanceState.getStringArray("EXTRA_TRACKED_CASSETTE_NO_LIST")
            trackedCassetteNoList = stringArray?.toMutableList() ?: ArrayList()
        }
    }

    /**
     * Starts the first load: it hides both banners and shows the progress bar, then, in a
     * coroutine, looks up the row list saved in onSaveInstanceState by the key in the bundle. A
     * saved list is merged with bookmark changes made elsewhere since the save, and it is shown
     * directly when it still has a visible job offer row. Otherwise pending changes are dropped
     * and refreshList("") fetches from the server. On both paths the saved entry is removed after
     * this lookup.
     */
    override fun getInitListData(savedInstanceState: Bundle?) {
        setBannerAreaVisible(false)
        scoutInformationVisible = false
        updateScoutBannerVisibility()
        getProgressBar().visibility = View.VISIBLE

        lifecycleScope.launch {
            val helper = saveStateHelper
            val key = savedInstanceState?.getString(SaveStateKeyUtil.ARG_KEY) ?: ""
            // firstOrNull takes the first value the stored flow emits, or null, so the coroutine
            // continues after one lookup.
            val restored = helper.getSaveInstanceStateData(requireContext(), WorkCareerListDto::class.java, key).firstOrNull() as WorkCareerListDto?
            if (restored != null) {
                val itemDtoList = restored.items
                // Runs against the adapter's current rows, before the merged rows are posted
                // below.
                updateListState()
                val bookmarkChanges = jobOfferUpdateRepository.store.bookmarkChanges
                val items = itemDtoList.filterNotNull()

                // Yields either an empty list, which forces a server reload, or the saved rows
                // with each job offer row patched from statusUpdates, folderUpdates and
                // applyUpdates. The change store is cleared on both exits from this block.
                val mergedList: List<JobofferBookMarkItemDto> = run {
                    val result = ArrayList<JobofferBookMarkItemDto>()
                    // A new bookmark for a job offer missing from the saved list makes the saved list stale
                    statusLoop@ for (update in bookmarkChanges.statusUpdates) {
                        // Only successful status responses that carry a folder type code are
                        // considered.
                        val folderResult = update.result
                        if (!ResponseUtils.isSuccess(folderResult.response)) continue
                        val status = folderResult.response.folderTypeCode ?: continue
                        for (item in items) {
                            if (StringUtils.equals(
                                    item.listDto?.jobofferManagementNo,
                                    folderResult.response.jobofferManagementNo
                                )
                            ) {
                                // This update's job offer is already in the saved list, so it is
                                // applied in the second pass instead.
                                continue@statusLoop
                            }
                        }
                        // A successful move to folder "1" for a job offer missing from the saved
                        // list discards the saved list. For example, saved rows A and B plus an
                        // update moving C to "1" give an empty result and a full reload.
                        if (status == "1") {
                            bookmarkChanges.clear()
                            return@run emptyList()
                        }
                    }

                    // Second pass: each job offer row (dataType 0) is patched in place, and every
                    // row, patched or not, is copied to the result in its saved order.
                    for (item in items) {
                        if (item.dataType == 0) {
                            for (update in bookmarkChanges.statusUpdates) {
                                val folderResult = update.result
                                if (!ResponseUtils.isSuccess(folderResult.response)) continue
                                val status = folderResult.response.folderTypeCode ?: continue
                                if (StringUtils.equals(
                                        item.listDto?.jobofferManagementNo,
                                        folderResult.response.jobofferManagementNo
                                    )
                                ) {
                                    // Folder "1" keeps the row visible, while "0" and "2" hide it.
                                    // "99999" leaves visibility and folder code alone and clears
                                    // newFlag, and any other code changes nothing. Matching
                                    // updates run in list order, so a later update for the same
                                    // job offer overrides an earlier one.
                                    when (status) {
                                        "0" -> {
                                            item.listDto?.folderTypeCode = "0"
                                            item.isSelectDate = false
                                            item.visibility = View.GONE
                                        }

                                        "1" -> {
                                            item.listDto?.folderTypeCode = "1"
                                            item.isSelectDate = false
                                            item.visibility = View.VISIBLE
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
                            // Only the first folder update for the job offer is applied, and any
                            // match hides the row whatever its folder code.
                            for (update in bookmarkChanges.folderUpdates) {
                                if (!StringUtils.equals(item.listDto?.jobofferManagementNo, update.jobofferManagementNo)) {
                                    continue
                                }
                                item.listDto?.folderTypeCode = update.folderTypeCode
                                item.visibility = View.GONE
                                item.isSelectDate = false
                                break
                            }
                            // Same rule as folder updates; since these run after the status
                            // updates, a match here hides the row even if a status update made it
                            // visible.
                            for (update in bookmarkChanges.applyUpdates) {
                                if (!StringUtils.equals(item.listDto?.jobofferManagementNo, update.jobofferManagementNo)) {
                                    continue
                                }
                                item.listDto?.folderTypeCode = update.folderTypeCode
                                item.visibility = View.GONE
                                item.isSelectDate = false
                                break
                            }
                        }
                        result.add(item)
                    }
                    bookmarkChanges.clear()
                    result
                }

                // The merged list is shown only if at least one job offer row is still visible.
                // When every saved bookmark was hidden by the updates, control falls through to
                // the server reload instead.
                if (mergedList.isNotEmpty() &&
                    mergedList.any { it.dataType == 0 && it.visibility == View.VISIBLE }
                ) {
                    handler.post {
                        adapter.clear()
                        adapter.addAll(mergedList)
                        adapter.notifyDataSetChanged()
                    }
                    // The saved entry is removed once used; return@launch then skips the reload
                    // below.
                    helper.removeSaveInstanceStateData(requireContext(), key)
                    return@launch
                }
            }
            // Reached when nothing was restored or the merge left no visible job offer row;
            // pending changes are cleared before the full reload.
            jobOfferUpdateRepository.store.bookmarkChanges.clear()
            refreshList("")
            helper.removeSaveInstanceStateData(requireContext(), key)
        }
    }

    /**
     * Resets the counters, timestamp and cassette tracking, then asks the view model for the first
     * page. The tag decides how the screen reacts. "tabselectrefresh" keeps the current rows and
     * sends an empty reloadTag, and "pulltorefresh" keeps the rows and sends its tag. Any other
     * tag, such as "" or "footer", clears the adapter and shows the progress bar.
     */
    override fun refreshList(tagValue: String) {
        isPendingRefresh = false
        lastResumedAt = System.currentTimeMillis()
        // previousSelected keeps the old value of requested before both counters are zeroed.
        previousSelected = requested
        requested = 0
        loaded = 0
        reloadTag = tagValue
        trackedCassetteNoList.clear()

        // This branch clears reloadTag, so a "tabselectrefresh" reload reaches the view model with
        // an empty tag.
        if ("tabselectrefresh" == tagValue) {
            reloadTag = ""
        } else if ("pulltorefresh" != tagValue) {
            adapter.clear()
            binding.progressBar.visibility = View.VISIBLE
        }

        // バナー非表示
        setBannerAreaVisible(false)
        // The scout banner stays hidden until onBannerReady sets it again.
        scoutInformationVisible = false
        updateScoutBannerVisibility()

        // Nothing is requested when folderType is null, though the counters and banners above are
        // already reset.
        val tag = this.folderType
        if (tag != null) {
            viewModel.refreshList(
                requireContext(),
                this.requested,
                tag,
                lastResumedAt,
                reloadTag,
                this,
            )
        }
    }

    /** スカウト対象（gpc に "990"）でなくなったら、スカウトのお知らせを隠す */
    override fun onSegmentUpdated(callBack: SearchConditionResponse) {
        // The != true check also hides the banner when gpc is null.
        if (callBack.gpc?.contains("990") != true) {
            scoutInformationVisible = false
            updateScoutBannerVisibility()
        }
    }

    /** お気に入りタブが表示中か */
    fun isBookmarkLoaded(): Boolean = tabViewModel.currentTab == TabId.TAB_ID_BOOKMARK

    /**
     * Hides only the matching banner area; no tracking is sent.
     */
    override fun onNoBanner() {
        // バナー非表示
        setBannerAreaVisible(false)
    }

    /**
     * dataType 3 takes precedence over 4: a list with both reports JOBOFFER_BOOKMARK_LIST_POST,
     * and a list with neither reports JOBOFFER_BOOKMARK_LIST.
     */
    val listSourceType: ScreenLog.EventLevel?
        get() {
            val list = adapter.allItems.filterNotNull()
            return if (list.any { it.dataType == 3 }) {
                ScreenLog.EventLevel.JOBOFFER_BOOKMARK_LIST_POST
            } else if (list.any { it.dataType == 4 }) {
                ScreenLog.EventLevel.JOBOFFER_BOOKMARK_LIST_SEARCH
            } else {
                ScreenLog.EventLevel.JOBOFFER_BOOKMARK_LIST
            }
        }

    /**
     * Builds the error text from the response and falls back to the default internal-error string
     * when getErrorMessage returns null. It then posts ApiErrorRunnable to show the text.
     */
    override fun onResumeSubmissionStatus(result: ApiRepository.TaggedResponse) {
        val context = requireContext()
        val defaultMessage = resources.getString(R.string.message_api_default_error_internal)
        val message = ResponseUtils.getErrorMessage(context, result.response, defaultMessage)
        handler.post(ApiErrorRunnable(this, result, message ?: defaultMessage))
    }

    override fun getProgressBar(): ProgressBar {
        return binding.progressBar
    }

    /**
     * Reports the response through ApiErrorEvent, then after 500 ms runs FragmentDelayedTask with
     * 2 and this fragment.
     */
    override fun onScoutNotice(responseDto: BaseResponse) {
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
        handler.postDelayed(FragmentDelayedTask(2, this), 500L)
    }

    /**
     * For each dto, looks up the row by applyId and passes the index straight to updateStatusAt
     * with this fragment's folderType.
     */
    fun onApplyNotItems(list: List<JobofferApplyNotItemDto>) {
        for (dto in list) {
            adapter.updateStatusAt(adapter.indexOfCode(dto.applyId), folderType, false)
        }
    }

    /**
     * Posts a BookmarkLoadCallback invoked with true, so the list is rebuilt from result's job
     * offers. The isAdded check, made at posting time, stops this once the fragment is detached,
     * since the callback calls requireContext.
     */
    override fun onResumeSubmissionError(result: ApiRepository.TaggedResponse) {
        if (!isAdded) {
            return
        }
        handler.post { BookmarkLoadCallback(this, result)(true) }
    }

    /**
     * Marks a refresh as pending and reports the response through ApiErrorEvent.
     */
    override fun onScoutNoticeError(responseDto: BaseResponse) {
        isPendingRefresh = true
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    /**
     * The listeners are passed in the order of the adapter's constructor parameters, and
     * JobSearchTabClickListener fills two of those positions. expanded starts from the current
     * select mode.
     */
    override fun createAdapter(): JobOfferBookMarkListExpandAdapter {
            val listAdapter = JobOfferBookMarkListExpandAdapter(
                requireActivity(),
                OpenJobOfferClickListener(),
                PLabelClickListener(),
                CassetteApplyClickListener(),
                BookmarkRemoveClickListener(),
                JobSearchTabClickListener(),
                JobOfferTabClickListener(),
                JobSearchTabClickListener(),
                FooterClickListener(),
                PullRefreshClickListener(),
                SubscriptionCheckListener()
            )
            listAdapter.expanded = isSelectMode
            return listAdapter
        }

    /**
     * Hands the binding to the view model too; SubscriptionCheckListener later reaches the button
     * bar through viewModel.binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentJobOfferPostListBinding {
        val binding = DataBindingUtil.inflate<FragmentJobOfferPostListBinding>(inflater, R.layout.fragment_job_offer_post_list, container, false)
        viewModel.binding = binding
        return binding
    }

    /**
     * The view model is scoped to this fragment, and initialize runs on every call even when the
     * provider returns an existing instance.
     */
    override fun createViewModel(): JobOfferBookMarkListViewModel {
        val viewModel =
            ViewModelProvider(this)[JobOfferBookMarkListViewModel::class.java]
        viewModel.initialize(1, System.currentTimeMillis(), getListMode())
        return viewModel
    }

    /**
     * Only folder type "1" belongs to this list; null or any other code returns false.
     */
    override fun isTargetFolderType(select: String?): Boolean {
        return ("1" == select)
    }

    /**
     * Reloads only when no row is visible, so a list with at least one visible row is left as it
     * is.
     */
    override fun refreshIfEmpty(tag: String) {
        if (adapter.countVisibleItems() < 1) {
            refreshList(tag)
        }
    }

    /**
     * A RESULT_OK for request code 100 or 600 refreshes the folder list. ScoutBannerClickListener
     * and PLabelClickListener in this class start activities with 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && (requestCode == 100 || requestCode == 600)) {
            viewModel.refreshFolderList(requireContext(), this)
        }
    }

    /**
     * Order matters here. injectComponents fills the repositories, the base onCreateView creates
     * the binding, and then the adapter and banner listeners are attached. Finally the folder-move
     * listener is registered for folder 1.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        injectComponents()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.list.adapter = adapter
        binding.emptyView.setOnClickListener(MatchingBannerClickListener())
        binding.listItemBinding.iconImage.setOnClickListener(ScoutBannerCloseListener())
        binding.listItemBinding.container.setOnClickListener(ScoutBannerClickListener())
        // キープ（フォルダ 1）の移動の結果を受ける（詳細や 求人 の一覧でのキープ・解除）。onDestroyView で外す
        app.joboffer.cache.JobOfferCache.instance.setRequestTimer(1, false, FolderMoveListener())
        return view
    }

    /**
     * Unregisters the folder-1 listener from onCreateView before the view is destroyed, so no
     * reload reaches a fragment without a view.
     */
    override fun onDestroyView() {
        app.joboffer.cache.JobOfferCache.instance.clearRequestTimer(1, false)
        super.onDestroyView()
    }

    /** ほかの画面でキープした・外した求人を反映する: 一覧を行を残したまま読み直す */
    inner class FolderMoveListener : app.store.FolderEventHub.FolderEventListener {
        /**
         * A failed move is ignored; only a successful response triggers a reload.
         */
        override fun onFolderMoveResult(result: app.store.FolderEventHub.FolderMoveResultTaskData) {
            if (ResponseUtils.isSuccess(result.event.response)) refreshList("tabselectrefresh")
        }

        /**
         * Subscription and apply-not results are not handled by this list.
         */
        override fun onSubscriptionResult(result: app.store.FolderEventHub.SubscriptionResultTaskData) {}

        override fun onApplyNotResult(result: app.store.FolderEventHub.ApplyNotResultTaskData) {}
    }

    /**
     * Delivered on the main thread, and only while this fragment is registered with EventBus; it
     * hides the matching banner area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobOfferBookMarkListViewModel.MatchingBannerHideEvent) {
        setBannerAreaVisible(false)
    }

    /**
     * Reattaches cassette tracking when rows exist and skipResume is not set. skipResume is then
     * cleared, so a set flag affects only this one resume.
     */
    override fun onResume() {
        super.onResume()
        if (!skipResume && !adapter.isEmpty) {
            binding.list.setOnScrollListener(CassetteScrollListener())
        }

        this.skipResume = false
    }

    /**
     * The row list is stored in saveStateHelper under a fresh key, and only that key goes into the
     * bundle; getInitListData reads it back and removes the entry. When the adapter is empty, no
     * key is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (adapter.count > 0) {
            val helper = this.saveStateHelper
            val key = SaveStateKeyUtil.createKey().also { SaveStateKeyUtil.putKey(outState, it) }
            helper.updateSaveInstanceStateData(
                requireContext(),
                key,
                WorkCareerListDto().apply { items = adapter.allItems })
        }

        // The tracked numbers always go into the bundle, even when no row list was saved.
        outState.putStringArray(
            "EXTRA_TRACKED_CASSETTE_NO_LIST",
            trackedCassetteNoList.toTypedArray()
        )
    }

    /**
     * Acts only on a row that is present and has isBookmarkExecuting set, which
     * BookmarkRemoveClickListener keeps true for 1000 ms after a removal tap. The row is marked
     * favorite and shown again, the flag is cleared, and other lists are told through
     * notifyStatusChanged.
     */
    fun onBookmarkAdded(jobofferManagementNo: String) {
        val position = adapter.indexOfCode(jobofferManagementNo)
        if (position < 0) {
            return
        }
        val item = adapter.getItem(position) ?: return
        if (!item.isBookmarkExecuting) {
            return
        }
        val bookmarkAdapter = adapter
        bookmarkAdapter.setFavoriteAt(position, true)
        item.visibility = View.VISIBLE
        item.isBookmarkExecuting = false
        bookmarkAdapter.notifyDataSetChanged()
        BaseJobOfferListFragment.notifyStatusChanged(
            jobofferManagementNo,
            SearchParamFormatter.listBadgeTags(item.listDto, requireContext(), true),
            SearchParamFormatter.listFeatureTags(item.listDto, requireContext())
        )
    }

    /**
     * Does nothing for a null code, an unchanged code or a row not in the adapter. Otherwise the
     * row is unchecked first. "1" then selects it and sets status "1", "99999" only sets the
     * status, and any other code updates the status, marks the row read and sets the status.
     */
    fun onFolderTypeChanged(itemDto: JobofferListItemDto, folderTypeCode: String?) {
        if (folderTypeCode == null) {
            return
        }
        if (!StringUtils.equals(folderTypeCode, itemDto.listDto?.folderTypeCode)) {
            val position = adapter.indexOfCode(itemDto.listDto?.jobofferManagementNo)
            if (position >= 0) {
                adapter.uncheckAt(position)
                if (folderTypeCode == "1") {
                    val bookmarkAdapter = adapter
                    bookmarkAdapter.setItemSelected(position, true, true)
                    bookmarkAdapter.setStatusAt(position, "1")
                    bookmarkAdapter.setStatusAt(position, "1")
                    bookmarkAdapter.notifyDataSetChanged()
                } else if (folderTypeCode == "99999") {
                    val bookmarkAdapter = adapter
                    bookmarkAdapter.setStatusAt(position, "99999")
                    bookmarkAdapter.notifyDataSetChanged()
                } else {
                    val bookmarkAdapter = adapter
                    bookmarkAdapter.updateStatusAt(position, folderTypeCode, false)
                    bookmarkAdapter.markRead(position)
                    bookmarkAdapter.setStatusAt(position, folderTypeCode)
                    bookmarkAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shows the matching banner when the response has job offers whose numbers are not yet in the
     * comma-separated "managementNoList" preference. All numbers, old and new, are written to
     * "managementNoListTemporary". For example, stored "A,B" with response rows A and C shows the
     * banner and writes "A,B,C", while response row A alone hides it and writes "A,B". A
     * jobofferCount of 0 hides the banner and writes nothing.
     */
    override fun onNavigateToScout(result: BookmarkRequestSender.MatchingLabelResult) {
        val context = requireContext()
        // The preferences are opened on the first .value access, not here.
        val preferences = lazy(MatchingLabelPrefsProvider(context))
        val response = result.response
        var visible = false
        if (response.jobofferCount != 0) {
            val savedList = preferences.value.getString("managementNoList", "")
            // An empty stored value gives an empty list, since splitting "" would give one empty
            // entry.
            val list: MutableList<String> = if (savedList == "") {
                ArrayList()
            } else {
                savedList!!.split(",").toMutableList()
            }
            val jobofferList = response.jobofferList
            var bannerVisibility = View.GONE
            if (jobofferList != null) {
                for (dto in jobofferList) {
                    val managementNo = dto.jobofferManagementNo
                    if (managementNo != null && !list.contains(managementNo)) {
                        list.add(managementNo)
                        bannerVisibility = View.VISIBLE
                    }
                }
            }
            // The merged list goes only to the temporary key; managementNoList itself is not
            // changed here.
            preferences.value.edit()
                .putString("managementNoListTemporary", list.joinToString(","))
                .apply()
            if (bannerVisibility == View.VISIBLE) {
                visible = true
            }
        }
        setBannerAreaVisible(visible)
        trackMatchingBannerDisplay()
    }

    /**
     * Like onBookmarkAdded, but without the isBookmarkExecuting check, and the flag is left as it
     * is.
     */
    fun onBookmarkRestored(jobofferManagementNo: String) {
        val position = adapter.indexOfCode(jobofferManagementNo)
        if (position < 0) {
            return
        }
        val item = adapter.getItem(position) ?: return
        val bookmarkAdapter = adapter
        bookmarkAdapter.setFavoriteAt(position, true)
        item.visibility = View.VISIBLE
        bookmarkAdapter.notifyDataSetChanged()
        BaseJobOfferListFragment.notifyStatusChanged(
            jobofferManagementNo,
            SearchParamFormatter.listBadgeTags(item.listDto, requireContext(), true),
            SearchParamFormatter.listFeatureTags(item.listDto, requireContext())
        )
    }

    /**
     * Marks a refresh as pending and reports the list response through ApiErrorEvent.
     */
    fun onListError(responseDto: JobofferListResponse) {
        isPendingRefresh = true
        EventBus.getDefault().post(ApiErrorEvent(responseDto))
    }

    /**
     * Reassigns the current adapter to the list view.
     */
    fun resetListAdapter() {
        binding.list.adapter = adapter
    }

    /**
     * Sends both banner display events; each one checks its own visibility and resume state.
     */
    fun trackBannerDisplay() {
        trackScoutBannerDisplay()
        trackMatchingBannerDisplay()
    }

    /**
     * Marks a refresh as pending and posts MessageRunnable with the message and 0.
     */
    override fun showMessage(message: String) {
        isPendingRefresh = true
        handler.post(MessageRunnable(this, message, 0))
    }

    /**
     * Sends only the favorite-list view action to dorderiaTracker, and only while resumed with
     * skipResume unset. BookmarkLoadCallback calls it when the bookmark tab is current.
     */
    override fun refreshAdapter() {
        if (skipResume) return
        if (!this.isResumed) return
        val params = HashMap<String, Any>()
        val tracker = dorderiaTracker
        tracker.state.tracker = DorderiaAction.ViewFavoriteListAction()
        tracker.track(params)
    }

    /**
     * Same as showMessage, but posts FragmentRunnable with 2.
     */
    override fun showErrorMessage(message: String) {
        isPendingRefresh = true
        handler.post(FragmentRunnable(this, message, 2))
    }

    /**
     * Posts the update so JobOfferUpdateRunnable applies the job offer numbers and folder code on
     * the handler's thread.
     */
    fun onJobOfferUpdated(jobOfferManagementNos: String, folderTypeCode: String) {
        handler.post(JobOfferUpdateRunnable(this, jobOfferManagementNos, folderTypeCode))
    }

    /**
     * お気に入りボタン押下
     */
    inner class BookmarkRemoveClickListener : View.OnClickListener {
        /**
         * Removes a folder "1" row in two steps. The row is updated in the adapter at once:
         * unchecked, deselected, marked read and no longer favorite. BookmarkRemoveTask and the
         * notice runnable then run 500 ms later, and the removal is tracked in between.
         */
        override fun onClick(v: View?) {
            if (v != null) {
                val viewModel = this@JobOfferBookMarkListFragment.viewModel
                val adapter = this@JobOfferBookMarkListFragment.adapter

                // Nothing happens unless both canClick and isValidClickTime accept the view.
                if (viewModel.canClick(v) && JobOfferListViewModel.isValidClickTime(v)) {
                    // The view's tag must be a JobofferBookMarkItemDto; the cast throws otherwise.
                    val bookmarkListItem = v.tag as JobofferBookMarkItemDto
                    if (viewModel.canBookmark(bookmarkListItem)) {
                        val itemDto = bookmarkListItem.listDto

                        if (itemDto != null) {
                            val fragment = FragmentManager.findFragment<JobOfferBookMarkListFragment>(v)

                            // Only rows still in folder "1" are removed; for other rows the tap
                            // does nothing.
                            if ("1" == itemDto.folderTypeCode) {
                                adapter.uncheckAt(adapter.getPosition(bookmarkListItem))
                                adapter.setItemSelected(
                                    adapter.getPosition(bookmarkListItem),
                                    false,
                                    false
                                )
                                adapter.markRead(adapter.getPosition(bookmarkListItem))
                                adapter.setFavoriteAt(adapter.getPosition(bookmarkListItem), false)

                                Handler(Looper.getMainLooper()).postDelayed(
                                    BookmarkRemoveTask(1, adapter, bookmarkListItem, viewModel),
                                    500L
                                )

                                val conditionsString =
                                    SearchParamFormatter.listBadgeTags(itemDto, v.context, true)
                                val jobOfferString =
                                    SearchParamFormatter.listFeatureTags(itemDto, v.context)
                                fragment.analyticsTracker
                                    .track(
                                        AnalyticsEvent.JOBOFFER_BOOKMARK_POST_BOOKMARK_REMOVE,
                                        LinkedHashMap<String, Any>().apply {
                                            put("&&c11", itemDto.jobofferManagementNo ?: "")
                                            put("&&c30", conditionsString!!)
                                            put("&&c31", jobOfferString!!)
                                            put("&&v81", conditionsString)
                                            put("&&v11", itemDto.jobofferManagementNo ?: "")
                                        }
                                    )

                                Handler(Looper.getMainLooper())
                                    .postDelayed(
                                        BookMarkNoticeRunnable(viewModel, v, itemDto, fragment),
                                        500L
                                    )

                                // isBookmarkExecuting stays true for 1000 ms, and during that time
                                // onBookmarkAdded accepts a re-add for this row.
                                bookmarkListItem.isBookmarkExecuting = true
                                Handler(Looper.getMainLooper()).postDelayed({
                                    bookmarkListItem.isBookmarkExecuting = false
                                }, 1000L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the host ValdaBexActivity to the job offer tab and tracks the click; under any
     * other activity nothing is switched or tracked.
     */
    inner class JobOfferTabClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            SearchRefreshState.getInstance()
            val activity = getActivity()
            if (activity != null && activity is ValdaBexActivity) {
                activity.selectTab(TabId.TAB_ID_JOBOFFER)
                this@JobOfferBookMarkListFragment.analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_ONCLICK,
                    null
                )
            }
        }
    }

    /**
     * The force-refresh flag is set before the activity check, so it is set even when no tab
     * switch happens.
     */
    inner class JobSearchTabClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            SearchRefreshState.getInstance().isForceRefresh = true
            val activity = getActivity()
            if (activity != null && activity is ValdaBexActivity) {
                activity.selectTab(TabId.TAB_ID_JOBSEARCH)
                this@JobOfferBookMarkListFragment.analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_SEARCH_ONCLICK,
                    null
                )
            }
        }
    }

    /**
     * The "footer" tag makes refreshList clear the adapter before reloading.
     */
    inner class FooterClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            pendingFooter = null
            if (v != null) {
                reloadWithProgress(v, "footer")
            }
        }
    }

    /**
     * The "pulltorefresh" tag makes refreshList keep the current rows while reloading.
     */
    inner class PullRefreshClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            pendingFooter = null
            if (v != null) {
                reloadWithProgress(v, "pulltorefresh")
            }
        }
    }

    /**
     * On each scroll, when nothing is loading or refreshing, finds child views that lie fully
     * inside the list's visible rectangle. It sends one cassette-display event per job offer
     * number per load, and only while the bookmark tab is current. A partly visible row is skipped
     * and tracked on a later scroll once fully shown.
     */
    inner class CassetteScrollListener : InfiniteScrollListener() {
        override fun onScroll(
            view: AbsListView?,
            firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
        ) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            if (!isLoading && !swipeRefresh.isRefreshing) {
                val listView = binding.list
                val childCount = listView.childCount
                for (i in 0..<childCount) {
                    val v = listView.getChildAt(i)
                    val visibillityRect = Rect()
                    listView.getLocalVisibleRect(visibillityRect)

                    // Zero-height children are skipped, as are children reaching above or below
                    // the visible rectangle.
                    if (v != null && v.height > 0) {
                        if (visibillityRect.top > v.top) {   //表示されてない場合をカバー
                            continue
                        }

                        if (visibillityRect.bottom < v.bottom) {  //表示されてない場合をカバー
                            continue
                        }

                        // Children without an ItemViewHolder tag are skipped.
                        val holder = v.tag as? JobOfferBookMarkListExpandAdapter.ItemViewHolder

                        if (holder != null) {
                            val listItem = adapter.getItem(holder.position)

                            if (listItem != null) {
                                val itemDto = listItem.listDto

                                if (itemDto != null) {
                                    //看板の案件のトラッキング
                                    val cassetteNo = itemDto.jobofferManagementNo
                                    // The number is tracked only while the bookmark tab is current
                                    // and only once until refreshList clears the list.
                                    if (cassetteNo != null &&
                                        tabViewModel.currentTab == TabId.TAB_ID_BOOKMARK &&
                                        !trackedCassetteNoList.contains(cassetteNo)
                                    ) {
                                        this@JobOfferBookMarkListFragment.analyticsTracker
                                            .track(
                                                AnalyticsEvent.JOBOFFER_BOOKMARK_POST_CASSETTE_DISPLAY,
                                                LinkedHashMap<String, Any>().apply {
                                                    put("&&c32", "jobofferBookmarkCassette")
                                                    put("&&c68", cassetteNo)
                                                    // &&v14 is the row's index among visible rows, left
                                                    // out when indexOfVisibleCode returns a negative
                                                    // value.
                                                    val position = adapter.indexOfVisibleCode(cassetteNo)
                                                        .takeIf { it >= 0 }
                                                        ?.toString()
                                                    if (position != null) {
                                                        put("&&v14", position)
                                                    }
                                                }
                                            )
                                        trackedCassetteNoList.add(cassetteNo)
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
     * 詳細ボタン押下
     */
    inner class OpenJobOfferClickListener : View.OnClickListener {
        /**
         * Marks an unread row read and tracks the open as new or repeat. It then sends a custom
         * event and posts JobofferPostBookmarkEvent with a pager snapshot of all visible rows.
         */
        override fun onClick(v: View?) {
            if (v != null) {
                val viewModel: JobOfferListViewModel = this@JobOfferBookMarkListFragment.viewModel
                val adapter = this@JobOfferBookMarkListFragment.adapter
                if (viewModel.canClick(v) && JobOfferListViewModel.isValidClickTime(v)) {
                    val bookmarkListItem = v.tag as? JobofferBookMarkItemDto
                    if (bookmarkListItem != null) {
                        val itemDto = bookmarkListItem.listDto
                        if (itemDto != null) {
                            val fragment = FragmentManager.findFragment<JobOfferBookMarkListFragment>(v)
                            // read inverts readFlag as it was before this tap: readFlag "0" gives
                            // "1", and any other value gives "0".
                            val read = if ("0" == itemDto.readFlag) "1" else "0"

                            var event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_OPEN_JOBOFFER
                            val c68Conditions =
                                SearchParamFormatter.listBadgeTags(itemDto, v.context, true)
                            val c31Target = SearchParamFormatter.listFeatureTags(itemDto, v.context)

                            var isFirstOpen = false
                            // On the first open of an unread row, the row is marked read locally,
                            // its unread icon hidden, the count decremented, and the new-job-offer
                            // event used instead.
                            if ("0" == itemDto.readFlag) {
                                itemDto.readFlag = "1"
                                v.findViewById<ImageView>(R.id.unread).visibility = View.INVISIBLE
                                fragment.apiRepository.decrementJobofferCount()
                                event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_OPEN_NEW_JOBOFFER
                                isFirstOpen = true
                            }

                            fragment.analyticsTracker
                                .track(
                                    event,
                                    LinkedHashMap<String, Any>().apply {
                                        put("&&c11", itemDto.jobofferManagementNo ?: "")
                                        put("&&c30", c68Conditions!!)
                                        put("&&c31", c31Target!!)
                                        put("&&v81", c68Conditions)
                                        put("&&v11", itemDto.jobofferManagementNo ?: "")
                                        // &&c64 and &&v80 carry the visible-row index only when it
                                        // is not negative.
                                        val position = adapter.indexOfVisibleCode(itemDto.jobofferManagementNo)
                                        if (position >= 0) {
                                            put("&&c64", position)
                                            put("&&v80", position)
                                        }
                                    }
                                )

                            //KARTEに送信
                            val karteEvent = KarteCustomEventTracker.OpenJoboffer
                            val builder = karteEvent.data
                            builder.joboffer_management_no = listOf(itemDto.jobofferManagementNo ?: "")
                            // Labels and tags split on ":" with trailing empty entries dropped, so
                            // "a:b:" becomes a and b.
                            if (StringUtils.isNotEmpty(c68Conditions)) {
                                val labels = c68Conditions.split(":").dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                builder.joboffer_labels = listOf(*labels)
                            }
                            if (StringUtils.isNotEmpty(c31Target)) {
                                val tags = c31Target.split(":").dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                builder.joboffer_tags = listOf(*tags)
                            }

                            builder.folder_type_name = AppUtils.getJobFeedLabel("1".toInt())
                            builder.translate_corp_name_knj_abb = itemDto.corpNameAbbreviation
                            builder.job_heading = itemDto.jobHeading
                            if (isFirstOpen) {
                                builder.is_joboffer_read = true
                            }
                            KarteTracker.trackCustomEvent(karteEvent)

                            val eventBus = EventBus.getDefault()
                            // isPendingRefresh is captured here and sent with the read state as
                            // pagerEnabled.
                            val returning = fragment.isPendingRefresh

                            val entityList = adapter.allItems
                            val readState = JobofferReadState()

                            // Each visible row becomes a pager row; hidden rows are left out. The
                            // opened row, matched by both numbers, gets read, and every other row
                            // gets "0" when its readFlag is "1" and "1" otherwise. For example,
                            // with A read ("1") and unread B opened, A gets "0" and B gets "1".
                            for (entity in entityList) {
                                if (entity != null && entity.visibility == View.VISIBLE) {
                                    val item = entity.listDto
                                    if (item != null) {
                                        val currentNo = itemDto.jobofferManagementNo ?: ""
                                        val currentJobofferNo = itemDto.contractGenerationNo ?: ""
                                        val itemRead =
                                            if (StringUtils.equals(item.jobofferManagementNo, currentNo) &&
                                                StringUtils.equals(item.contractGenerationNo, currentJobofferNo)
                                            ) {
                                                read
                                            } else if ("1" == item.readFlag) {
                                                "0"
                                            } else {
                                                "1"
                                            }
                                        readState.rows.add(
                                            JobofferReadState.GalsaNexPagerRowData(
                                                item.jobofferManagementNo ?: "",
                                                item.contractGenerationNo,
                                                item.sendDate,
                                                item.folderTypeCode,
                                                "1".toInt(),
                                                itemRead
                                            )
                                        )
                                    }
                                }
                            }
                            // selectedRow repeats the opened row with the same read value.
                            readState.selectedRow =
                                JobofferReadState.GalsaNexPagerRowData(
                                    itemDto.jobofferManagementNo ?: "",
                                    itemDto.contractGenerationNo,
                                    itemDto.sendDate,
                                    itemDto.folderTypeCode,
                                    "1".toInt(),
                                    read
                                )
                            readState.pagerEnabled = returning

                            eventBus.post(
                                JobofferPostBookmarkEvent(
                                    itemDto.jobofferManagementNo,
                                    itemDto.contractGenerationNo,
                                    itemDto.folderTypeCode,
                                    read,
                                    "1".toInt(),
                                    itemDto,
                                    readState,
                                    viewModel.canApply
                                )
                            )

                            // Recorded on the view model after the event is posted.
                            viewModel.isItemOpened = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Caps selection at 50. The tapped row's flag is set first, and if that makes 51 selected the
     * flag and checkbox are reverted and a toast event is posted. The button bar and the selected
     * count are then refreshed.
     */
    inner class SubscriptionCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (buttonView != null) {
                val viewModel = this@JobOfferBookMarkListFragment.viewModel
                val adapter = this@JobOfferBookMarkListFragment.adapter

                (buttonView.tag as JobofferBookMarkItemDto).isSelectDate = isChecked

                // To limit the number of selection to 50
                val selectedList = adapter.allItems.filterNotNull().filter { it.isSelectDate }
                // setChecked fires this listener again with the reverted state; that inner call
                // passes the cap and posts its own count event before the outer call continues.
                if (selectedList.size > 50) {
                    val messageStr = buttonView.context.resources
                        .getString(R.string.message_subscription_error_50)
                    if (messageStr != null && StringUtils.isNotEmpty(messageStr)) {
                        val eventBus = EventBus.getDefault()
                        val toastMessage = ToastMessage()
                        toastMessage.message = messageStr
                        toastMessage.duration = 0
                        eventBus.post(toastMessage)
                    }
                    (buttonView.tag as JobofferBookMarkItemDto).isSelectDate = !isChecked
                    buttonView.setChecked(!buttonView.isChecked())
                }

                // The button bar receives every non-null row, not only job offer rows, after any
                // revert above.
                viewModel.binding?.buttonBar
                    ?.updateButtonState(ArrayList<Any?>(adapter.allItems.filterNotNull()))

                // To display the numer of the selected data
                val selectedCount = adapter.allItems.filterNotNull().filter { it.isSelectDate }.size

                EventBus.getDefault().post(
                    SubscriptionCountEvent("1".toInt(), selectedCount)
                )
            }
        }
    }

    /**
     * マッチングラベルバナークリック
     */
    inner class MatchingBannerClickListener : View.OnClickListener {
        /**
         * Ignored in select mode. Otherwise it hides the banner area and, when the parent is a
         * JobOfferListBookmarkTabsFragment, sets its previousSelected and selects tab 1. The click
         * is tracked whatever the parent is.
         */
        override fun onClick(v: View?) {
            if (this@JobOfferBookMarkListFragment.isSelectMode) {
                return
            }
            // バナー非表示
            setBannerAreaVisible(false)
            val parent = getParentFragment()
            val matchingListFragment =
                if (parent is JobOfferListBookmarkTabsFragment) parent
                else null
            if (matchingListFragment != null) {
                matchingListFragment.previousSelected = true
                matchingListFragment.selectTab(1)
            }
            analyticsTracker.track(
                AnalyticsEvent.JOBOFFER_BOOKMARK_POST_MATCHING_BANNER_CLICK,
                null
            )
        }
    }

    /**
     * Opens the profile screen with request code 100, so a RESULT_OK return refreshes the folder
     * list in onActivityResult.
     */
    inner class ScoutBannerClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            this@JobOfferBookMarkListFragment.analyticsTracker.track(
                AnalyticsEvent.JOBOFFER_SCOUT_BANNER_CLICK,
                null
            )
            startActivityForResult(
                ProfileActivity.IntentFactory.createIntent(requireActivity()),
                100
            )
        }
    }

    /**
     * スカウトバナー閉じる時
     */
    inner class ScoutBannerCloseListener : View.OnClickListener {
        /**
         * Hides the scout banner and stores today's date under "scoutInformationBannerCloseDate".
         * The date is truncated and formatted as yyyy/MM/dd with Locale.JAPAN: a four-digit year,
         * two-digit month and two-digit day joined by slashes.
         */
        override fun onClick(v: View?) {
            this@JobOfferBookMarkListFragment.scoutInformationVisible = false
            this@JobOfferBookMarkListFragment.updateScoutBannerVisibility()
            this@JobOfferBookMarkListFragment.analyticsTracker.track(
                AnalyticsEvent.JOBOFFER_SCOUT_BANNER_CLOSE,
                null
            )
            val preferenceHelper = PdtJobOfferBookmarkPreferenceHelper(
                this@JobOfferBookMarkListFragment.requireContext()
            )
            val editor = preferenceHelper.preferences.edit()
            val date = DateUtils.truncate(Calendar.getInstance().time)
            editor.putString(
                "scoutInformationBannerCloseDate",
                SimpleDateFormat(
                    "yyyy/MM/dd",
                    Locale.JAPAN
                ).format(date)
            ).apply()
        }
    }

    /**
     * Tracks the label tap with the job offer number, its tags and its visible index, then opens
     * DescriptionLabelActivity with request code 100. Only canClick is checked here, not
     * isValidClickTime.
     */
    inner class PLabelClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v != null) {
                val viewModel: JobOfferListViewModel = this@JobOfferBookMarkListFragment.viewModel
                val adapter = this@JobOfferBookMarkListFragment.adapter
                if (viewModel.canClick(v)) {
                    val bookmarkListItem = v.tag as? JobofferBookMarkItemDto
                    if (bookmarkListItem != null) {
                        val itemDto = bookmarkListItem.listDto
                        if (itemDto != null) {
                            val fragment = FragmentManager.findFragment<JobOfferBookMarkListFragment>(v)
                            val event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_P_LABEL_CLICK
                            fragment.analyticsTracker
                                .track(
                                    event,
                                    LinkedHashMap<String, Any>().apply {
                                        put("&&c11", itemDto.jobofferManagementNo ?: "")
                                        put("&&v11", itemDto.jobofferManagementNo ?: "")
                                        put(
                                            "&&c30",
                                            SearchParamFormatter.listBadgeTags(itemDto, v.context, true)
                                        )
                                        put(
                                            "&&c31",
                                            SearchParamFormatter.listFeatureTags(itemDto, v.context)
                                        )
                                        put(
                                            "&&v81",
                                            SearchParamFormatter.listBadgeTags(itemDto, v.context, true)
                                        )
                                        val position = adapter.indexOfVisibleCode(itemDto.jobofferManagementNo)
                                        if (position >= 0) {
                                            put("&&c64", position)
                                            put("&&v80", position)
                                        }
                                    }
                                )

                            fragment.startActivityForResult(
                                DescriptionLabelActivity.createIntent(fragment.requireActivity()),
                                100
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 申込ボタン押下
     */
    inner class CassetteApplyClickListener : View.OnClickListener {
        /**
         * Opens a single-application subscription dialog for the tapped job offer, then tracks the
         * apply. The entry's fields are filled from the row's number, corporation code,
         * abbreviated name, heading and tags.
         */
        override fun onClick(v: View?) {
            if (v != null) {
                val viewModel: JobOfferListViewModel = this@JobOfferBookMarkListFragment.viewModel
                if (viewModel.canClick(v) && JobOfferListViewModel.isValidClickTime(v)) {
                    val bookmarkListItem = v.tag as? JobofferBookMarkItemDto
                    if (bookmarkListItem != null) {
                        val itemDto = bookmarkListItem.listDto
                        if (itemDto != null) {
                            val fragment = FragmentManager.findFragment<JobOfferBookMarkListFragment>(v)
                            // The dialog is built for this single job offer, starts unselected, and
                            // cannot be cancelled.
                            val entry = SessionData.Entry()
                            entry.selected = false
                            entry.id = itemDto.jobofferManagementNo
                            entry.title = itemDto.corpCode
                            entry.place = itemDto.corpNameAbbreviation
                            entry.date = itemDto.jobHeading
                            entry.label =
                                SearchParamFormatter.listBadgeTags(itemDto, v.context, true)
                            entry.url = SearchParamFormatter.listFeatureTags(itemDto, v.context)
                            val data = SessionData()
                            data.session = ApplicationType.APPLICATION_SINGLE
                            data.entries.add(entry)
                            val args = Bundle()
                            args.putSerializable("SUBSCRIPTION_SELECTITEM_KEY", data)
                            // defaultSelectState is cleared before the dialog is shown.
                            viewModel.defaultSelectState = false

                            val builder = SubscriptionDialogFragment.Builder(fragment)
                            builder.title = SubscriptionMessages.getDialogTitle(v.context, data, null)
                            builder.message = SubscriptionMessages.getSubscriptionMessage(v.context, data, null) ?: ""
                            builder.positiveLabel =
                                SubscriptionMessages.getOkMessage(v.context, data, null)
                            builder.negativeLabel =
                                SubscriptionMessages.getCancelMessage(v.context, data, null)
                            builder.type = SubscriptionMessages.resolveDialogType(data, null)
                            builder.dismissType = SubscriptionMessages.resolveStatusCode(data, null)
                            // requestCode is derived from builder.type, so type must be set first.
                            builder.requestCode = ContentStripper.toOrdinal(builder.type)
                            builder.applyParams(args)
                            builder.pageName = "JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM_P"
                            builder.cancelable = false
                            builder.tag = "SubscriptionFragmentDialog"
                            builder.show()

                            // Tracked after show(), with the job offer number in both c11 and v11
                            // and the folder 1 feed label in c24.
                            fragment.analyticsTracker
                                .track(
                                    AnalyticsEvent.JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY,
                                    LinkedHashMap<String, Any>().apply {
                                        put("&&c11", entry.id)
                                        put("&&v11", entry.id)
                                        put("&&c24", AppUtils.getJobFeedLabel("1".toInt()))
                                    }
                                )
                        }
                    }
                }
            }
        }
    }
}
