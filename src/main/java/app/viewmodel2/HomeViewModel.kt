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
import app.contracts.JobseekerInfo
import app.contracts.LindaInterviewResponse
import app.contracts.SearchConditionResponse
import app.reception.OnLoginTokenExpiredEvent
import app.usecase.delegate.FetchResult
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    class HomeStateOne
    class HomeStateTwo
    class HomeStateThree

    /**
     * Must be assigned before firstApi, secondApi or thirdApi is first read; reading context
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var context: Activity

    private var jobOfferEndpoint: InterviewInfo? = null
    private var jobListEndpoint: LindaInterviewResponse? = null
    private var browsingHistoryEndpoint: CareerSheetStatusResponse? = null
    private var bookmarkEndpoint: ImageListResponse? = null
    private var folderEndpoint: ApplicationStatusResponse? = null
    private var segmentVisibility: SearchConditionResponse? = null
    private var settingsEndpoint: JobseekerInfo? = null

    private var loadingFlag = false
    private var errorFlag = false

    /**
     * Built from context on first access only, so reassigning context afterwards does not reach an
     * already created controller.
     */
    val firstApi by lazy { InterviewInfoController(context) }
    private val secondApi by lazy { ActivityCoreComponent(context) }
    private val thirdApi by lazy { SearchConditionController(context) }

    private var initialized = true

    private val requestInFlight = AtomicBoolean(false)

    private val browsingHistoryLiveData by lazy { MutableLiveData<Any>() }
    private val folderLiveData by lazy { MutableLiveData<Any>() }
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and values emitted with no collector are dropped.
     */
    private val pendingEvents = MutableSharedFlow<Any>()
    val pendingEventsFlow = pendingEvents

    private val bookmarkEvents = MutableSharedFlow<Any>()
    val bookmarkEventsFlow = bookmarkEvents

    private val segmentEvents = MutableSharedFlow<Any>()
    val segmentEventsFlow = segmentEvents

    private val stateLiveData by lazy { MutableLiveData<Any>() }

    companion object {
        // Posts a token-expired event when the response status is 403.
        fun handleForbidden(viewModel: HomeViewModel, result: FetchResult.ResultStatus, response: BaseResponse): Boolean {
            // A true result tells the caller the response has been handled and must not be used
            // further.
            return if (result == FetchResult.ResultStatus.ERROR403) {
                EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
                true
            } else {
                false
            }
        }
    }
}
