package app.viewmodel2

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.contracts.ImageListResponse
import app.contracts.LindaInterviewResponse
import app.core.AnalyticsTracker
import app.joboffer.mapping.CareerSheetChecker
import app.preference.ResumeRepository
import app.text3.DemandType
import app.text3.HomeTab
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.InnerBrowserActivity
import jp.co.solnevan.agent.pdt.android.activity.InterviewRegisterActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HomeTodoListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Taken from the application's component at construction; the casts throw if the application
     * isn't a PDTApplication whose component is an AppComponent.
     */
    val siteCatalystModel: AnalyticsTracker =
        ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
    val resumeRepository by lazy { ResumeRepository(application) }

    /**
     * Holds the latest converted list. markItemsRead changes its items in place.
     */
    val todoListLiveData by lazy { MutableLiveData<HomeTodoListData>() }
    /**
     * These shared flows have no replay or buffer. An emit with no collector is dropped, and
     * otherwise suspends until every collector has taken the value.
     */
    internal val _resumeReadEventFlow =
        MutableSharedFlow<ResumeReadEvent>()
    val resumeReadEventFlow: SharedFlow<ResumeReadEvent> = _resumeReadEventFlow

    internal val _createCareerSheetEventFlow =
        MutableSharedFlow<CareerSheetReadEvent>()
    val createCareerSheetEventFlow: SharedFlow<CareerSheetReadEvent> = _createCareerSheetEventFlow

    internal val _createAllResumeEventFlow =
        MutableSharedFlow<AllResumeReadEvent>()
    val createAllResumeEventFlow: SharedFlow<AllResumeReadEvent> = _createAllResumeEventFlow

    internal val _createMessageEventFlow =
        MutableSharedFlow<DocumentSubmitEvent>()
    val createMessageEventFlow: SharedFlow<DocumentSubmitEvent> = _createMessageEventFlow

    internal val _submitButtonClickEventFlow =
        MutableSharedFlow<SubmitClickEvent>()
    val submitButtonClickEventFlow: SharedFlow<SubmitClickEvent> = _submitButtonClickEventFlow

    /**
     * Typed as Any; collectRoadmapEvents acts only on StartInnerBrowserActivityEvent values and
     * ignores anything else.
     */
    internal val _itemReadEventFlow = MutableSharedFlow<Any>()
    val itemReadEventFlow: SharedFlow<Any> = _itemReadEventFlow

    /**
     * One guard for all clicks, so a click on one item also blocks clicks on every other item
     * during that second.
     */
    private val runOnClickGuard = AtomicBoolean(false)

    // Lets one click through, then ignores further clicks for one second.
    fun isRunOnClick(): Boolean {
        // The atomic swap lets exactly one caller win, even under concurrent calls. For example, a
        // click at 0 ms passes, one at 500 ms is ignored, and one after the 1000 ms reset passes
        // again.
        if (runOnClickGuard.compareAndSet(false, true)) {
            viewModelScope.launch {
                delay(1000)
                runOnClickGuard.set(false)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * True when isValid is set, or when kValue is positive and at least collectionSize. For
         * example, size 3 with k 5 gives true, size 6 with k 5 gives false, and k 0 gives false
         * unless isValid is set.
         */
        @JvmStatic
        fun isAtLeastThreshold(collectionSize: Int, isValid: Boolean, kValue: Int): Boolean =
            (kValue > 0 && kValue >= collectionSize) || isValid
    }

    /**
     * Only CAREER_SHEET, DOCUMENT and RESUME do anything; other tabs return early, but the click
     * still uses up the guard's second.
     */
    fun onItemClick(item: HomeTab) {
        if (isRunOnClick()) {
            when (item) {
                HomeTab.CAREER_SHEET -> {
                    // The key matches readKey for this tab, so the next conversion builds the item
                    // without a new icon.
                    resumeRepository.markRead("IsCareerSheetRead")
                    siteCatalystModel.track(AnalyticsEvent.HOME_CS_SUBMIT_CLICK, null)
                }
                HomeTab.DOCUMENT -> {
                    resumeRepository.markRead("IsAllResumeRead")
                    siteCatalystModel.track(AnalyticsEvent.HOME_DOCUMENT_SUBMIT_CLICK, null)
                }
                HomeTab.RESUME -> {
                    resumeRepository.markRead("IsResumeRead")
                    siteCatalystModel.track(AnalyticsEvent.HOME_RESUME_SUBMIT_CLICK, null)
                }
                else -> return
            }
            // Clears the icon on the current list right away, without waiting for a new
            // conversion.
            markItemsRead(item)
            viewModelScope.launch {
                // The same AllResumeReadEvent is emitted for all three tabs.
                _createAllResumeEventFlow.emit(AllResumeReadEvent())
            }
        }
    }

    fun markItemsRead(item: HomeTab) {
        // Does nothing before the first list is posted. It changes the task objects in place and
        // posts no new value, so LiveData observers aren't notified by this call.
        todoListLiveData.value?.dtoList?.filter {
                todoTask ->
            todoTask.showType == item
        }
            ?.forEach {
                    todoTask ->
                todoTask.isNewIcon = false
            }
    }

    data class StartInnerBrowserActivityEvent(val url: String)
    class ResumeReadEvent
    class CareerSheetReadEvent
    class AllResumeReadEvent
    class DocumentSubmitEvent
    class SubmitClickEvent

    /**
     * The conversion in flight, kept so a newer conversion can cancel it first.
     */
    var loadingJob: Job? = null

    /** 表示済みとして送ったかどうか（ロードマップ、面談、キャリアシート、書類、職務経歴書、スカウト、キープ、応募） */
    var itemRoadmapClickFlag = false
    var eventFormItemFlag = false
    var itemCsSubmitEventFlag = false
    var itemDocsSubmitFlag = false
    var itemResumeEventFlag = false
    var eventScoutFlag = false
    var itemBookmarkFlag = false
    var submitFlag = false

    /** LINDA の面談情報（あれば面談タスクは LINDA、無ければ Web フォーム） */
    var webFormResumeModel: LindaInterviewResponse? = null
    private var isFirstLoad = false
    private var isSegmentLoaded = false
    private var isDashboardLoaded = false
    private var isInterviewInfoLoaded = false
    private var isImageStatusLoaded = false
    private var isFaceLoaded = false
    private var isLocationLoaded = false
    private var isStationLoaded = false
    private var lastSelectedId: String? = null

    /** 面談リンクの表示イベント（LINDA の面談 URL をアプリ内ブラウザで開く） */
    suspend fun collectRoadmapEvents(fragment: HomeTodoListFragment) {
        // Collection starts each time the fragment reaches STARTED and is cancelled when it drops
        // below that state. Because the flow has no replay, events emitted while the fragment is
        // stopped are lost.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            itemReadEventFlow.collect { event ->
                if (event is StartInnerBrowserActivityEvent) {
                    val intent = Intent(fragment.requireContext(), InnerBrowserActivity::class.java)
                    // The page opens with the domain-exclusive flag off.
                    intent.putExtra("ARG_KEY_URL", event.url)
                    intent.putExtra("ARG_KEY_IS_PDT_DOMAIN_EXCLUSIVE", false)
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /** 面談日程の入力イベント（LINDA の URL が無いときは面談日登録画面を開く） */
    suspend fun collectScheduleEvents(fragment: HomeTodoListFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every emission opens the registration screen; the emitted value itself isn't read.
            createMessageEventFlow.collect {
                fragment.startActivity(Intent(fragment.requireActivity(), InterviewRegisterActivity::class.java))
            }
        }
    }

    /** ホームの取得結果からやることリストを作る。前回の変換は取り消す */
    fun launchConvertTodoDataCoroutine(owner: LifecycleOwner, data: HomeTodoListViewData?) {
        // Null data keeps the current list and leaves any running conversion alone.
        if (data == null) return
        // convertTodoData has no suspension points, so cancelling only stops a job that hasn't
        // started its block yet; a job already running still posts its result.
        loadingJob?.cancel()
        // postValue is used because the block runs on Dispatchers.Default. Running in the owner's
        // lifecycleScope ties the job to that owner's lifetime.
        loadingJob = owner.lifecycleScope.launch(Dispatchers.Default) {
            todoListLiveData.postValue(convertTodoData(data))
        }
    }

    /**
     * Works in three stages: the tabs that have data (tabs), the tabs whose task isn't done
     * (pending), and the ordered, capped task list. Roadmap progress is then computed from the
     * first two stages.
     */
    fun convertTodoData(data: HomeTodoListViewData): HomeTodoListData {
        val options = data.homeTodoList
        val careerSheet = data.resumeSubmissionStatus
        // Missing image status is treated as a default, empty ImageListResponse.
        val images = data.imageRegistrationStatus ?: ImageListResponse()
        val dashBoard = data.dashBoardResponse
        // Each task kind stands for its tabs; a tab whose response is missing is left out.
        val tabs = options.taskKinds.flatMap { kind ->
            when (kind) {
                DemandType.INTERVIEW -> listOf(HomeTab.INTERVIEW)
                // A kind listed twice in taskKinds yields its tabs twice.
                DemandType.DOCUMENT -> listOf(HomeTab.CAREER_SHEET, HomeTab.DOCUMENT, HomeTab.RESUME)
                DemandType.SCOUT -> listOf(HomeTab.SCOUT)
                DemandType.BOOKMARK -> listOf(HomeTab.BOOKMARK)
                DemandType.APPLY -> listOf(HomeTab.APPLY)
            }
        }.filter { tab ->
            when (tab) {
                HomeTab.INTERVIEW -> data.caInterviewInfo != null
                // SCOUT survives only with a non-null career sheet, so the non-null assertions on
                // careerSheet below can't fail for any tab that gets here.
                HomeTab.CAREER_SHEET, HomeTab.DOCUMENT, HomeTab.RESUME, HomeTab.SCOUT -> careerSheet != null
                HomeTab.BOOKMARK, HomeTab.APPLY -> dashBoard != null
            }
        }
        val pending = tabs.filter { tab ->
            when (tab) {
                // The interview task is pending only while the input display flag is "1".
                HomeTab.INTERVIEW -> "1" == data.caInterviewInfo?.caInterviewInputDispFlg
                // For example, 3 of 5 required items entered leaves the task pending; 5 of 5
                // completes it.
                HomeTab.CAREER_SHEET ->
                    careerSheet!!.careerSheetNecessaryInputedNum < careerSheet.careerSheetNecessaryInputItemNum
                HomeTab.DOCUMENT -> !CareerSheetChecker.isSubmittedResume(careerSheet!!, images)
                HomeTab.RESUME -> !CareerSheetChecker.isSubmittedCareerSheet(careerSheet!!, images)
                HomeTab.SCOUT ->
                    "1" == careerSheet!!.scoutServiceUsedFlag && "1" != careerSheet.scoutAddInfoSubmitedFlag
                // For example, 2 applications with a bookmarkCount of 3 is pending. An
                // additionalApplicationFlag of "1" makes it pending regardless of the counts.
                HomeTab.BOOKMARK -> isAtLeastThreshold(
                    dashBoard!!.applicationNumber, "1" == dashBoard.additionalApplicationFlag, options.bookmarkCount
                )
                // APPLY passes false for isValid, so only the application count against applyCount
                // decides it.
                HomeTab.APPLY -> isAtLeastThreshold(dashBoard!!.applicationNumber, false, options.applyCount)
            }
        }
        // High-priority tasks come first (in KARTE order); only the first primaryCount of them are
        // highlighted, and at most totalCount tasks are shown.
        var highlighted = 0
        // The sort key is false for high-priority tabs, so they come first. The sort is stable, so
        // tabs keep their taskKinds order within each group.
        val dtoList = pending.sortedBy { options.findItem(it)?.highPriorityFlag != true }
            .take(options.totalCount)
            .map { tab ->
                val option = options.findItem(tab)!!
                // highlighted++ only runs for high-priority tabs because && short-circuits. With
                // primaryCount 2 and three priority tasks, the checks are 0<2, 1<2 and 2<2, so
                // only the first two are highlighted.
                val isHighlight = option.highPriorityFlag && highlighted++ < options.primaryCount
                TodoTaskData(
                    showType = tab,
                    onClick = todoClickAction(tab, data, images),
                    isHighlight = isHighlight,
                    isNewIcon = !resumeRepository.isRead(readKey(tab)),
                    iconRes = option.icon,
                    title = option.title,
                    message = option.message
                )
            }
        // Progress counts the done tabs among all tabs with data; for example, 5 tabs with 2
        // pending give progress 3 of 5. The roadmap shows only when the options enable it and at
        // least one tab exists.
        val roadMapData = RoadMapData(
            isVisible = options.enabled && tabs.isNotEmpty(),
            items = tabs.size,
            progress = tabs.size - pending.size
        )
        return HomeTodoListData(roadMapData, dtoList)
    }

    /**
     * Builds one click lambda per tab. DOCUMENT calls onItemClick directly; the others delegate to
     * action objects built around this view model.
     */
    private fun todoClickAction(tab: HomeTab, data: HomeTodoListViewData, images: ImageListResponse): () -> Unit =
        when (tab) {
            HomeTab.INTERVIEW -> InterviewDateAnswerClick(this, data)::invoke
            HomeTab.CAREER_SHEET -> CareerSheetAction(this)::invoke
            HomeTab.DOCUMENT -> { { onItemClick(HomeTab.DOCUMENT) } }
            HomeTab.RESUME -> ResumeAction(this)::invoke
            // Safe to assert because the filter in convertTodoData drops SCOUT when the career
            // sheet status is null.
            HomeTab.SCOUT -> ScoutClickAction(this, data.resumeSubmissionStatus!!, images)::invoke
            HomeTab.BOOKMARK -> BookmarkClickAction(this)::invoke
            HomeTab.APPLY -> HomeApplyClick(this)::invoke
        }

    /** 既読フラグの保存キー（各タブのクリックで既読になる） */
    private fun readKey(tab: HomeTab): String = when (tab) {
        // The CAREER_SHEET, DOCUMENT and RESUME keys are the same strings that onItemClick marks
        // read.
        HomeTab.INTERVIEW -> "IsInterviewSettingsRead"
        HomeTab.CAREER_SHEET -> "IsCareerSheetRead"
        HomeTab.DOCUMENT -> "IsAllResumeRead"
        HomeTab.RESUME -> "IsResumeRead"
        HomeTab.SCOUT -> "IsScoutRead"
        HomeTab.BOOKMARK -> "IsBookmarkRead"
        HomeTab.APPLY -> "IsApplyRead"
    }
}
