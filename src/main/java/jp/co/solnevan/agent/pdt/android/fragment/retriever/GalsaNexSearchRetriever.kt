/*
 * Fetches one job offer's detail for the search flow and turns the answer into EventBus events.
 * DetailRetrieveFragment builds it from its arguments, which are read lazily, and the constructor
 * registers it on EventBus. requestJobOffer reaches retrieve, which stamps requestTime and
 * enqueues the API call with a SaveJobSearchResultTask callback. onEvent then accepts only
 * GalsaNex events carrying that stamp. Each response becomes a token-expired event, an error event
 * or a new GalsaNexFragment, posted either in a pager form tagged with currentFragmentId or in a
 * plain form. isCacheUsed and onCancel share cachedGalsaNex, and unregister stops listening by
 * reaching onStop.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.content.Context
import android.os.Bundle
import bookmark.BrowsingHistoryRequest
import app.core.AccessTokenStore
import app.core.SaveJobSearchResultTask
import app.core.JobSearchRepository
import di.AppComponent
import di.ComponentHolder
import event.ErrorMessageEvent
import event.LoadingIndicatorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import galsanex.OnLoginTokenExpiredDetailEvent
import galsanex.OnRetrieveFailedDetailEvent
import galsanex.ShowDetailFragmentRequestEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.requests.GalsaNexByKeyRequest
import org.greenrobot.eventbus.ThreadMode
import app.net.StringUtils
import app.reception.OnLoginTokenExpiredEvent
import helper.ActivityHelper

/**
 * Loads one job offer's detail, reusing a successful cached copy when available, and delivers it
 * either to the pager or as a retrieved fragment.
 */
class GalsaNexSearchRetriever(
    private val context: Context,
    componentHolder: ComponentHolder,
    bundle: Bundle?
) : DetailRetrieveFragment.Retriever() {
    /**
     * Stays 0 until retrieve runs; each retrieve replaces it, so events stamped by earlier calls
     * stop matching.
     */
    private var requestTime: Long = 0
    /**
     * Set by every isCacheUsed call and read only by onCancel.
     */
    private var cachedGalsaNex: GalsaNex? = null
    private val jobofferManagementNo: Lazy<String>
    private val contractGenerationNo: Lazy<String>
    private val jobSearchModel: JobSearchRepository
    private val sendDate: Lazy<String>
    private val initialFolderTypeCode: Lazy<String>
    private val isRecommendFlag: Lazy<Boolean>
    private val transitionFromListTag: Lazy<String>
    private val isDispSimilarJobofferSearch: Lazy<Boolean>
    private val isFromSimilarJobofferSearch: Lazy<Boolean>
    private val currentTabLayout: Lazy<Int>
    private val corpCode: Lazy<String>
    private val currentFragmentId: Lazy<String>
    private val isPager: Lazy<Boolean>
    private val useCacheFolderTypeCode: Lazy<String>
    private val loginStateModel: AccessTokenStore

    init {
        // The bundle may be null and is read only on first access; a null bundle or a missing
        // string key yields "", false or 0.
        this.jobofferManagementNo = lazy { bundle?.getString("jobofferManagementNo") ?: "" }
        this.contractGenerationNo = lazy { bundle?.getString("contractGenerationNo") ?: "" }
        this.sendDate = lazy { bundle?.getString("sendDate") ?: "" }
        this.initialFolderTypeCode = lazy { bundle?.getString("initialFolderTypeCode") ?: "" }
        this.isRecommendFlag = lazy { bundle?.getBoolean("isRecommendFlag") ?: false }
        this.transitionFromListTag = lazy { bundle?.getString("transitionFromListTag") ?: "" }
        this.isDispSimilarJobofferSearch = lazy { bundle?.getBoolean("isDispSimilarJobofferSearch") ?: false }
        this.isFromSimilarJobofferSearch = lazy { bundle?.getBoolean("isFromSimilarJobofferSearch") ?: false }
        this.currentTabLayout = lazy { bundle?.getInt("ARG_KEY_CURRENT_TAB_LAYOUT") ?: 0 }
        this.corpCode = lazy { bundle?.getString("corpCode") ?: "" }
        this.currentFragmentId = lazy { bundle?.getString("currentFragmentId") ?: "" }
        this.isPager = lazy { bundle?.getBoolean("isPager") ?: false }
        this.useCacheFolderTypeCode = lazy { bundle?.getString("ARG_KEY_USE_CACHE_FOLDER_TYPE_CODE") ?: "" }
        // The holder must be an AppComponent; any other ComponentHolder makes this cast throw in
        // the constructor.
        val component = componentHolder as AppComponent
        this.jobSearchModel = component.jobSearchModelProvider.get()
        this.loginStateModel = component.loginStateModelProvider.get()
        // Registration happens at construction, so the retriever listens as soon as
        // DetailRetrieveFragment creates it; only onStop, reached through unregister, undoes it.
        EventBus.getDefault().register(this)
    }

    /**
     * Comes only from the "isPager" argument and is false when that key is absent.
     */
    fun isPagerMode(): Boolean {
        return isPager.value
    }

    override fun onCancel() {
        // Shows whatever the last isCacheUsed() call stored; does nothing if it was never called
        // or found nothing.
        cachedGalsaNex?.let { showDetail(it, true) }
    }

    /**
     * Reached through loadFromCache. The key joins both numbers with an underscore: management
     * number A100 with generation 3 gives "A100_3", and a null cache gives false.
     */
    override fun isCacheUsed(): Boolean {
        // The lookup result is kept even when it is not a success; only a successful entry makes
        // this return true.
        val cached = jobSearchModel.cache?.get2(jobofferManagementNo.value + "_" + contractGenerationNo.value) as GalsaNex?
        cachedGalsaNex = cached
        return cached?.let { ActivityHelper.isSuccess(it) } ?: false
    }

    override fun retrieve() {
        // This stamp travels with the request, and onEvent matches responses against it.
        requestTime = System.currentTimeMillis()
        val accessToken = loginStateModel.getAccessToken()
        val loadingIndicatorEvent = LoadingIndicatorEvent()
        loadingIndicatorEvent.fragmentId = currentFragmentId.value
        // The loading indicator event carries currentFragmentId, which is read from the arguments.
        EventBus.getDefault().post(loadingIndicatorEvent)

        val model = jobSearchModel
        val managementNo = jobofferManagementNo.value
        val generationNo = contractGenerationNo.value
        val recommend = isRecommendFlag.value
        val time = requestTime
        val request = GalsaNexByKeyRequest()
        // The app's version code, read from the package info of the repository's context, is sent
        // with every request.
        request.version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(model.context))
        request.accessToken = accessToken
        request.jobofferManagementNo = managementNo
        request.contractGenerationNo = generationNo
        // The request time is passed twice, in both positions the task takes it.
        val callback = SaveJobSearchResultTask(model, GalsaNex(), time, recommend, request, managementNo, generationNo, time)
        // enqueue returns at once, so retrieve finishes before any answer; onEvent handles only
        // GalsaNex events whose timestamp equals the time given to the task here.
        model.apiClient.retrofit.create(JobSearchRestService::class.java)
            .callJobSearchJobOfferApi(request.version, request.accessToken, request.jobofferManagementNo, request.contractGenerationNo)
            .enqueue(callback)
    }

    /**
     * Overrides the Retriever link, not a lifecycle callback: unregister calls it, and because it
     * replaces the default chain, unregisterBus is never reached.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the detail screen from the response and every lazy argument; isFromCache is true only
     * when onCancel calls this.
     */
    private fun showDetail(galsaNex: GalsaNex, isFromCache: Boolean) {
        val newDetailFragment = GalsaNexFragment.newInstance(
            galsaNex, jobofferManagementNo.value, contractGenerationNo.value, sendDate.value,
            isFromCache, initialFolderTypeCode.value, isRecommendFlag.value,
            useCacheFolderTypeCode.value, transitionFromListTag.value, currentTabLayout.value,
            isDispSimilarJobofferSearch.value, corpCode.value, isFromSimilarJobofferSearch.value,
            isPagerMode(), null, BrowsingHistoryRequest.JOB_SEARCH
        )

        // Pager mode tags the event with currentFragmentId so the page that asked can pick it up.
        if (isPagerMode()) {
            EventBus.getDefault().post(ShowDetailFragmentRequestEvent(newDetailFragment, "jobsearchjobdetailfragmenttag", currentFragmentId.value))
        } else {
            EventBus.getDefault().post(DetailRetrieveFragment.RetrievedFragmentEvent(newDetailFragment, "jobsearchjobdetailfragmenttag"))
        }
    }

    /**
     * POSTING runs this on whichever thread posted the GalsaNex, so the handler only sets flags
     * and posts events; DetailRetrieveFragment's subscribers use MAIN.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(responseDto: GalsaNex) {
        // Responses to other requests are ignored
        if (requestTime != responseDto.timestamp) {
            return
        }

        // These flags are set before any branch, so token-expired and error events carry them as
        // well.
        responseDto.isJobSearchDetail = true
        if (isRecommendFlag.value) {
            responseDto.isJobRecommendDetail = true
        }

        // Token expiry is handled before the success check and shows no detail.
        if (ActivityHelper.isLoginTokenExpired(responseDto)) {
            // The pager form wraps the plain token-expired event together with currentFragmentId.
            if (isPagerMode()) {
                EventBus.getDefault().post(OnLoginTokenExpiredDetailEvent(OnLoginTokenExpiredEvent(responseDto), currentFragmentId.value))
            } else {
                EventBus.getDefault().post(OnLoginTokenExpiredEvent(responseDto))
            }
            return
        }

        val isSuccess = ActivityHelper.isSuccess(responseDto)
        if (!isSuccess) {
            // The internal error string is passed as the default for the main message.
            val base = ActivityHelper.createErrorMessage(this.context, responseDto, this.context.getString(R.string.message_api_default_error_internal))
            // For HTTP 200, 400 and 404, the response message is used when StringUtils.isNotEmpty accepts it, otherwise
            // the first listed message; 403 uses only the first listed message; other codes give no secondary text.
            val secondary: String? = when (responseDto.errorType) {
                // A 404 with an empty message takes the first entry that firstError returns from
                // messageList, and secondary is null when it returns none.
                200, 400, 404 -> if (StringUtils.isNotEmpty(responseDto.message)) responseDto.message else ActivityHelper.firstError(responseDto.messageList)?.message
                403 -> ActivityHelper.firstError(responseDto.messageList)?.message
                else -> null
            }
            // A null main message becomes an empty string, so the event always carries text.
            val errorEvent = ErrorMessageEvent(base.orEmpty(), secondary)
            // Failures are routed like successes: wrapped with currentFragmentId in pager mode,
            // posted directly otherwise.
            if (isPagerMode()) {
                EventBus.getDefault().post(OnRetrieveFailedDetailEvent(errorEvent, currentFragmentId.value))
            } else {
                EventBus.getDefault().post(errorEvent)
            }
            return
        }
        // Network results are always shown with isFromCache false.
        showDetail(responseDto, false)
    }
}
