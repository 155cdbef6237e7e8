/*
 * Backs a job list screen made of one recommended-jobs section and zero or more JobFeed sections,
 * each held as a MutableLiveData<SectionState> in sectionLiveDataList. loadList fetches the
 * recommended list and, when no type filter is set, the feed sections in parallel, then rebuilds
 * every section from the raw results kept in jobOfferItems and jobFeedItems. handleAction routes
 * taps: read-more appends items, bookmarks are shown at once and then kept or rolled back from the
 * server reply, and apply-not steps reach the view through one-shot Event StateFlows. Raw data and
 * section display items are separate objects, so folder-type changes are written to both.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import analytics.AnalyticsEvent
import experiment.ExperimentConfig as AbTest
import android.app.Application
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contracts.BaseResponse as BaseResponseDto
import app.contracts.JobInfo as JobFeedJobOffer
import app.contracts.HomeResponse as JobFeedResponseDto
import app.contracts.JobofferListResponse as JobofferListResponseDto
import common.LiveDataEvents.Event
import bookmark.JobOfferPostJFCassetteHeaderData as JobFeedContent
import bookmark.JobOfferPager as JobFeedDetailPagerListData
import bookmark.GalsaNexPagerListData
import bookmark.SectionViewData.Pagination as JobOfferPager
import bookmark.SectionViewData as SectionContent
import bookmark.SectionState
import bookmark.SectionType
import bookmark.CassetteLayoutType
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import app.reception.OnLoginTokenExpiredEvent
import app.text3.SubscriptionMessages as ApplyNotHelper
import helper.JobOfferTagHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.DorderiaAction
import app.analytics.TagNames
import app.component.MainComponents
import app.event.ScreenEvent
import app.usecase.delegate.BookmarkRequestSender
import app.core.JobOfferNonAppliedModel as ApplyNotModel
import helper.ActivityHelper as ResponseUtils
import org.greenrobot.eventbus.EventBus
import app.text2.ResumeEvent
import app.component.ApplicationRequestFacade
import app.component.ContextHelperComponent
import app.core.ApiRepository
import app.dto.JobOfferPostJFCassetteItemDto as JobInfo
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

/** 掲載求人・JobFeed 一覧の ViewModel */
class JobOfferPostJFListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reset to 0 by loadList together with loadedItemMap.
     */
    var displayedCount = 0
    // 読み込み位置
    var loadIndex: Int = 0
    // 求人の総件数
    var totalCount = 0

    // PDTApplication
    val pdtApplication: PDTApplication by lazy { getApplication<PDTApplication>() }

    /**
     * Also supplies the recommended-list fetch (fetchRecord), the filter cache and, through its
     * repository property, the bookmark sender and the preference store used for the apply-not
     * confirmation setting.
     */
    val filterRepository: ApplicationRequestFacade by lazy(ServiceFactoryG(application))

    // 求人リポジトリ
    val jobOfferRepository: ContextHelperComponent by lazy(ServiceFactoryF(application))

    // ブックマークリポジトリ
    private val bookmarkRepository: BookmarkRequestSender by lazy { filterRepository.repository }

    /**
     * Receives every analytics event built here and supplies the page model used for the Dorderia
     * events.
     */
    val eventTracker: MainComponents by lazy(ServiceFactoryJ(application))

    /**
     * Every recommended job fetched so far, including those whose folder type hides them from the
     * section. The Recommend section shows a visible subset converted by toJobOfferDisplayItem, so
     * read-more and folder updates compare this list against the section items.
     */
    val jobOfferItems = ArrayList<JobofferListResponseDto.JobofferItem>()

    /**
     * JobFeed 一覧
     */
    val jobFeedItems = ArrayList<JobFeedResponseDto.SectionItem>()
    // 求人セクションの MutableLiveData List
    val sectionLiveDataList = ArrayList<MutableLiveData<SectionState>>()
    /**
     * Read-only view of the same list object, so it sees every clear and add made to
     * sectionLiveDataList.
     */
    val sectionList: List<MutableLiveData<SectionState>> = sectionLiveDataList

    /**
     * ローディングフラグ
     */
    private val loadingFlag = MutableStateFlow(false)
    /**
     * ロードフラグ
     */
    val isLoading: StateFlow<Boolean> = loadingFlag

    // 一覧表示ごとの識別子
    var pageNumber = UUID.randomUUID().toString()

    /** 非掲載確認ダイアログ表示イベント */
    val onShown = MutableStateFlow<Event<ArrayList<JobofferApplyNotItemDto>>?>(null)

    /** [onShown]のビュー向け */
    val onShownView: StateFlow<Event<ArrayList<JobofferApplyNotItemDto>>?> = onShown

    /** 非掲載登録イベント */
    val applyNotFlow = MutableStateFlow<Event<List<JobofferApplyNotItemDto>>?>(null)

    /** [applyNotFlow]のビュー向け */
    val applyNotFlowView: StateFlow<Event<List<JobofferApplyNotItemDto>>?> = applyNotFlow

    /** ラベル説明表示イベント */
    val showFlow = MutableStateFlow<Event<Unit>?>(null)

    /** [showFlow]のビュー向け */
    val showFlowView: StateFlow<Event<Unit>?> = showFlow

    /**
     * Declared alongside the other one-shot events but not set anywhere in this class.
     */
    val resumeFlow = MutableStateFlow<Event<Unit>?>(null)

    /**  [resumeFlow]のビュー向け */
    val resumeFlowView: StateFlow<Event<Unit>?> = resumeFlow

    /** 非掲載登録の結果イベント（[applyNot] が流す） */
    val applyNotEventFlow = MutableStateFlow<Event<ApplyNotModel.ApplyNotEvent>?>(null)

    /** 送信中の進捗ダイアログの文言。null のときは閉じる */
    val progressDialogMessage = MutableStateFlow<String?>(null)

    /** [progressDialogMessage] (ApplyNotCoroutine) */
    val loadingMessage: MutableStateFlow<String?>
        get() = progressDialogMessage

    /** [applyNotEventFlow] (ApplyNotCoroutine) */
    val applyNotResultState: MutableStateFlow<Event<ApplyNotModel.ApplyNotEvent>?>
        get() = applyNotEventFlow

    /**
     * Receives the pager data for the detail screen when a JobFeed item is clicked; rows cover
     * every non-error JobFeed section.
     */
    val uiStateLiveData = MutableLiveData<JobFeedDetailPagerListData>()
    /**
     * Receives the pager data for the detail screen when a Recommend item is clicked; rows cover
     * the Recommend section only.
     */
    val bookmarkLiveData = MutableLiveData<GalsaNexPagerListData>()

    /**
     * Cleared at the end of each loadList and otherwise only exposed for outside use.
     */
    val loadedItemMap = LinkedHashMap<String, Any>()

    /**
     * 非掲載の理由選択完了時のイベント送信
     */
    fun trackApplyNotComplete(event: ApplyNotModel.ApplyNotEvent) {
        // Joins the ids of all chosen items, while the count below counts only the jobs the server
        // reports as successful, so c11 and c25 can disagree.
        val jobOfferManagementNos = ApplyNotHelper.joinApplyNotItemIds(event.applyNotItems)
        val list = event.response.successfulJoboffers
        // A null success list counts as zero, so event21 is sent as "event21=0".
        val count = list?.size ?: 0
        // LinkedHashMap keeps the insertion order of the analytics keys.
        val params = LinkedHashMap<String, Any>().apply {
            // list_identifier
            put("&&c11", jobOfferManagementNos!!)
            // The joined id string is sent under both the c11 and v11 keys, as every event in this
            // class does with management numbers.
            put("&&v11", jobOfferManagementNos)
            // listtype
            put("&&c24", FOLDER_TYPE_NAME)
            // 理由選択済み件数
            put("&&c25", count.toString())
            // Fixed value for the list type; it is spelled the same way in the confirm and cancel
            // events.
            put("&&c36", "indivisual")
            // list_listtype
            put("&&v159", "indivisual")
        }
        // One TrackWithEvents call carries both the parameter map and the event21 counter.
        eventTracker.track(
                ScreenEvent.TrackWithEvents(
                        AnalyticsEvent.JOBOFFER_POST_NO_APPLY_COMPLETE_P,
                        params,
                        // event21
                        listOf("event21=$count")
                )
        )
    }

    /**
     * Notifies EventBus subscribers that the job list resumed before sending the Dorderia page
     * view.
     */
    fun trackResume() {
        EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.JOBOFFER_LIST, ResumeEvent.EventType.RESUME))
        // The shared page model is reused; its tracker is replaced on each call before track is
        // invoked.
        val dorderiaModel = eventTracker.pageViewModel.pageModel
        val params = LinkedHashMap<String, Any>()
        // The Dorderia list-view event is sent with empty parameters.
        dorderiaModel.state.tracker = DorderiaAction.ViewJf2ListAction()
        // Sends the view action with an empty map.
        dorderiaModel.track(params)
    }

    /**
     * 管理番号ごとに指定された区分を設定
     * @param jobOfferManagementNo 求人管理番号
     * @param folderType 設定する区分
     */
    fun updateSingleFolderType(jobOfferManagementNo: String, folderType: String) {
        // Wraps a single number so bookmark results share the multi-item update path.
        updateFolderTypes(folderType, listOf(jobOfferManagementNo))
    }

    /**
     * 指定した求人の区分をデータとセクションに反映する
     * @param folderTypeCode 設定する区分
     * @param jobOfferManagementNos 求人管理番号一覧
     */
    fun updateFolderTypes(folderTypeCode: String, jobOfferManagementNos: List<String>) {
        // Sections that held at least one of the numbers; each gets the new folder type pushed to
        // its display items at the end.
        val updatedSections = ArrayList<MutableLiveData<SectionState>>()
        val updatedJobOffers = ArrayList<JobofferListResponseDto.JobofferItem>()
        // Gathers every raw recommended item matching any of the numbers; a number with no match
        // adds nothing.
        for (jobOfferManagementNo in jobOfferManagementNos) {
            val tmpList = jobOfferItems
                    .filter { it.jobofferManagementNo == jobOfferManagementNo }
            tmpList.toCollection(updatedJobOffers)
        }
        // The Recommend section is refreshed only when a matching raw item exists.
        if (updatedJobOffers.isNotEmpty()) {
            val recommendLiveData = findSectionLiveData(SectionId.Recommend)
            if (recommendLiveData != null) {
                updatedSections.add(recommendLiveData)
            }
        }
        updatedJobOffers.forEach {
            // "99999" is never written as a folder type on recommended items; it only sets
            // applyNotFlag to "1", leaving folderTypeCode as it was.
            if (folderTypeCode == "99999") {
                it.applyNotFlag = "1"
            } else {
                it.folderTypeCode = folderTypeCode
            }
        }
        // JobFeed items take the code as it is, including "99999", because these objects have only
        // a folderType field.
        for (jobFeed in jobFeedItems) {
            val updatedFeedJobOffers = ArrayList<JobFeedJobOffer>()
            for (jobOfferManagementNo in jobOfferManagementNos) {
                val tmpList = jobFeed.jobs
                        ?.filter { it.jobofferManagementNo == jobOfferManagementNo }
                        ?: emptyList()
                tmpList.toCollection(updatedFeedJobOffers)
            }
            if (updatedFeedJobOffers.isNotEmpty()) {
                // The section is found by feed type, so a feed that never got a section (no jobs)
                // is skipped by the null check.
                val feedLiveData = findSectionLiveData(SectionId.JobFeed(jobFeed.type))
                if (feedLiveData != null) {
                    updatedSections.add(feedLiveData)
                }
            }
            updatedFeedJobOffers.forEach {
                it.folderType = folderTypeCode
            }
        }

        // Every collected section is updated once per number; a number absent from that section
        // only causes a repost of its current content.
        for (updatedSectionLiveData in updatedSections) {
            for (jobOfferManagementNo in jobOfferManagementNos) {
                updateSectionFolderType(updatedSectionLiveData, jobOfferManagementNo, folderTypeCode)
            }
        }
    }

    /**
     * ブックマーク登録エラー時の区分反映
     */
    private fun applyBookmarkError(sectionId: SectionId, jobOfferManagementNo: String?, errorCode: String?) {
        // A null or blank number leaves everything as it is.
        if (jobOfferManagementNo != null && !jobOfferManagementNo.isBlank()) {
            // Only the two listed error codes change data: the first maps to "2", the second to
            // "99999"; any other code yields null and nothing is updated here.
            val folderType = if (errorCode == "pdtapi_0013_3002") {
                "2"
            } else if (errorCode == "pdtapi_0013_3001") {
                "99999"
            } else {
                null
            }
            // The mapped type is written to raw data exactly as updateFolderTypes does, so a later
            // restoreFolderType reads the server-side state.
            if (folderType != null) {
                jobOfferItems.filter { it.jobofferManagementNo == jobOfferManagementNo }.forEach {
                    if (folderType == "99999") {
                        it.applyNotFlag = "1"
                    } else {
                        it.folderTypeCode = folderType
                    }
                }
                // All feeds are scanned, not only the one the click came from, because the same
                // job can appear in several feeds.
                for (jobFeed in jobFeedItems) {
                    jobFeed.jobs
                            ?.filter { it.jobofferManagementNo == jobOfferManagementNo }
                            ?.forEach { it.folderType = folderType }
                }
                // Only the section the bookmark was tapped in is repainted here; other sections
                // keep their display items.
                val liveData = findSectionLiveData(sectionId)
                if (liveData != null) {
                    updateSectionFolderType(liveData, jobOfferManagementNo, folderType)
                }
            }
        }
    }

    /**
     * The event carries the whole response so subscribers can handle the expired login.
     */
    private fun postLoginTokenExpired(response: BaseResponseDto) {
        EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
    }

    /**
     * 保持している求人データの区分をセクションに戻す
     */
    private fun restoreFolderType(sectionId: SectionId, jobOfferManagementNo: String?) {
        // Used to undo an optimistic section change: the type is taken from held raw data, not
        // from the section.
        if (jobOfferManagementNo != null && !jobOfferManagementNo.isBlank()) {
            // For JobFeed the fallback matches toJobOfferItem: without a folderType, a true
            // kininaruFlag gives "1" and anything else "0". For Recommend a missing item or null
            // folderTypeCode yields null and the section is not touched.
            val folderType = when (sectionId) {
                is SectionId.Recommend ->
                    jobOfferItems.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo }?.folderTypeCode
                is SectionId.JobFeed ->
                    jobFeedItems.firstOrNull { it.type == sectionId.type }
                            ?.jobs
                            ?.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo }
                            ?.let { it.folderType ?: if (it.kininaruFlag == true) "1" else "0" }
            }
            // null means the job is no longer in the held data, so there is nothing to restore.
            if (folderType != null) {
                val liveData = findSectionLiveData(sectionId)
                if (liveData != null) {
                    updateSectionFolderType(liveData, jobOfferManagementNo, folderType)
                }
            }
        }
    }

    /**
     * セクションの表示中の求人に区分を反映する
     */
    private fun updateSectionFolderType(
            liveData: MutableLiveData<SectionState>,
            jobOfferManagementNo: String,
            folderType: String,
    ) {
        // A section that has never been given a state is skipped.
        val state = liveData.value ?: return
        val content = state.sectionViewData
        if (content != null) {
            val items = content.items
            // A hidden type ("2" or "3") removes the job from the section items, so it disappears
            // without a reload; the raw data still holds it.
            if (!isVisibleFolderType(folderType)) {
                items.removeAll { it.jobOfferManagementNo == jobOfferManagementNo }
            } else {
                items.filter { it.jobOfferManagementNo == jobOfferManagementNo }.forEach {
                    // "99999" marks the display item closed instead of changing its type, which
                    // later blocks bookmark and apply-not clicks on it.
                    if (folderType == "99999") {
                        it.isClosed = true
                    } else {
                        it.folderTypeCode = folderType
                    }
                }
            }
        }
        // The items were changed in place, so a new state object wrapping the same content is
        // posted to make observers redraw.
        val updatedContent = state.sectionViewData
        if (updatedContent != null) {
            // Idle and Loading keep their kind so a read-more in progress is not shown as
            // finished; any other state becomes Updated. postValue lets this run from coroutines
            // and delivers on the main thread later.
            when (state) {
                is SectionState.IdleState -> liveData.postValue(SectionState.IdleState(state.id, updatedContent))
                is SectionState.LoadingState -> liveData.postValue(SectionState.LoadingState(state.id, updatedContent))
                else -> liveData.postValue(SectionState.Updated(state.id, updatedContent))
            }
        }
    }

    /**
     * User actions sent by the view to handleAction.
     */
    sealed class Action {
        /**
         * Section ids arrive as the base SectionState.SectionId type, so handleAction checks for
         * this class's SectionId subclasses.
         */
        data class ClickReadMore(val sectionId: SectionState.SectionId) : Action()

        /** おすすめ求人のフォルダ更新の対象 (UpdateBookmarkCoroutine) */
        class Recommend
        /**
         * Carries the clicked display item; analytics, pager data and Karte events are built from
         * it.
         */
        data class ClickContent(val sectionId: SectionState.SectionId, val data: JobInfo) : Action()
        /**
         * Always tracked against the Recommend section.
         */
        data class ClickLabelHelp(val data: JobInfo) : Action()
        /**
         * The item's current folderTypeCode decides whether this adds ("1") or removes ("0") the
         * bookmark.
         */
        data class ClickBookmark(val sectionId: SectionState.SectionId, val data: JobInfo) : Action()

        /** 非掲載「理由を選択」クリック */
        data class ClickApplyNot(val data: JobInfo) : Action()

        /** 非掲載説明の表示要求 */
        data class RequestPostDescription(
                val showViewCallback: () -> Unit,
        ) : Action()

        /** 求人リストの理由選択完了ボタン */
        data class ClickConfirmApplyNot(
                val applyNotDataList: List<JobofferApplyNotItemDto>,
                val applyNotCommentLog: String? = "0",
        ) : Action()

        /** 非掲載理由選択キャンセル */
        data class ClickCancelApplyNot(val applyNotDataList: List<JobofferApplyNotItemDto>) : Action()

        /** 次回から表示しない */
        object DontShowConfirm : Action()

        /**
         *  非掲載登録の完了
         *  @param failureList エラーの求人  */
        data class ClickApplyNotComplete(val jobOfferManagementNos: String, val failureList: List<String>?) : Action()
    }

    /**
     * Single entry point for view actions; each branch tracks analytics and then updates sections,
     * emits an event, or starts a coroutine on viewModelScope.
     */
    fun handleAction(action: Action) {
        when (action) {
            is Action.ClickReadMore -> {
                // Only Recommend and JobFeed ids are handled; any other id does nothing.
                val sectionId = action.sectionId
                if (sectionId is SectionId.Recommend) {
                    val liveData = findSectionLiveData(sectionId)
                    if (liveData != null) {
                        // Without items (no state or no content) the local step is skipped and the
                        // code goes straight to fetching.
                        val items = liveData.value?.sectionViewData?.items
                        if (items != null) {
                            // 取得済みで未表示の求人があれば、それを追加表示する
                            val remainCount = jobOfferItems.filter { isVisibleFolderType(it.folderTypeCode) }.size - items.size
                            if (remainCount > 0) {
                                val addedJobOffers = jobOfferItems
                                        .filter { isVisibleFolderType(it.folderTypeCode) }
                                        .takeLast(remainCount)
                                liveData.value?.sectionViewData?.let { content ->
                                    content.items.addAll(addedJobOffers.map { it.toJobOfferDisplayItem() })
                                    // hasMore stays true only while more jobs exist on the server;
                                    // with totalCount 30 and 10 fetched it is true.
                                    content.pagination.hasMore = addedJobOffers.isNotEmpty() && jobOfferItems.size < totalCount
                                    // postValue is used because this branch may run off the main
                                    // thread's direct call chain; the fetch branch below uses
                                    // value inside the coroutine.
                                    liveData.postValue(SectionState.IdleState(sectionId, content))
                                }
                                trackReadMore(
                                        sectionId,
                                        SECTION_TYPE_RECOMMEND,
                                        addedJobOffers.mapNotNullTo(ArrayList()) { it.jobofferManagementNo }
                                )
                                // Returning here means a tap that can be served from memory never
                                // starts a network request.
                                return
                            }
                        }
                        liveData.value?.sectionViewData?.let { content ->
                            liveData.value = SectionState.LoadingState(sectionId, content)
                            viewModelScope.launch {
                                // loadIndex is incremented before the call, so the first read-more
                                // after loadList requests index 1.
                                loadIndex++
                                val result = withContext(Dispatchers.IO) { filterRepository.fetchRecord(loadIndex, "0", 0L, null, "", false) }
                                val responseDto = result.response
                                // On expired login the section is left in Loading state and no
                                // analytics are sent.
                                if (ResponseUtils.isTokenExpired(responseDto)) {
                                    postLoginTokenExpired(responseDto)
                                    return@launch
                                }
                                // A failed response appends nothing and turns hasMore off, since
                                // no new visible items arrive.
                                val addedJobOffers = if (ResponseUtils.isSuccess(responseDto)) {
                                    responseDto.jobofferList.orEmpty()
                                } else {
                                    emptyList()
                                }
                                // Hidden jobs are still kept in raw data so the count compared
                                // with totalCount includes them.
                                jobOfferItems.addAll(addedJobOffers)
                                val visibleJobOffers = addedJobOffers.filter { isVisibleFolderType(it.folderTypeCode) }
                                liveData.value?.sectionViewData?.let { loadedContent ->
                                    loadedContent.items.addAll(visibleJobOffers.map { it.toJobOfferDisplayItem() })
                                    loadedContent.pagination.hasMore =
                                            visibleJobOffers.isNotEmpty() && jobOfferItems.size < totalCount
                                    liveData.value = SectionState.IdleState(sectionId, loadedContent)
                                }
                                // Tracks only the jobs actually appended to the section.
                                trackReadMore(
                                        sectionId,
                                        SECTION_TYPE_RECOMMEND,
                                        visibleJobOffers.mapNotNullTo(ArrayList()) { it.jobofferManagementNo }
                                )
                            }
                        }
                    }
                } else if (sectionId is SectionId.JobFeed) {
                    // A feed type no longer in jobFeedItems, or without a section, ends the action
                    // silently.
                    val jobFeed = jobFeedItems.firstOrNull { it.type == sectionId.type } ?: return
                    val liveData = findSectionLiveData(sectionId) ?: return
                    liveData.value?.sectionViewData?.let {
                        liveData.value = SectionState.LoadingState(sectionId, it)
                    }
                    viewModelScope.launch {
                        val responseDto = withContext(Dispatchers.IO) {
                            // The next page is requested after the last job held for this feed;
                            // with no jobs an empty string is sent.
                            jobOfferRepository.contextHelper.loadMoreOfJobFeed(
                                    pageNumber, jobFeed.type, jobFeed.jobs?.lastOrNull()?.jobofferManagementNo ?: "", jobFeed.countPerLoad,
                            ).response
                        }
                        if (ResponseUtils.isTokenExpired(responseDto)) {
                            postLoginTokenExpired(responseDto)
                            return@launch
                        }
                        val addedJobOffers = if (ResponseUtils.isSuccess(responseDto)) {
                            responseDto.jobs.orEmpty()
                        } else {
                            emptyList()
                        }
                        // A new list is assigned rather than added to, since jobs may be a
                        // read-only list.
                        jobFeed.jobs = jobFeed.jobs.orEmpty() + addedJobOffers
                        liveData.value?.sectionViewData?.let { content ->
                            content.items.addAll(
                                    addedJobOffers.filter { isVisibleFolderType(it.folderType) }.map { it.toJobOfferItem() }
                            )
                            // hasMore follows the server's isLast flag on the last new job; an
                            // empty page or a null flag ends paging.
                            content.pagination.hasMore = addedJobOffers.lastOrNull()?.isLast == false
                            liveData.value = SectionState.IdleState(sectionId, content)
                        }
                        // Unlike the Recommend branch, all new jobs are tracked, including ones
                        // hidden by their folder type.
                        trackReadMore(
                                sectionId,
                                sectionId.type,
                                addedJobOffers.mapNotNullTo(ArrayList()) { it.jobofferManagementNo }
                        )
                    }
                    return
                }
            }
            is Action.ClickContent -> {
                val sectionId = action.sectionId
                // Kept for the Karte section below, which branches on this flag before the JobFeed
                // check.
                val isRecommend = sectionId is SectionId.Recommend
                val jobInfo = action.data
                if (sectionId is SectionId.Recommend) {
                    // Already-read and new jobs are tracked as different open events.
                    val event = if (jobInfo.isAlreadyRead) {
                        AnalyticsEvent.OPEN_JOBOFFER
                    } else {
                        AnalyticsEvent.OPEN_NEW_JOBOFFER
                    }
                    val jobOfferManagementNo = jobInfo.jobOfferManagementNo
                    val params = LinkedHashMap<String, Any>().apply {
                        put("&&c11", jobOfferManagementNo)
                        put("&&v11", jobOfferManagementNo)
                        jobOfferItems.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo }?.let {
                            // c31 is added only when the raw item is still held; the tag pattern
                            // needs the raw item.
                            put("&&c31", JobOfferTagHelper.getJobOfferTagPattern(it, pdtApplication))
                        }
                        put("&&c71", SECTION_TYPE_RECOMMEND)
                        // Positions are sent 1-based; a missing section or item omits the key.
                        indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
                        indexOfSectionItem(sectionId, jobOfferManagementNo)?.let { put("&&c73", it + 1) }
                        val labelPattern = JobOfferTagHelper.getJobOfferLabelPattern(jobInfo, pdtApplication)!!
                        put("&&c30", labelPattern)
                        put("&&v81", labelPattern)
                        // c64/v80 take the 0-based position over all non-error sections' items, as
                        // returned by indexOfJobOffer.
                        indexOfJobOffer(sectionId, jobOfferManagementNo)?.let {
                            put("&&c64", it)
                            put("&&v80", it)
                        }
                    }
                    eventTracker.track(ScreenEvent.Track(event, params))

                    // 詳細画面のページャー用データ
                    val pagerData = GalsaNexPagerListData()
                    pagerData.pageScrollOverResId = R.string.page_scroll_over_jobfeed
                    pagerData.position = 0
                    // Rows come from the section's current display items in order; a missing
                    // section gives an empty row list.
                    findSectionLiveData(sectionId)?.value?.sectionViewData?.items?.forEach { item ->
                        pagerData.rows.add(
                                GalsaNexPagerListData.GalsaNexPagerRowData(
                                        item.jobOfferManagementNo,
                                        item.contractGenerationNo,
                                        item.salaryValue,
                                        item.folderTypeCode,
                                        "0".toInt(),
                                        if (item.isAlreadyRead) "0" else "1",
                                        sectionId.typeName,
                                        indexOfSection(sectionId)?.plus(1),
                                        indexOfSectionItem(sectionId, item.jobOfferManagementNo)?.plus(1),
                                        pageNumber,
                                        item.tags
                                )
                        )
                    }
                    // The clicked item is given separately from the rows, with position left at 0.
                    pagerData.selectedRow = GalsaNexPagerListData.GalsaNexPagerRowData(
                            jobInfo.jobOfferManagementNo,
                            jobInfo.contractGenerationNo,
                            jobInfo.salaryValue,
                            jobInfo.folderTypeCode,
                            "0".toInt(),
                            if (jobInfo.isAlreadyRead) "0" else "1",
                            sectionId.typeName,
                            indexOfSection(sectionId)?.plus(1),
                            indexOfSectionItem(sectionId, jobOfferManagementNo)?.plus(1),
                            pageNumber,
                            jobInfo.tags
                    )
                    bookmarkLiveData.postValue(pagerData)
                } else if (sectionId is SectionId.JobFeed) {
                    val params = LinkedHashMap<String, Any>().apply {
                        put("&&c11", jobInfo.jobOfferManagementNo)
                        put("&&v11", jobInfo.jobOfferManagementNo)
                        put("&&c31", JobOfferTagHelper.getJobOfferJFTagPattern(jobInfo.tags))
                        put("&&c71", sectionId.type)
                        indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
                        indexOfSectionItem(sectionId, jobInfo.jobOfferManagementNo)?.let { put("&&c73", it + 1) }
                        indexOfJobOffer(sectionId, jobInfo.jobOfferManagementNo)?.let {
                            put("&&c64", it)
                            put("&&v80", it)
                        }
                    }
                    eventTracker.track(ScreenEvent.Track(AnalyticsEvent.OPEN_JOBOFFER, params))

                    // 詳細画面のページャー用データ（表示中の全 JobFeed を対象にする）
                    val pagerData = JobFeedDetailPagerListData()
                    pagerData.scrollOverMessageId = R.string.page_scroll_over_jobfeed
                    pagerData.position = 0
                    for (jobFeed in jobFeedItems) {
                        val feedSectionId = SectionId.JobFeed(jobFeed.type)
                        // Sections in ErrorState contribute no rows.
                        val liveData = findSectionLiveData(feedSectionId)?.takeIf { it.value !is SectionState.ErrorState }
                        liveData?.value?.sectionViewData?.items?.forEach { item ->
                            pagerData.rows.add(
                                    JobFeedDetailPagerListData.GalsaNexPagerRowData(
                                            item.jobOfferManagementNo,
                                            item.contractGenerationNo,
                                            item.folderTypeCode,
                                            item.folderTypeCode,
                                            feedSectionId.typeName,
                                            indexOfSection(feedSectionId)?.plus(1),
                                            indexOfSectionItem(feedSectionId, item.jobOfferManagementNo)?.plus(1),
                                            pageNumber,
                                            item.appealPoint,
                                            item.tags,
                                            SectionType.from(jobFeed.labelType).value
                                    )
                            )
                        }
                    }
                    pagerData.selected = JobFeedDetailPagerListData.GalsaNexPagerRowData(
                            jobInfo.jobOfferManagementNo,
                            jobInfo.contractGenerationNo,
                            jobInfo.folderTypeCode,
                            jobInfo.folderTypeCode,
                            sectionId.typeName,
                            indexOfSection(sectionId)?.plus(1),
                            indexOfSectionItem(sectionId, jobInfo.jobOfferManagementNo)?.plus(1),
                            pageNumber,
                            jobInfo.appealPoint,
                            jobInfo.tags,
                            getSectionType(sectionId).value
                    )
                    uiStateLiveData.postValue(pagerData)
                }

                // KarteEvent data is a shared object, so fields not set in this call keep whatever
                // an earlier call left in them.
                val karteEvent: KarteCustomEventTracker.KarteEvent = KarteCustomEventTracker.OpenJoboffer
                val karteData = karteEvent.data
                karteData.joboffer_management_no = listOf(jobInfo.jobOfferManagementNo)
                karteData.folder_type_name = FOLDER_TYPE_NAME
                karteData.job_heading = jobInfo.jobHeading
                // Only an unread job sets is_joboffer_read; a read one leaves the field untouched.
                if (!jobInfo.isAlreadyRead) {
                    karteData.is_joboffer_read = true
                }
                if (isRecommend) {
                    JobOfferTagHelper.getJobOfferLabelPattern(jobInfo, pdtApplication)
                            .takeUnless { it.isBlank() }
                            ?.let { labels ->
                                val labelArray = labels.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                karteData.joboffer_labels = listOf(*labelArray)
                            }
                    val jobOfferItem = jobOfferItems.firstOrNull { it.jobofferManagementNo == jobInfo.jobOfferManagementNo }
                    if (jobOfferItem != null) {
                        JobOfferTagHelper.getJobOfferTagPattern(jobOfferItem, pdtApplication)
                                .takeUnless { it.isBlank() }
                                ?.let { tags ->
                                    val tagArray = tags.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                    karteData.joboffer_tags = listOf(*tagArray)
                                }
                        // The company abbreviation comes from the raw recommended item; when the
                        // item is gone it is not set.
                        jobOfferItem.corpNameAbbreviation?.let {
                            karteData.translate_corp_name_knj_abb = it
                        }
                    }
                } else if (sectionId is SectionId.JobFeed) {
                    JobOfferTagHelper.getJobOfferJFTagPattern(jobInfo.tags)
                            .takeUnless { it.isBlank() }
                            ?.let { tags ->
                                val tagArray = tags.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                karteData.joboffer_tags = listOf(*tagArray)
                            }
                    // For feeds the displayed company name is sent instead of an abbreviation.
                    karteData.translate_corp_name_knj_abb = jobInfo.companyName
                }
                KarteTracker.trackCustomEvent(karteEvent)
            }
            is Action.ClickBookmark -> {
                val jobInfo = action.data
                // 非掲載済み・表示対象外の区分はブックマークできない
                if (!jobInfo.isClosed && jobInfo.folderTypeCode != "2" && jobInfo.folderTypeCode != "3") {
                    // A job not yet in folder "1" is added; one in "1" is removed, giving folder
                    // type "0" below.
                    val isAdd = jobInfo.folderTypeCode != "1"
                    val sectionId = action.sectionId
                    val isRecommend = sectionId is SectionId.Recommend
                    val tags = jobInfo.tags
                    val jobOfferManagementNo = jobInfo.jobOfferManagementNo
                    if (sectionId is SectionId.Recommend) {
                        val event = if (isAdd) {
                            AnalyticsEvent.JOBOFFER_POST_BOOKMARK_ADD
                        } else {
                            AnalyticsEvent.JOBOFFER_POST_BOOKMARK_REMOVE
                        }
                        val params = LinkedHashMap<String, Any>().apply {
                            put("&&c11", jobOfferManagementNo)
                            put("&&v11", jobOfferManagementNo)
                            jobOfferItems.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo }?.let {
                                put("&&c31", JobOfferTagHelper.getJobOfferTagPattern(it, pdtApplication))
                            }
                            put("&&c71", SECTION_TYPE_RECOMMEND)
                            indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
                            indexOfSectionItem(sectionId, jobOfferManagementNo)?.let { put("&&c73", it + 1) }
                            // v60 carries the current A/B variant value and v177 the id of the
                            // current loadList run.
                            put("&&v60", jobFeed2Pattern())
                            put("&&v177", pageNumber)
                            val labelPattern = JobOfferTagHelper.getJobOfferLabelPattern(jobInfo, pdtApplication)!!
                            put("&&c30", labelPattern)
                            put("&&v81", labelPattern)
                        }
                        eventTracker.track(ScreenEvent.Track(event, params))
                        val targetJobOfferManagementNo = jobInfo.jobOfferManagementNo
                        val folderType = if (isAdd) "1" else "0"
                        val liveData = findSectionLiveData(sectionId)
                        if (liveData != null) {
                            // The section shows the change before the server replies; the
                            // coroutine below keeps or undoes it.
                            updateSectionFolderType(liveData, targetJobOfferManagementNo, folderType)
                        }
                        viewModelScope.launch {
                            val responseDto = withContext(Dispatchers.IO) {
                                bookmarkRepository.postBookmark(targetJobOfferManagementNo, folderType)
                            }
                            // Expired login and non-matching errors both end with
                            // restoreFolderType, which repaints the section from held raw data
                            // that this click did not change.
                            if (ResponseUtils.isTokenExpired(responseDto)) {
                                postLoginTokenExpired(responseDto)
                                restoreFolderType(sectionId, targetJobOfferManagementNo)
                            } else if (ResponseUtils.isSuccess(responseDto)) {
                                // Success writes the type to raw data and to every section holding
                                // the job, not only this one.
                                updateSingleFolderType(targetJobOfferManagementNo, folderType)
                            } else {
                                // applyBookmarkError runs first so a mapped error code is written
                                // to raw data before restoreFolderType reads it back.
                                applyBookmarkError(sectionId, targetJobOfferManagementNo, responseDto.messageCode)
                                restoreFolderType(sectionId, targetJobOfferManagementNo)
                            }
                        }
                    } else if (sectionId is SectionId.JobFeed) {
                        val event = if (isAdd) {
                            AnalyticsEvent.JOBOFFER_POST_BOOKMARK_ADD
                        } else {
                            AnalyticsEvent.JOBOFFER_POST_BOOKMARK_REMOVE
                        }
                        val params = LinkedHashMap<String, Any>().apply {
                            put("&&c11", jobOfferManagementNo)
                            put("&&v11", jobOfferManagementNo)
                            put("&&c31", JobOfferTagHelper.getJobOfferJFTagPattern(tags))
                            // c63 is the section's label type, sent only for JobFeed bookmarks.
                            put("&&c63", getSectionType(sectionId).value)
                            put("&&c71", sectionId.type)
                            indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
                            indexOfSectionItem(sectionId, jobOfferManagementNo)?.let { put("&&c73", it + 1) }
                            put("&&v60", jobFeed2Pattern())
                            put("&&v177", pageNumber)
                        }
                        eventTracker.track(ScreenEvent.Track(event, params))
                        val targetJobOfferManagementNo = jobInfo.jobOfferManagementNo
                        val folderType = if (isAdd) "1" else "0"
                        val liveData = findSectionLiveData(sectionId)
                        if (liveData != null) {
                            updateSectionFolderType(liveData, targetJobOfferManagementNo, folderType)
                        }
                        viewModelScope.launch {
                            val responseDto = withContext(Dispatchers.IO) {
                                bookmarkRepository.postBookmark(targetJobOfferManagementNo, folderType)
                            }
                            if (ResponseUtils.isTokenExpired(responseDto)) {
                                postLoginTokenExpired(responseDto)
                                restoreFolderType(sectionId, targetJobOfferManagementNo)
                            } else if (ResponseUtils.isSuccess(responseDto)) {
                                updateSingleFolderType(targetJobOfferManagementNo, folderType)
                            } else {
                                applyBookmarkError(sectionId, targetJobOfferManagementNo, responseDto.messageCode)
                                restoreFolderType(sectionId, targetJobOfferManagementNo)
                            }
                        }
                    }
                    // Karte and Dorderia events are sent only when a bookmark is added.
                    if (isAdd) {
                        val karteEvent: KarteCustomEventTracker.KarteEvent = KarteCustomEventTracker.AddBookmark
                        val karteData = karteEvent.data
                        karteData.joboffer_management_no = listOf(jobOfferManagementNo)
                        if (isRecommend) {
                            JobOfferTagHelper.getJobOfferLabelPattern(jobInfo, pdtApplication)
                                    .takeUnless { it.isBlank() }
                                    ?.let { labels ->
                                        val labelArray = labels.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        karteData.joboffer_labels = listOf(*labelArray)
                                    }
                            // getJobOfferTagPattern receives null when the raw item is gone.
                            JobOfferTagHelper.getJobOfferTagPattern(
                                    jobOfferItems.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo },
                                    pdtApplication
                            )
                                    .takeUnless { it.isBlank() }
                                    ?.let { tagPattern ->
                                        val tagArray = tagPattern.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        karteData.joboffer_tags = listOf(*tagArray)
                                    }
                        } else if (sectionId is SectionId.JobFeed) {
                            JobOfferTagHelper.getJobOfferJFTagPattern(tags)
                                    .takeUnless { it.isBlank() }
                                    ?.let { tagPattern ->
                                        val tagArray = tagPattern.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                                        karteData.joboffer_tags = listOf(*tagArray)
                                    }
                        }
                        KarteTracker.trackCustomEvent(karteEvent)
                    }
                    // Dorderia is told only about additions, with a fixed list tag.
                    if (isAdd) {
                        val params: MutableMap<String, Any> = LinkedHashMap()
                        params["Type"] = TagNames.sndListTag("0")
                        val dorderiaModel = eventTracker.pageViewModel.pageModel
                        dorderiaModel.state.tracker = DorderiaAction.FavoriteAction()
                        dorderiaModel.track(params)
                    }
                }
            }
            is Action.ClickApplyNot -> {
                val data = action.data
                // 非掲載済み・表示対象外の区分は対象外
                if (!data.isClosed && data.folderTypeCode != "2" && data.folderTypeCode != "3") {
                    val jobOfferManagementNo = data.jobOfferManagementNo
                    val params = LinkedHashMap<String, Any>().apply {
                        put("&&c11", jobOfferManagementNo)
                        put("&&v11", jobOfferManagementNo)
                    }
                    eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_LIST_INDIVISUAL_NO_APPLY, params))
                    // リポジトリを初期化してから設定を参照する
                    filterRepository.repository
                    // The setting defaults to true, so the confirmation is shown until
                    // DontShowConfirm stores false.
                    val showConfirm = BookmarkRequestSender.prefs!!.preferences
                            .getBoolean("showConfirm", true)
                    // The dialog item reuses fields: applyTitle holds the company name and
                    // applyDate the job heading.
                    val applyNotDataList = arrayListOf(
                            JobofferApplyNotItemDto().apply {
                                applyId = jobOfferManagementNo
                                applyTitle = data.companyName
                                applyDate = data.jobHeading
                            }
                    )
                    // With confirmation on, the view opens the reason dialog from onShown;
                    // otherwise the list goes straight to applyNotFlow after a 500 ms pause.
                    if (showConfirm) {
                        onShown.value = Event(applyNotDataList)
                    } else {
                        viewModelScope.launch {
                            delay(500L)
                            applyNotFlow.value = Event(applyNotDataList)
                        }
                    }
                }
            }
            is Action.ClickLabelHelp -> {
                val data = action.data
                val jobOfferManagementNo = data.jobOfferManagementNo
                val sectionId = SectionId.Recommend
                val params = LinkedHashMap<String, Any>().apply {
                    put("&&c11", jobOfferManagementNo)
                    put("&&v11", jobOfferManagementNo)
                    // Label-help events always use the Recommend section's positions, whichever
                    // section the item came from.
                    jobOfferItems.firstOrNull { it.jobofferManagementNo == jobOfferManagementNo }?.let {
                        put("&&c31", JobOfferTagHelper.getJobOfferTagPattern(it, pdtApplication))
                    }
                    put("&&c71", SECTION_TYPE_RECOMMEND)
                    indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
                    indexOfSectionItem(sectionId, jobOfferManagementNo)?.let { put("&&c73", it + 1) }
                    val labelPattern = JobOfferTagHelper.getJobOfferLabelPattern(data, pdtApplication)!!
                    put("&&c30", labelPattern)
                    put("&&v81", labelPattern)
                    indexOfJobOffer(sectionId, jobOfferManagementNo)?.let {
                        put("&&c64", it)
                        put("&&v80", it)
                    }
                }
                eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_P_LABEL_CLICK, params))
                // A new Event object is set each time, so repeated taps are each delivered even
                // though the payload is Unit.
                showFlow.value = Event(Unit)
            }
            is Action.RequestPostDescription -> {
                val liveData = findSectionLiveData(SectionId.Recommend)
                if (liveData != null) {
                    val items = liveData.value?.sectionViewData?.items
                    // An existing but empty Recommend section suppresses the description; a
                    // missing section leaves nothing to show it for.
                    if (items != null && items.isEmpty()) {
                        return
                    }
                    if (liveData.value !is SectionState.ErrorState) {
                        val showViewCallback = action.showViewCallback
                        viewModelScope.launch {
                            val key = ApiRepository.folderKey("0", false)
                            // A missing key counts as not yet hidden, so the description shows
                            // until postResponseError stores false under this key.
                            if (filterRepository.repository.filterCache.descriptionShownMap[key] != false) {
                                showViewCallback()
                            }
                        }
                    }
                }
            }
            is Action.ClickConfirmApplyNot -> {
                // リポジトリを初期化してから設定を参照する
                filterRepository.repository
                // v79 reports whether confirmation is turned off at the moment of the confirm tap.
                val isHideConfirm = !BookmarkRequestSender.prefs!!.preferences
                        .getBoolean("showConfirm", true)
                val applyNotDataList = action.applyNotDataList
                val jobOfferManagementNos = ApplyNotHelper.joinApplyNotItemIds(applyNotDataList)!!
                val params = LinkedHashMap<String, Any>().apply {
                    put("&&c11", jobOfferManagementNos)
                    put("&&v11", jobOfferManagementNos)
                    put("&&c24", FOLDER_TYPE_NAME)
                    put("&&c36", "indivisual")
                    put("&&v159", "indivisual")
                    val applyNotCommentLog = action.applyNotCommentLog
                    // The log defaults to "0"; c38 and v161 are omitted only when the caller
                    // passes null explicitly.
                    if (applyNotCommentLog != null) {
                        put("&&c38", applyNotCommentLog)
                        put("&&v161", applyNotCommentLog)
                    }
                    put("&&v79", isHideConfirm)
                }
                // 非掲載「理由を選択」完了ボタン
                eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_NO_APPLY_CONFIRM, params))
                viewModelScope.launch {
                    // Same 500 ms pause as the no-confirmation path before the view receives the
                    // list to register.
                    delay(500L)
                    applyNotFlow.value = Event(applyNotDataList)
                }
            }
            is Action.ClickCancelApplyNot -> {
                val jobOfferManagementNos = ApplyNotHelper.joinApplyNotItemIds(action.applyNotDataList)!!
                val params = LinkedHashMap<String, Any>().apply {
                    put("&&c11", jobOfferManagementNos)
                    put("&&v11", jobOfferManagementNos)
                    put("&&c24", FOLDER_TYPE_NAME)
                    put("&&c36", "indivisual")
                    put("&&v159", "indivisual")
                }
                // 非掲載「理由を選択」キャンセルボタン
                eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_NO_APPLY_CONFIRM_CANCEL, params))
            }
            is Action.DontShowConfirm -> {
                // リポジトリを初期化してから設定を更新する
                filterRepository.repository
                // apply() writes asynchronously; the in-memory preferences return false at once
                // for later clicks.
                BookmarkRequestSender.prefs!!.preferences.edit().putBoolean("showConfirm", false).apply()
            }
            is Action.ClickApplyNotComplete -> {
                trackPartialApplyNotComplete(action.jobOfferManagementNos, action.failureList)
            }
        }
    }

    /**
     * 非掲載を登録する (ApplyNotCoroutine)。成功した求人の区分を変更前の状態に応じて反映し（"2" は応募済みのまま、
     * "1" は非掲載、"0" は見送り "3"）、結果を [applyNotEventFlow] へ流す
     */
    fun applyNot(applyNotDataList: List<JobofferApplyNotItemDto>) {
        // An empty selection starts nothing.
        if (applyNotDataList.isEmpty()) return
        // The model's context is set before the coroutine, which uses the same repository.
        filterRepository.repository.mJobOfferNonAppliedModel.context = pdtApplication
        // The coroutine is handed this ViewModel, a zero value and the list, and is invoked at
        // once in viewModelScope.
        viewModelScope.launch { ApplyNotCoroutine(this@JobOfferPostJFListViewModel, 0L, applyNotDataList)() }
    }

    /**
     * 非掲載登録が一部のみ完了した場合のイベント送信
     */
    fun trackPartialApplyNotComplete(jobOfferManagementNos: String, failureList: List<String>?) {
        // Nothing is sent when there were no failures.
        if (failureList.isNullOrEmpty()) return
        // Worked example: ids "A,B,C" with failures [B] gives 1 vs 3, so the event is sent;
        // failures [A,B,C] gives 3 vs 3, so it is not.
        if (failureList.size != jobOfferManagementNos.split(",").size) {
            val params = LinkedHashMap<String, Any>().apply {
                // 選択数（全）
                put("&&c11", jobOfferManagementNos)
                put("&&v11", jobOfferManagementNos)
                put("&&c24", FOLDER_TYPE_NAME)
            }
            eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE, params))
        }
    }

    /**
     * Storing false under the Recommend description key stops later RequestPostDescription actions
     * from calling their callback.
     */
    fun postResponseError(callback: () -> Unit) {
        filterRepository.repository.filterCache.descriptionShownMap[ApiRepository.folderKey("0", false)] = false
        callback()
    }

    /**
     * JobFeed の求人をセクション表示用データに変換
     * */
    private fun JobFeedJobOffer.toJobOfferItem(): JobInfo {
        // Missing text fields become empty strings so the display item never holds null for them.
        val jobOfferManagementNo = this.jobofferManagementNo ?: ""
        val contractGenerationNo = this.contractGenerationNo ?: ""
        val companyName = this.companyName ?: ""
        val jobHeading = this.jobHeading ?: ""
        val salary = this.salary?.name ?: ""
        // A single address becomes a one-element list; no address gives null.
        val addresses = this.address?.let { listOf(it) }
        val tags = this.tags
        // An explicit folderType wins; otherwise kininaruFlag true maps to "1" and false or null
        // to "0". restoreFolderType repeats this rule.
        val folderType = this.folderType ?: if (this.kininaruFlag == true) {
            "1"
        } else {
            "0"
        }
        val appealPoint = this.appealPoint
        // Feed items never have deadline, catch copy or labels; the literal flags fill those slots
        // and appealPoint is passed by name.
        return JobInfo(
                jobOfferManagementNo,
                contractGenerationNo,
                companyName,
                jobHeading,
                null,
                null,
                false,
                false,
                false,
                false,
                null,
                false,
                salary,
                addresses,
                tags,
                folderType,
                false,
                true,
                false,
                appealPoint = appealPoint
        )
    }

    /**
     * 依頼区分が一覧に表示されるか
     *
     * @return "2"、"3" 以外なら true
     */
    fun isVisibleFolderType(folderType: String?): Boolean {
        // Null and "99999" both count as visible, so closed jobs stay in sections and are shown as
        // closed.
        return folderType != "2" && folderType != "3"
    }

    /**
     * おすすめ求人データをセクション表示用データに変換
     * */
    private fun JobofferListResponseDto.JobofferItem.toJobOfferDisplayItem(): JobInfo {
        // 締切日時の表示形式を変換する
        val deadlineText = if (applyNotFlag == "0" && deadlineDisplayFlag == "1" && !deadline.isNullOrBlank()) {
            // A deadline is shown only for items not yet marked apply-not, whose display flag is
            // "1" and whose deadline is non-blank.
            try {
                val deadlineValue = deadline
                if (deadlineValue != null) {
                    // The input has a 12-hour clock with an AM/PM marker and an hour suffix; it is
                    // reformatted to 24-hour time, so a PM value with hour 03 becomes 15:00. The
                    // input has no year.
                    val date = SimpleDateFormat("MM/dd a hh\u6642", Locale.ENGLISH).parse(deadlineValue)
                    if (date != null) {
                        SimpleDateFormat("MM/dd HH:mm", Locale.JAPAN).format(date)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: ParseException) {
                // On a parse failure the raw deadline text is shown unchanged.
                deadline
            }
        } else {
            null
        }
        val isApplyNot = applyNotFlag == "1"
        val isPickup = corpScoutFlag == "1"
        val isRecommend = offeredFlag == "1"
        val isUrgent = ichiosiFlag == "1"
        val isPopular = teMatchFlag == "1"
        val label = recommendedLabelName
        // hasLabel is true if any of the four flags is set or a non-blank label name exists.
        val hasLabel = isPickup || isRecommend || isUrgent || isPopular || !label.isNullOrBlank()
        val managementNo = this.jobofferManagementNo ?: ""
        val generationNo = this.contractGenerationNo ?: ""
        val name = this.corpName ?: ""
        val heading = this.jobHeading ?: ""
        val copy = this.catchCopy
        val delimiter = pdtApplication.getString(R.string.delimeter_wave)
        val unit = pdtApplication.getString(R.string.unit_yen_ten_thousand)
        // A closed salary replaces the range with a fixed text.
        val salaryText = if (salaryClosedFlag == "1") {
            pdtApplication.getString(R.string.label_joboffer_list_salary_close)
        } else {
            // With delimiter D and unit U, max 500 gives "D500U"; min 300 is then inserted at the
            // front, giving "300D500U". With only min the text is "300UD"; with neither it is
            // empty.
            buildString {
                val max = salaryHighMax
                if (max != null) {
                    val formattedMax = AppUtils.formatNumber(max)
                    if (formattedMax != null && !formattedMax.isBlank()) {
                        append(delimiter, formattedMax, unit)
                    }
                }
                val min = salaryLowMin
                if (min != null) {
                    val formattedMin = AppUtils.formatNumber(min)
                    if (formattedMin != null && !formattedMin.isBlank()) {
                        if (isEmpty()) {
                            append(formattedMin, unit, delimiter)
                        } else {
                            insert(0, formattedMin)
                        }
                    }
                }
            }
        }
        val halfSpace = pdtApplication.getString(R.string.half_space)
        // Each location becomes prefecture and city joined by a half space; a missing part is left
        // out without a stray space. A null place list gives null.
        val locations = bizPlaceList?.map { location ->
            buildString {
                val prefecture = location.prefName
                if (prefecture != null && !prefecture.isBlank()) {
                    append(prefecture)
                }
                val city = location.cityName
                if (city != null && !city.isBlank()) {
                    if (!isBlank()) {
                        append(halfSpace)
                    }
                    append(city)
                }
            }
        }
        // Tags are null for recommended items; tag patterns are instead computed from the raw item
        // when tracking.
        return JobInfo(
                managementNo,
                generationNo,
                name,
                heading,
                copy,
                deadlineText,
                isPickup,
                isRecommend,
                isUrgent,
                isPopular,
                label,
                hasLabel,
                salaryText,
                locations,
                null,
                folderTypeCode,
                isApplyNot,
                readFlag == "1",
                true
        )
    }

    /**
     * Builds the Recommend section from jobOfferItems; sectionSize 0 or less shows every visible
     * item.
     */
    fun buildRecommendSection(
            sectionSize: Int,
            includeLastJobOffer: Boolean,
    ): SectionContent {
        val jobOffers = jobOfferItems
        // Example: sectionSize 6 with 10 visible items shows 6; sectionSize 0 shows all 10.
        val currentSectionSize = if (sectionSize > 0) sectionSize else jobOffers.size
        // コンテンツ作成
        val title = pdtApplication.getString(R.string.joboffer_section_title_post)
        val description = pdtApplication.getString(R.string.joboffer_section_description_post)
        // getDrawable may return null if the resource cannot be loaded; the header accepts it as
        // given.
        val icon = ResourcesCompat.getDrawable(pdtApplication.resources, R.drawable.ic_recommend, null)
        val header = JobFeedContent(title, description, iconPng = icon)
        // 表示対象の区分の求人だけ抽出
        val updatedJobOfferList = jobOffers.filter { jobofferItem ->
            isVisibleFolderType(jobofferItem.folderTypeCode)
        }
        // Only visible items are taken, so the first N shown are the first N visible raw items,
        // which read-more's takeLast relies on.
        val items = updatedJobOfferList
                .take(currentSectionSize)
                .map { it.toJobOfferDisplayItem() }
                .toMutableList()
        // includeLastJobOffer sets the pager's hasMore flag that drives the read-more footer.
        return SectionContent(header, items, JobOfferPager(includeLastJobOffer), SectionType.NONE)
    }

    /**
     * 表示中の全セクションの行（ヘッダー・求人・フッター）を順に返す
     */
    fun getSections(): ArrayList<Pair<SectionState.SectionId, String>> {
        // Rows are rebuilt from the current section states on every call, so each index lookup
        // below costs a full pass over all items.
        val rows = ArrayList<Pair<SectionState.SectionId, String>>()
        val states = sectionList
                .mapNotNull { it.value }
                .filter { it !is SectionState.ErrorState }
        // Every non-error section adds a header row, one row per item and a footer row, in list
        // order.
        for (state in states) {
            rows.add(Pair(state.id, "header"))
            state.sectionViewData?.items?.forEach {
                rows.add(Pair(state.id, it.jobOfferManagementNo))
            }
            rows.add(Pair(state.id, "footer"))
        }
        return rows
    }

    /**
     * @return 全セクションを通した求人の位置。見つからなかった場合にはnullを返す
     */
    fun indexOfJobOffer(sectionId: SectionId, jobOfferUniqueKey: String): Int? {
        // Worked example: Recommend with items [r1, r2] then feed A with [a1, a2]; after dropping
        // header and footer rows, a2 has index 3.
        return getSections()
                .filter { it.second != "header" && it.second != "footer" }
                .indexOfFirst { it.first == sectionId && it.second == jobOfferUniqueKey }
                .takeIf { it >= 0 }
    }

    /**
     * Position inside one section, 0-based; null when the section or job is absent.
     */
    fun indexOfSectionItem(sectionId: SectionId, jobOfferUniqueKey: String): Int? {
        return findSectionLiveData(sectionId)
                ?.value
                ?.sectionViewData
                ?.items
                ?.indexOfFirst { it.jobOfferManagementNo == jobOfferUniqueKey }
                ?.takeIf { it >= 0 }
    }

    /**
     * セクションのラベル種別を返す
     */
    fun getSectionType(sectionId: SectionState.SectionId): SectionType {
        // Recommend and JobFeed ids look up their own section; any other id, or a section without
        // content, gives SectionType.NONE.
        val liveData = when (sectionId) {
            is SectionId.Recommend -> findSectionLiveData(SectionId.Recommend)
            is SectionId.JobFeed -> findSectionLiveData(sectionId)
            else -> null
        }
        return liveData?.value?.sectionViewData?.type ?: SectionType.NONE
    }

    /**
     * Counts only sections that have a state and are not in ErrorState, so an error section shifts
     * no later indexes.
     */
    fun indexOfSection(sectionId: SectionId): Int? {
        return sectionLiveDataList
                .mapNotNull { it.value }
                .filter { it !is SectionState.ErrorState }
                .indexOfFirst { it.id == sectionId }
                .takeIf { it >= 0 }
    }

    /**
     * Finds by the id of the current state; SectionId values are data classes or an object, so
     * equal ids match.
     */
    fun findSectionLiveData(sectionId: SectionId): MutableLiveData<SectionState>? {
        return sectionLiveDataList.firstOrNull { it.value?.id == sectionId }
    }

    /** 表示中の行（[getSections]）。グリッドの幅の割り当てに使う */
    val listItems: List<Pair<SectionState.SectionId, String>>
        get() = getSections()

    /**
     * セクションのカセットの並べ方。JobFeed はセクションの layout、おすすめ求人は一行に一件
     */
    fun getCassetteLayoutType(sectionId: SectionState.SectionId): CassetteLayoutType {
        // Only JobFeed sections read the layout from their raw feed; Recommend passes null to
        // CassetteLayoutType.from.
        val layout = if (sectionId is SectionId.JobFeed) {
            jobFeedItems.firstOrNull { it.type == sectionId.type }?.layout
        } else {
            null
        }
        return CassetteLayoutType.from(layout)
    }

    /** セクションを空にしてから callback を呼ぶ */
    fun clearSections(callback: () -> Unit = {}) {
        // Only the section list is cleared; raw data and counters stay for the next loadList.
        sectionLiveDataList.clear()
        callback()
    }

    /** 各セクションの今の状態を流し直して、表示（既読・区分）を描き直させる */
    fun refreshSections() {
        // Setting the same value again still notifies LiveData observers. setValue must run on the
        // main thread.
        for (liveData in sectionLiveDataList) {
            liveData.value?.let { liveData.value = it }
        }
    }

    /**
     * 詳細画面で見た求人を既読にする
     * @param jobOfferManagementNos 見た求人の管理番号
     */
    fun updateReadJobFeed(jobOfferManagementNos: List<String>) {
        // Raw recommended items get readFlag "1" so rebuilt sections keep the read state; JobFeed
        // raw jobs are not changed.
        jobOfferItems.filter { it.jobofferManagementNo in jobOfferManagementNos }.forEach { it.readFlag = "1" }
        for (liveData in sectionLiveDataList) {
            val state = liveData.value ?: continue
            val items = state.sectionViewData?.items ?: continue
            // Display items in every section are marked, since the same job may appear in several
            // sections.
            items.filter { it.jobOfferManagementNo in jobOfferManagementNos }.forEach { it.isAlreadyRead = true }
        }
        refreshSections()
    }

    /**
     * @return セクション（typeName）の求人の一覧での位置。見つからなければ -1
     */
    fun getListPosition(sectionTypeName: String, jobOfferManagementNo: String): Int =
        getSections().indexOfFirst {
            (it.first as? SectionId)?.typeName == sectionTypeName && it.second == jobOfferManagementNo
        }

    /**
     * 非掲載登録に失敗した場合のイベント送信
     */
    fun trackNoApplyError(applyNotDataList: List<JobofferApplyNotItemDto>) {
        // The same id string fills both the c11 and v11 keys.
        val jobOfferManagementNos = ApplyNotHelper.joinApplyNotItemIds(applyNotDataList)
        val params = LinkedHashMap<String, Any>().apply {
            put("&&c11", jobOfferManagementNos)
            put("&&v11", jobOfferManagementNos)
            put("&&c24", FOLDER_TYPE_NAME)
        }
        eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_NO_APPLY_ERROR_P, params))
    }

    /**
     * 検索結果一覧を読み込む
     */
    fun loadList(callback: () -> Unit) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadingFlag.value = true
            // A new id per load ties the display, read-more and bookmark events to this load.
            pageNumber = UUID.randomUUID().toString()
            // Restarting at 0 makes the next read-more request index 1.
            loadIndex = 0
            // 1. 求人一覧と JobFeed を並行して取得
            val jobOfferListDeferred = async(Dispatchers.IO) { filterRepository.fetchRecord(loadIndex, "0", 0L, null, "", false) }
            val filterItem = filterRepository.repository.filterCache.getCurrentJobofferFilterItemDto("0", false)
            // With any type filter set, feeds are cleared and not fetched, so only the Recommend
            // section can appear.
            val jobFeedDeferred = if (!filterItem.typeCodes.isBlank()) {
                jobFeedItems.clear()
                null
            } else {
                async(Dispatchers.IO) { jobOfferRepository.contextHelper.fetchJobFeedSections(pageNumber, System.currentTimeMillis()) }
            }
            // Errors are flagged instead of returned so the matching section is shown in
            // ErrorState.
            var isJobOfferListError = false
            val result = jobOfferListDeferred.await()
            // Raw items are cleared only after the list response arrives, so read-more lookups use
            // the old data until then.
            jobOfferItems.clear()
            val responseDto = result.response
            // An expired login ends the load before sections are rebuilt or the callback runs;
            // isLoading stays true.
            if (ResponseUtils.isTokenExpired(responseDto)) {
                postLoginTokenExpired(responseDto)
                return@launch
            }
            val jobOffers = if (!ResponseUtils.isSuccess(responseDto)) {
                isJobOfferListError = true
                null
            } else {
                // totalCount is updated only on success; read-more and the first hasMore compare
                // against it.
                totalCount = responseDto.jobofferCount
                responseDto.jobofferList
            }
            if (jobOffers != null) {
                jobOfferItems.addAll(jobOffers)
            }
            var isJobFeedError = false
            if (jobFeedDeferred != null) {
                val jobFeedResult = jobFeedDeferred.await()
                // A null feed result leaves jobFeedItems as they were before this load.
                if (jobFeedResult != null) {
                    jobFeedItems.clear()
                    val jobFeedResponse = jobFeedResult.apiResponse
                    if (ResponseUtils.isTokenExpired(jobFeedResponse)) {
                        postLoginTokenExpired(jobFeedResponse)
                        return@launch
                    }
                    // On feed error jobFeedItems stay cleared, so later read-more on a feed finds
                    // nothing.
                    val jobFeeds = if (!ResponseUtils.isSuccess(jobFeedResponse)) {
                        isJobFeedError = true
                        null
                    } else {
                        jobFeedResponse.sections
                    }
                    if (jobFeeds != null) {
                        jobFeedItems.addAll(jobFeeds)
                    }
                }
            }

            // 2. セクションを作成
            sectionLiveDataList.clear()
            val sections = sectionLiveDataList
            // An empty successful list gives no Recommend section at all.
            if (isJobOfferListError) {
                sections.add(MutableLiveData<SectionState>(SectionState.ErrorState(SectionId.Recommend)))
            } else if (jobOfferItems.isNotEmpty()) {
                val currentFilterItem = filterRepository.repository.filterCache
                        .getCurrentJobofferFilterItemDto("0", false)
                // A filtered list shows every visible item with hasMore from the server count;
                // unfiltered shows the first 6 with hasMore when more than 6 raw items are held.
                val content = if (!currentFilterItem.typeCodes.isBlank()) {
                    buildRecommendSection(0, jobOfferItems.size < totalCount)
                } else {
                    buildRecommendSection(6, 6 < jobOfferItems.size)
                }
                sections.add(MutableLiveData<SectionState>(SectionState.IdleState(SectionId.Recommend, content)))
            }
            if (isJobFeedError) {
                // One ErrorState section with an empty feed type stands for all feeds.
                sections.add(MutableLiveData<SectionState>(SectionState.ErrorState(SectionId.JobFeed(""))))
            } else {
                for (jobFeed in jobFeedItems) {
                    val feedJobOffers = jobFeed.jobs
                    // Feeds without jobs get no section.
                    if (feedJobOffers != null && feedJobOffers.isNotEmpty()) {
                        // アイコンは URL エンコードされた文字列中の svg 要素から作成する
                        val decodedIcon = jobFeed.icon?.let { URLDecoder.decode(it, "UTF-8") }
                        val svg = if (decodedIcon != null) {
                            // The greedy pattern takes text from the first svg start tag to the
                            // last closing tag on one line; no match or a parse error gives no
                            // icon.
                            val matcher = Pattern.compile("<svg.*</svg>").matcher(decodedIcon)
                            try {
                                if (matcher.find()) {
                                    SVG.getFromInputStream(ByteArrayInputStream(matcher.group().toByteArray()))
                                } else {
                                    null
                                }
                            } catch (e: SVGParseException) {
                                null
                            }
                        } else {
                            null
                        }
                        val header = JobFeedContent(jobFeed.title, jobFeed.description, svg)
                        // Hidden jobs stay in the raw feed but are not displayed.
                        val items = (jobFeed.jobs
                                ?.filter { isVisibleFolderType(it.folderType) }
                                ?.map { it.toJobOfferItem() }
                                ?: emptyList())
                                .toMutableList()
                        // Paging is offered only when the last job's isLast is false; a null flag
                        // counts as no more pages.
                        val hasNext = jobFeed.jobs?.lastOrNull()?.isLast == false
                        val sectionType = SectionType.from(jobFeed.labelType)
                        val content = SectionContent(header, items, JobOfferPager(hasNext), sectionType)
                        sections.add(
                                MutableLiveData<SectionState>(SectionState.IdleState(SectionId.JobFeed(jobFeed.type), content))
                        )
                    }
                }
            }
            // The callback runs after the sections exist, so the view can bind them at once.
            loadedItemMap.clear()
            displayedCount = 0
            callback()
            // Loading ends before the display event is sent.
            loadingFlag.value = false

            // 3. 表示イベント送信
            val totalItemCount = sections.sumOf { it.value?.sectionViewData?.items?.size ?: 0 }
            val sectionKeys = sections.map { liveData ->
                val state = liveData.value
                if (state != null) {
                    val sectionId = state.id
                    val keys = if (sectionId is SectionId.Recommend) {
                        // Keys take the form "recommend-A,recommend-B", or the feed type in place
                        // of "recommend".
                        state.sectionViewData?.items?.joinToString(",recommend-", "recommend-") { it.jobOfferManagementNo }
                    } else if (sectionId is SectionId.JobFeed) {
                        state.sectionViewData?.items?.joinToString(",${sectionId.type}-", "${sectionId.type}-") {
                            it.jobOfferManagementNo
                        }
                    } else {
                        null
                    }
                    keys ?: ""
                } else {
                    ""
                }
            }.filter { it.isNotEmpty() }.joinToString(",")
            val params = LinkedHashMap<String, Any>().apply {
                put("&&c32", "firstLoad")
                put("&&c75", totalItemCount)
                put("&&v60", jobFeed2Pattern())
                put("&&v177", pageNumber)
                // l1 lists every job shown on first load, section by section.
                put("&&l1", sectionKeys)
            }
            eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_JF_LIST_DISPLAY, params))
        }
    }

    /**
     * もっと見るで求人を追加表示した際のイベント送信
     */
    fun trackReadMore(
            sectionId: SectionId,
            screenName: String,
            jobOfferManagementNoCodeList: ArrayList<String>,
    ) {
        // Called once per read-more; c74 counts the jobs passed in and c75 counts all items then
        // in the sections.
        val params = LinkedHashMap<String, Any>().apply {
            put("&&c32", "jobofferMoreLoad")
            put("&&c71", screenName)
            indexOfSection(sectionId)?.let { put("&&c72", it + 1) }
            put("&&c74", jobOfferManagementNoCodeList.size)
            put("&&c75", sectionLiveDataList.sumOf { it.value?.sectionViewData?.items?.size ?: 0 })
            put("&&v60", jobFeed2Pattern())
            put("&&v177", pageNumber)
            // With no jobs, l1 is omitted rather than sent empty.
            if (jobOfferManagementNoCodeList.isNotEmpty()) {
                // 追加表示した求人管理番号一覧
                put("&&l1", jobOfferManagementNoCodeList.joinToString(",$screenName-", "$screenName-"))
            }
        }
        eventTracker.track(ScreenEvent.Track(AnalyticsEvent.JOBOFFER_POST_JF_READ_MORE_DISPLAY, params))
    }

    /** ABテストのパターン値 */
    private fun jobFeed2Pattern(): String {
        // Unknown or missing variants fall back to DEFAULT.
        return when (AbTest.getVariant("082_JOB_FEED2")) {
            "082_JOB_FEED2_A_NOT_SHOW" -> AbTestConfig.JobFeed2Pattern.A_NOT_SHOW
            "082_JOB_FEED2_B_SHOW" -> AbTestConfig.JobFeed2Pattern.B_SHOW
            else -> AbTestConfig.JobFeed2Pattern.DEFAULT
        }.value
    }

    /** [IDで区別]*/
    sealed class SectionId : SectionState.SectionId() {
        /** おすすめ求人 */
        object Recommend : SectionId()

        /** JobFeed */
        data class JobFeed(
                val type: String,
        ) : SectionId()

        /** 「もっと見る」で読み込む JobFeed セクション (sectionId は JobFeed の type) */
        data class JobOfferLoadParams(val sectionId: String) : SectionState.SectionId()

        /**
         * Recommend gives "recommend" and a feed gives "JobFeed:" followed by its type;
         * getListPosition matches on this value.
         */
        val typeName: String
            get() = when (this) {
                is Recommend -> SECTION_TYPE_RECOMMEND
                is JobFeed -> "$SECTION_TYPE_JOB_FEED:$type"
            }
    }

    /**
     * Fixed names shared by analytics parameters and section type names.
     */
    companion object {
        private const val SECTION_TYPE_RECOMMEND = "recommend"
        private const val SECTION_TYPE_JOB_FEED = "JobFeed"
        /**
         * Sent as the list type in apply-not events and as the Karte folder type name.
         */
        private const val FOLDER_TYPE_NAME = "JF2"
    }

    /** 求人フィードの取得元 (FetchJobFeedSectionsCoroutine など) */
    val contextHelperLazy: Lazy<ContextHelperComponent>
        get() = lazyOf(jobOfferRepository)

    /** 求人フィードの取り直しごとの ID */
    val refreshId: String
        get() = pageNumber

    /** 読み込みのエラー応答 (ログイン切れ) を知らせる (ReadMore*Coroutine) */
    fun handleError(response: BaseResponseDto) = postLoginTokenExpired(response)

    /**
     * Overloads the callback version but does something different: it posts the expired-login
     * event and does not touch the description flag.
     */
    fun postResponseError(response: BaseResponseDto) = postLoginTokenExpired(response)

    /**
     * JvmName gives the two public converters distinct names for Java callers.
     */
    @JvmName("toFeedJobOfferItem")
    fun toJobOfferItem(job: JobFeedJobOffer): JobInfo = job.toJobOfferItem()

    @JvmName("toRecommendDisplayItem")
    fun toJobOfferDisplayItem(item: JobofferListResponseDto.JobofferItem): JobInfo = item.toJobOfferDisplayItem()

    /**
     * List overload copies into an ArrayList for the main trackReadMore.
     */
    fun trackReadMore(sectionId: SectionId, modelid: String, mancodeList: List<String>) =
            trackReadMore(sectionId, modelid, ArrayList(mancodeList))

    /**
     * Maps the load parameters to a JobFeed section id, so positions are looked up in that feed's
     * section.
     */
    fun trackReadMore(loadParams: SectionId.JobOfferLoadParams, screenName: String, jobOfferManagementNoCodeList: List<String>) =
            trackReadMore(SectionId.JobFeed(loadParams.sectionId), screenName, ArrayList(jobOfferManagementNoCodeList))

    /** JobFeed の求人の行 (フォルダ更新の対象; sectionType は JobFeed の type) */
    class ListItem {
        // Only sectionType is read, to build the JobFeed id in syncFolderType.
        class JobOfferLoadParams(val sectionType: String)
    }

    val settingsComponentsLazy: Lazy<ApplicationRequestFacade>
        get() = lazyOf(filterRepository)

    /** フォルダ更新が通った: 求人の区分をデータとセクションに映す */
    fun applyFolderChange(item: ListItem.JobOfferLoadParams, jobofferManagementNo: String?, folderType: String) {
        // The item is not used; a null number does nothing, otherwise the type is written to raw
        // data and every section holding the job.
        if (jobofferManagementNo != null) updateSingleFolderType(jobofferManagementNo, folderType)
    }

    /** フォルダ更新が通らなかった: 保持している区分をセクションに戻す */
    fun syncFolderType(item: ListItem.JobOfferLoadParams, jobofferManagementNo: String) {
        // Rebuilds the section id from the item's feed type and repaints from held raw data.
        restoreFolderType(SectionId.JobFeed(item.sectionType), jobofferManagementNo)
    }

    /**
     * Same as the JobFeed overload; the Recommend marker only selects this overload.
     */
    fun applyFolderChange(recommendItem: Action.Recommend, jobofferManagementNo: String?, typeCode: String) {
        if (jobofferManagementNo != null) updateSingleFolderType(jobofferManagementNo, typeCode)
    }

    /**
     * Restores only the Recommend section's display item.
     */
    fun syncFolderType(recommendItem: Action.Recommend, jobofferManagementNo: String) {
        restoreFolderType(SectionId.Recommend, jobofferManagementNo)
    }
}
