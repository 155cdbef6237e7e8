/*
 * Loads a job offer list page by page and publishes it as UiState rows through uiState. Rows with
 * dataType 0 are offers; other rows are error, footer or empty-list markers. getInitListData first
 * tries to restore rows kept by SaveInstanceStateHelper, and otherwise calls
 * getJobOfferAppliedList. That method runs the caller's loadRequest hook, fetches page currentPage
 * off the main thread, rebuilds the rows by LoadType and then runs afterLoad. currentPage and
 * startPage are shared by every load, so hooks that change them affect the next fetch.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Application
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bookmark.GalsaNexPagerListData
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import app.dto.JobCardDto
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.component.TrackingSenderHolder
import app.contracts.JobofferListResponse
import app.jobOffer.EventMsg
import app.dto2.JobSearchListDto
import app.savestate.helper.SaveInstanceStateHelper
import helper.ActivityHelper

/**
 * Every lazy member below casts the Application to PDTApplication, so using it with any other
 * Application type throws ClassCastException.
 */
internal class JobOfferAppliedListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Decides which rows a load keeps: INITIAL_SEARCH and RETRY start from an empty list, and so
     * does PULL_TO_REFRESH on success; the other values keep the offer rows already shown.
     */
    enum class LoadType {
        INITIAL_SEARCH,
        ADDITIONAL,
        RETRY_ADDITIONAL,
        PULL_TO_REFRESH,
        RETRY,
        /** the filter changed: the list is read again from the top */
        FILTER_REFRESH
    }

    /**
     * type is 5 with isLoading true before a first search, 1 for rows restored from saved state,
     * and 3 after any finished fetch.
     */
    data class UiState(
        val isLoading: Boolean,
        val list: MutableList<JobCardDto>?,
        val type: Int
    ) {
        /** 一覧の行 (セルのタップ後に既読を映すときの形) */
        constructor(listType: Int, isRefreshing: Boolean, items: MutableList<JobCardDto>?) : this(isRefreshing, items, listType)

        /**
         * Returns a new empty ArrayList on each read when list is null, so rows added to it are
         * not kept in the state.
         */
        val items: MutableList<JobCardDto>
            get() = list ?: ArrayList()

        /** the rows shown (none while the list is not read yet) */
        fun cardData(): List<JobCardDto> = list.orEmpty()
    }

    /**
     * Written with postValue, so reads of uiState.value in the same coroutine can still see the
     * previous rows.
     */
    val uiState by lazy { MutableLiveData<UiState>() }
    val context: Context by lazy { application.applicationContext }
    /**
     * The same helper as saveInstanceStateHelper; both read it from the application.
     */
    val coroutineHelper by lazy { (application as PDTApplication).saveInstanceStateHelper }
    private val trackingSenderHolder by lazy { TrackingSenderHolder(application as PDTApplication) }
    private val pdtApplication by lazy { application as PDTApplication }
    val saveInstanceStateHelper: SaveInstanceStateHelper by lazy { (application as PDTApplication).saveInstanceStateHelper }

    /** 一覧を初めて表示しているか（一度画面を離れると false） */
    val isFirstView = mutableStateOf(true)

    /** 一覧を読み込み中か（引っ張って更新の表示と、再試行の多重起動よけ） */
    val isOnResume = mutableStateOf(false)

    /**
     * After the first onPause, isFirstView stays false for the life of this ViewModel, since
     * nothing here sets it back to true.
     */
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            isFirstView.value = false
        }
    }

    /** 詳細を開く求人（タップのたびに流れる） */
    val transitionEvent = MutableSharedFlow<JobofferListResponse.JobofferItem>()

    /**
     * Zero-based page passed to fetchJobOfferList. No method of this class increases it.
     */
    var currentPage: Int = 0
    /**
     * The page that resetPaging and failed additional loads send currentPage back to.
     */
    var startPage: Int = 0
    /**
     * Set only when rows are restored from saved state.
     */
    var hasLoaded: Boolean = false

    companion object {
        /**
         * Page size used to work out currentPage from a restored row count.
         */
        const val PAGE_COUNT: Int = 20
    }

    private fun resetPaging() {
        currentPage = startPage
    }

    /** 引っ張って更新する前: 先頭のページから読み直す */
    fun refreshAppliedPage() {
        // Both are zeroed so the next fetch reads page 0 and later resets also land on 0.
        startPage = 0
        currentPage = 0
    }

    /** 引っ張って更新したあと: ページ位置を読み直しの起点に戻す */
    fun refreshAppliedCount() {
        resetPaging()
    }

    fun launchDetailLoad(dto: JobofferListResponse.JobofferItem) {
        // A MutableSharedFlow with no replay drops the item when nothing is collecting, so taps
        // made before the screen collects are lost.
        viewModelScope.launch { transitionEvent.emit(dto) }
    }

    /** 求人詳細を、その1件だけのページとして開く */
    fun onTransitionEvent(
        item: JobofferListResponse.JobofferItem,
        scope: CoroutineScope,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Only jobofferManagementNo is filled in; the same row is both the only entry and the
        // selected one.
        val row = GalsaNexPagerListData.GalsaNexPagerRowData(item.jobofferManagementNo, null, null, null, 0, null)
        val pagerListData = GalsaNexPagerListData().apply {
            rows.add(row)
            selectedRow = row
        }
        launcher.launch(
            Intent(context, GalsaNexListActivity::class.java)
                .putExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA", pagerListData)
                .putExtra("ARG_KEY_IS_MATCHING", false)
        )
    }

    /** 詳細で応募状況が変わって戻ったら、先頭から読み直す */
    fun onActivityResult(result: ActivityResult) {
        // Any other result code leaves the list as it is. On OK, the pages are zeroed before the
        // fetch and reset to startPage afterwards.
        if (result.resultCode == Activity.RESULT_OK) {
            getJobOfferAppliedList(LoadType.PULL_TO_REFRESH, { refreshAppliedPage() }, { refreshAppliedCount() })
        }
    }

    /**
     * getErrorMessage gets the default internal-error text as its fallback, and an empty string is
     * used when it returns null.
     */
    private fun getMessage(responseDto: JobofferListResponse): String =
        ActivityHelper.getErrorMessage(context, responseDto, context.getString(R.string.message_api_default_error_internal)) ?: ""

    private suspend fun handleResponseError(responseDto: JobofferListResponse) {
    }

    fun getInitListData(
        bundle: Bundle?,
        searchType: LoadType
    ) {
        viewModelScope.launch {
            val helper = saveInstanceStateHelper
            val key = bundle?.getString("ARG_KEY_SAVE_INSTANCE_STATE_HELPER_KEY") ?: ""
            // first() takes the helper flow's first value and stops collecting; a null entry falls
            // through to a fresh load.
            val saveData = helper.getSaveInstanceStateData(
                    context,
                    JobSearchListDto::class.java,
                    key
                ).first() as JobSearchListDto?

            // Restore the list kept in the saved state instead of loading it again
            if (saveData != null) {
                val cachedList = saveData.items.toList()
                // Restoring needs at least one offer row (dataType 0) with visibility 0; a saved
                // list holding only marker rows is loaded again.
                if (cachedList.isNotEmpty() && cachedList.any { 0 == it.dataType && 0 == it.visibility }) {
                    uiState.postValue(UiState(false, cachedList as MutableList<JobCardDto>, 1))

                    val realItems = cachedList.filter { 0 == it.dataType }
                    val realCount = realItems.size
                    // Gives the zero-based last page: 40 offer rows give 40 % 20 == 0, so 40 / 20
                    // - 1 = 1, and 45 rows give 45 / 20 = 2. The check above keeps the count at 1
                    // or more, so the result is never -1.
                    currentPage = if (realCount % PAGE_COUNT == 0) realCount / PAGE_COUNT - 1 else realCount / PAGE_COUNT
                    hasLoaded = true
                    // The entry is removed once it has been used, so it is not restored a second
                    // time.
                    helper.removeSaveInstanceStateData(context, key)
                    return@launch
                }
            }
            // The loadRequest hook posts the loading state and zeroes both pages before the fetch;
            // afterLoad does nothing.
            getJobOfferAppliedList(
                searchType,
                {
                    uiState.postValue(UiState(true, null, 5))
                    startPage = 0
                    currentPage = 0
                },
                {}
            )
            // getJobOfferAppliedList only launches a coroutine, so this removal runs before the
            // fetch finishes.
            helper.removeSaveInstanceStateData(context, key)
        }
    }

    /**
     * isOnResume is true from before loadRequest until just before afterLoad. Both hooks run on
     * the ViewModel's coroutine and may change the page fields.
     */
    fun getJobOfferAppliedList(
        searchType: LoadType,
        loadRequest: suspend () -> Unit,
        afterLoad: suspend () -> Unit
    ) {
        viewModelScope.launch {
            isOnResume.value = true
            loadRequest()
            // withContext waits for its async child to finish, so await below returns at once.
            val getListEvent = withContext(Dispatchers.Default) {
                async {
                    // currentPage is read here, after loadRequest has run, so a hook that changes
                    // it affects this fetch.
                    trackingSenderHolder.repository.fetchJobOfferList(
                        currentPage,
                        "2",
                        0L,
                        "",
                        "",
                        false
                    )
                }
            }
            val tagged = getListEvent.await()
            val responseDto = tagged.response

            // On an error response the rows are left untouched. isOnResume is cleared and
            // afterLoad still runs, but resetPaging is not applied even for INITIAL_SEARCH.
            if (ActivityHelper.isError(responseDto)) {
                handleResponseError(responseDto)
                isOnResume.value = false
                afterLoad()
            } else {
                // When ActivityHelper.isEmpty reports false, the rows are rebuilt around an error
                // row chosen by searchType, using getMessage's text. When it reports true, the
                // response's offers become rows.
                if (!ActivityHelper.isEmpty(responseDto)) {
                    val currentList: MutableList<JobCardDto>
                    when (searchType) {
                        // Rows of dataType 1, 2 and 5 are dropped first, so the new error row
                        // replaces an earlier marker. Its flag records whether any offer row
                        // remains.
                        LoadType.PULL_TO_REFRESH -> {
                            // Keep the loaded rows and put the error on top
                            currentList = uiState.value?.list
                                ?.filter { !(it.dataType == 1 || it.dataType == 2 || it.dataType == 5) }
                                ?.toMutableList()
                                ?: ArrayList()
                            val msg = getMessage(responseDto)
                            val hasItems = currentList.any { it.dataType == 0 }
                            currentList.add(
                                0,
                                JobCardDto(
                                    JobCardDto.JobOfferListErrorType.PULL_TO_REFRESH_ERROR,
                                    msg,
                                    hasItems
                                )
                            )
                        }
                        // Shows only the error row, replacing everything that was listed.
                        LoadType.INITIAL_SEARCH, LoadType.RETRY -> {
                            currentList = ArrayList()
                            val msg = getMessage(responseDto)
                            currentList.add(
                                JobCardDto(
                                    JobCardDto.JobOfferListErrorType.LIST_ERROR,
                                    msg,
                                    false
                                )
                            )
                        }
                        else -> {
                            // ADDITIONAL, RETRY_ADDITIONAL and FILTER_REFRESH keep the offer rows,
                            // drop the footer and old markers, end with an error row and move
                            // currentPage back to startPage.
                            currentList = uiState.value?.list
                                ?.filter { it.dataType == 0 }
                                ?.toMutableList()
                                ?: ArrayList()
                            val msg = getMessage(responseDto)
                            currentList.add(
                                JobCardDto(
                                    JobCardDto.JobOfferListErrorType.ADDITIONAL_LOADING_ERROR,
                                    msg,
                                    false
                                )
                            )
                            currentPage = startPage
                        }
                    }
                    uiState.postValue(UiState(false, currentList, 3))
                } else {
                    // Additional loading appends to the rows already shown
                    val currentList: MutableList<JobCardDto> =
                        if (searchType != LoadType.INITIAL_SEARCH &&
                            searchType != LoadType.PULL_TO_REFRESH &&
                            searchType != LoadType.RETRY
                        ) {
                            // The other load types keep only the offer rows, which drops the
                            // footer before the new page is appended.
                            uiState.value?.list
                                ?.filter { it.dataType == 0 }
                                ?.toMutableList()
                                ?: ArrayList()
                        } else {
                            ArrayList()
                        }

                    // A null jobofferList adds no rows.
                    val jobofferList = responseDto.jobofferList
                    if (jobofferList != null) {
                        for (dto in jobofferList) {
                            // Each offer becomes a dataType 0 row with visibility 0, the values
                            // the restore check in getInitListData looks for.
                            currentList.add(JobCardDto().apply {
                                setListDto(dto)
                                dataType = 0
                                isSelectDate = false
                                visibility = 0
                                message = ""
                            })
                        }
                    }

                    // The footer is added while the total exceeds the rows collected: a count of
                    // 45 with 40 rows adds it, while 40 with 40 does not.
                    if (responseDto.jobofferCount > currentList.size) {
                        currentList.add(
                            JobCardDto(
                                JobCardDto.JobOfferListErrorType.ADDITIONAL_LOADING_FOOTER,
                                "",
                                false
                            )
                        )
                    }

                    // Checked after the footer, so an empty page with a nonzero jobofferCount
                    // shows only the footer and no zero-cases row.
                    if (currentList.size == 0) {
                        val msg = getMessage(responseDto)
                        currentList.add(
                            JobCardDto(
                                JobCardDto.JobOfferListErrorType.LIST_ZERO_CASES_ERROR,
                                msg,
                                false
                            )
                        )
                    }

                    uiState.postValue(UiState(false, currentList, 3))
                }
                // After a first search, currentPage returns to startPage, which getInitListData's
                // hook sets to 0.
                if (searchType == LoadType.INITIAL_SEARCH) {
                    resetPaging()
                }
                // Cleared before afterLoad runs, so a hook that starts another load sets it again.
                isOnResume.value = false
                afterLoad()
            }
        }
    }

    /** ホームの応募状況の読み込み中表示 (HomeAppliedJobStatusViewModel が下ろす) */
    val isLoading = mutableStateOf(false)

    /** セルのタップ・質問リンクのタップ (OnClickCellCoroutine, OnClickQuestionLinkCoroutine が送る) */
    enum class ClickAction { CLICK_CELL }
    enum class Action { CLICK_QUESTION_LINK }
    class CellClickEvent(val action: ClickAction, val bundle: Bundle)
    class ClickQuestionLinkEvent(val action: Action, val bundle: Bundle)

    /**
     * These flows have no replay, so an event sent while nothing is collecting is lost.
     */
    val cellClickEvents = MutableSharedFlow<CellClickEvent>()
    val actionEvents = MutableSharedFlow<ClickQuestionLinkEvent>()

    /**
     * Resolved on first use; the cast assumes the application's component is a di.AppComponent.
     */
    val analyticsTracker: app.core.AnalyticsTracker by lazy {
        (pdtApplication.applicationComponent as di.AppComponent).analyticsTrackerProvider.get()
    }

    /** 求人の行の中での位置 (ない求人は -1) */
    fun indexOfCode(jobofferManagementNo: String): Int =
        uiState.value?.items?.filter { it.dataType == 0 }?.indexOfFirst { it.listDto?.jobofferManagementNo == jobofferManagementNo } ?: -1

    /**
     * Counts only offer rows: with an error row on top, the first offer still gets index 0.
     */
    fun indexOfJobOffer(jobofferManagementNo: String): Int = indexOfCode(jobofferManagementNo)

    /** a notice to the list screen: an error (extras "ERROR_403"), an offer to open ("CLICK_CELL"), the label help */
    class Event(val type: EventMsg, val extras: Bundle = Bundle())

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the event.
     */
    val events = MutableSharedFlow<Event>()

    /** reads the list again for type; FILTER_REFRESH starts from the top as a first search does */
    fun sendEvent(type: LoadType, bundle: Bundle?) {
        // FILTER_REFRESH is mapped to INITIAL_SEARCH, so it never reaches getJobOfferAppliedList
        // from here. Every type first tries the saved-state restore.
        getInitListData(bundle, if (type == LoadType.FILTER_REFRESH) LoadType.INITIAL_SEARCH else type)
    }

}
