/*
 * Holds the home screen's state. That covers cached responses for each card, controllers built
 * lazily from the context Activity, LiveData for dashboard and to-do data, and shared flows that
 * fan events out to the cards. Work is handed to small coroutine classes that take this view
 * model, such as HomeScrollChangeEmitCoroutine and HomeJobOfferListCoroutine. handleForbidden is
 * the shared 403 check. readTodoData merges the cached segment and LINDA interview data into the
 * to-do list view data.
 */
package app.viewmodel2

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.component.ActivityCoreComponent
import app.component.InterviewInfoController
import app.component.SearchConditionController
import app.contracts.ApplicationStatusResponse
import app.contracts.BaseResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.contracts.InterviewInfo
import app.contracts.JobofferListResponse
import app.contracts.JobseekerInfo
import app.contracts.LindaInterviewResponse
import app.contracts.SearchConditionResponse
import app.reception.OnLoginTokenExpiredEvent
import app.usecase.delegate.FetchResult
import app.usecase.delegate.read
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    class HomeStateOne
    class HomeStateTwo
    class HomeStateThree

    /** ホームの各カードに送るイベント */
    open class Event

    /** スクロールなどで表示位置が変わった（各カードが表示範囲を測り直す） */
    class VisibleItemCollector : Event()

    /** 検索条件の区分が更新された（お知らせを読み直す） */
    class Segment

    /** お知らせカードを表示した */
    class ShowHomeInformationViewEvent

    /** 取得が終わり、ホームを描き直せる */
    class RefreshEvent

    /**
     * Must be assigned before firstApi, secondApi or searchConditionController is first read;
     * reading context before then throws UninitializedPropertyAccessException.
     */
    lateinit var context: Activity

    /** 面談情報 */
    var jobOfferEndpoint: InterviewInfo? = null
    /** LINDA 面談情報 */
    var jobListEndpoint: LindaInterviewResponse? = null
    /** 職務経歴書の提出状況 */
    var browsingHistoryEndpoint: CareerSheetStatusResponse? = null
    /** 写真の登録状況 */
    var bookmarkEndpoint: ImageListResponse? = null
    /** ダッシュボード（応募・選考の件数） */
    var folderEndpoint: ApplicationStatusResponse? = null
    /** 検索条件の区分 */
    var segmentVisibility: SearchConditionResponse? = null
    /** 求職者情報 */
    var settingsEndpoint: JobseekerInfo? = null

    var loadingFlag = false
    var errorFlag = false

    /**
     * Each controller is built on first read from context, so context must be set first.
     * Reassigning context later does not reach a controller that is already built.
     */
    val firstApi by lazy { InterviewInfoController(context) }
    private val secondApi by lazy { ActivityCoreComponent(context) }
    val searchConditionController by lazy { SearchConditionController(context) }

    var initialized = true

    /**
     * isSelectItem returns this same instance, so both names share one flag.
     */
    val requestInFlight = AtomicBoolean(false)

    val browsingHistoryLiveData by lazy { MutableLiveData<ApplicationStatusResponse?>() }
    val folderLiveData by lazy { MutableLiveData<HomeTodoListViewData?>() }
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the event.
     * An event emitted while nothing is subscribed is dropped.
     */
    val pendingEvents = MutableSharedFlow<Event>()
    val pendingEventsFlow: SharedFlow<Event> = pendingEvents

    val bookmarkEvents = MutableSharedFlow<Any>()
    val bookmarkEventsFlow: SharedFlow<Any> = bookmarkEvents

    val segmentEvents = MutableSharedFlow<Segment>()
    val segmentEventsFlow: SharedFlow<Segment> = segmentEvents

    val homeEvent = MutableSharedFlow<Any>()

    val stateLiveData by lazy { MutableLiveData<InterviewInfo?>() }

    /** 表示範囲が変わったことを各カードに知らせる */
    suspend fun refresh() {
        HomeScrollChangeEmitCoroutine(this)()
    }

    /** ホームに出す求人一覧の pageIndex ページ目（403 のときは null） */
    suspend fun fetchHomeJobOfferList(pageIndex: Int): JobofferListResponse? =
        HomeJobOfferListCoroutine(this, pageIndex)()

    companion object {
        // Posts a token-expired event when the response status is 403.
        fun handleForbidden(viewModel: HomeViewModel, result: FetchResult.ResultStatus, response: BaseResponse): Boolean {
            return if (result == FetchResult.ResultStatus.ERROR403) {
                EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
                true
            } else {
                false
            }
        }
    }

    /** pendingEventsFlow under the name the first-commit collectors read */
    val eventFlow: SharedFlow<Event>
        get() = pendingEventsFlow

    /** requestInFlight under the name the home card-click handlers (app.holder) read */
    val isSelectItem: AtomicBoolean
        get() = requestInFlight

    /**
     * やることリストのデータを利用状況タスクの読み込みで取り直す: 検索条件の区分を読んであれば ReadCacheCoroutine、
     * まだなら区分ごと読む UtilizationTaskUseCaseImpl.read。LINDA の面談情報は復帰時 (HomeResumeCoroutine) に読んだもの。
     */
    suspend fun readTodoData(): HomeTodoListViewData = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val dependencies = secondApi.activityCore
        val segment = segmentVisibility
        // The field is copied to a local, so the null check and the use see the same value even if
        // the field is reassigned meanwhile.
        val data = if (segment != null) {
            app.usecase.delegate.ReadCacheCoroutine(dependencies, segment, app.config.UtilizationTask.UtiliZationTaskMainProgress).run()
        } else {
            dependencies.read().blockingFirst()
        }
        // jobListEndpoint is read when the load finishes. It is null if nothing has assigned it.
        HomeTodoListViewData(data.caInterviewInfo, data.resumeSubmissionStatus, data.segmentResponse, data.dashBoardResponse,
            data.imageRegistrationStatus, data.homeTodoList, jobListEndpoint)
    }
}
