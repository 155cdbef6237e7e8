package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.contracts.LindaInterviewResponse
import app.core.AnalyticsTracker
import app.preference.ResumeRepository
import app.text3.HomeTab
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HomeTodoListViewModel(application: Application) : AndroidViewModel(application) {
    val siteCatalystModel: AnalyticsTracker =
        ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
    val resumeRepository by lazy { ResumeRepository(application) }

    val todoListLiveData by lazy { MutableLiveData<HomeTodoListData>() }
    internal val _resumeReadEventFlow =
        MutableSharedFlow<ResumeReadEvent>()
    val resumeReadEventFlow: SharedFlow<ResumeReadEvent> = _resumeReadEventFlow

    internal val _createCareerSheetEventFlow =
        MutableSharedFlow<CareerSheetReadEvent>()
    val createCareerSheetEventFlow: SharedFlow<CareerSheetReadEvent> = _createCareerSheetEventFlow

    private val _createAllResumeEventFlow =
        MutableSharedFlow<AllResumeReadEvent>()
    val createAllResumeEventFlow: SharedFlow<AllResumeReadEvent> = _createAllResumeEventFlow

    private val _createMessageEventFlow =
        MutableSharedFlow<DocumentSubmitEvent>()
    val createMessageEventFlow: SharedFlow<DocumentSubmitEvent> = _createMessageEventFlow

    private val _submitButtonClickEventFlow =
        MutableSharedFlow<SubmitClickEvent>()
    val submitButtonClickEventFlow: SharedFlow<SubmitClickEvent> = _submitButtonClickEventFlow

    private val _itemReadEventFlow = MutableSharedFlow<Any>()
    val itemReadEventFlow: SharedFlow<Any> = _itemReadEventFlow

    /**
     * One guard is shared by every click on this ViewModel. It stays true for one second after a
     * click is let through.
     */
    private val runOnClickGuard = AtomicBoolean(false)

    // Lets one click through, then ignores further clicks for one second.
    fun isRunOnClick(): Boolean {
        // compareAndSet lets exactly one of several concurrent callers through. The reset runs in
        // viewModelScope, so if that scope is cancelled within the second, the guard stays set.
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
        @JvmStatic
        fun isAtLeastThreshold(collectionSize: Int, isValid: Boolean, kValue: Int): Boolean =
            (kValue > 0 && kValue >= collectionSize) || isValid
    }

    fun onItemClick(item: HomeTab) {
        if (isRunOnClick()) {
            // Other tabs return here, but the click has already used up the one-second guard.
            when (item) {
                HomeTab.CAREER_SHEET -> {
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
            // The read flag is stored and the event tracked before the in-memory items are
            // updated.
            markItemsRead(item)
            // Runs after the synchronous marking above has finished.
            viewModelScope.launch {
                _createAllResumeEventFlow.emit(AllResumeReadEvent())
            }
        }
    }

    fun markItemsRead(item: HomeTab) {
        // Does nothing when the LiveData has no value. Items are changed in place and no new value
        // is set, so observers are not notified.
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
}
