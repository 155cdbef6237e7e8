/*
 * Loads the job search condition master for one category and turns the result into a list
 * fragment, talking to the screen only through EventBus. The constructor takes the repository and
 * token store from the component and registers for events, so onStop must run to unregister.
 * retrieve() posts a loading indicator. It then either calls the REST API with a cache-task
 * callback or starts a thread that reads the stored master, tagging both with the request time. A
 * MasterHolder event arrives on the main thread and is handled only if its timestamp matches that
 * time, ending in a token-expiry, error or fragment event.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.content.Context
import android.os.Bundle
import app.core.AccessTokenStore
import app.core.JobSearchConditionCacheTask
import app.core.JobSearchConditionFetchTask
import app.core.JobSearchRepository
import di.AppComponent
import di.ComponentHolder
import event.ErrorMessageEvent
import event.LoadingIndicatorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionMasterListFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.requests.ConditionMasterRequest
import org.greenrobot.eventbus.ThreadMode
import app.net.StringUtils
import app.reception.OnLoginTokenExpiredEvent
import helper.ActivityHelper

class JobSearchConditionMasterRetriever(
    private val context: Context,
    componentHolder: ComponentHolder,
    bundle: Bundle
) : DetailRetrieveFragment.Retriever() {
    /**
     * Set on each retrieve call and used as the request identifier, so results from an earlier
     * call are ignored once a new one starts.
     */
    private var requestTime: Long = 0
    private val mJoboSearchConditionModel: JobSearchRepository
    private val mLoginStateModel: AccessTokenStore
    private val jobSearchConditionCategoryId: String?
    private val isResearch: Boolean
    private val showBanner: Boolean

    init {
        // The cast throws ClassCastException if the holder is not an AppComponent.
        val component = componentHolder as AppComponent
        mJoboSearchConditionModel = component.jobSearchModelProvider.get()
        mLoginStateModel = component.loginStateModelProvider.get()
        // Registering here means the main-thread handler below receives results from the first
        // retrieve onward.
        EventBus.getDefault().register(this)
        jobSearchConditionCategoryId = bundle.getString("jobSearchConditionCategoryId")
        // Both flags default to false when absent from the bundle, while the category id may stay
        // null and is passed on unchanged.
        isResearch = bundle.getBoolean("IsResearch", false)
        showBanner = bundle.getBoolean("ShowBanner", false)
    }

    override fun onCancel() {
    }

    override fun isCacheUsed(): Boolean {
        return false
    }

    override fun retrieve() {
        requestTime = System.currentTimeMillis()
        val accessToken = mLoginStateModel.getAccessToken()
        val loadingIndicatorEvent = LoadingIndicatorEvent()
        loadingIndicatorEvent.delay = 200
        EventBus.getDefault().post(loadingIndicatorEvent)
        val model = mJoboSearchConditionModel
        val categoryId = jobSearchConditionCategoryId
        val time = requestTime
        // Locking the repository keeps the cache check and the choice of path from interleaving
        // with other code that locks the same object.
        synchronized(model) {
            val cached = model.getMasterByKind(categoryId)
            // A cached master is reused for up to two hours
            if (cached == null || System.currentTimeMillis() - cached.masterTimestamp >= 7200000L) {
                // Reached when nothing is cached or the cached age is at least 7,200,000 ms: an
                // age of exactly 7,200,000 goes to the network, while 7,199,999 reuses the cache.
                val request = ConditionMasterRequest()
                request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(model.context))
                request.memberKey = accessToken
                request.masterKind = categoryId
                val callback = JobSearchConditionCacheTask(model, JobSearchConditionMasterResponseDto(), time, categoryId, request)
                model.apiClient.retrofit.create(JobSearchRestService::class.java)
                    .callJoboSearchConditionMasterApi(request.appVersion, request.memberKey, request.masterKind)
                    .enqueue(callback)
            } else {
                // The cached master is read on a new thread rather than the caller's.
                Thread(JobSearchConditionFetchTask(model, categoryId, time)).start()
            }
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JobSearchRepository.MasterHolder) {
        // Responses to other requests are ignored
        if (requestTime != event.master.timestamp) {
            return
        }
        val response = event.master
        val errorMessage: String
        // Token expiry is checked first and returns early, so neither an error message nor a
        // fragment is posted.
        if (ActivityHelper.isLoginTokenExpired(response)) {
            EventBus.getDefault().post(OnLoginTokenExpiredEvent(response))
            return
        } else if (!ActivityHelper.isSuccess(response)) {
            errorMessage = ActivityHelper.createErrorMessage(context.applicationContext, response, context.resources.getString(R.string.message_api_default_error_internal)).orEmpty()
        } else if (StringUtils.isNotEmpty(response.message)) {
            errorMessage = response.message
        } else {
            errorMessage = ""
        }

        if (errorMessage.isNotEmpty()) {
            // The posted text is rebuilt from the response here, so errorMessage only selects
            // between the error and fragment branches.
            val str = ActivityHelper.createErrorMessage(context, response, context.getString(R.string.message_api_default_error_internal))
            EventBus.getDefault().post(ErrorMessageEvent(str.orEmpty()))
        } else {
            // Only a successful response with an empty message reaches this branch, and it is
            // passed with the bundle values.
            val fragment = JobSearchConditionMasterListFragment.FragmentFactory.newInstance(response, jobSearchConditionCategoryId, isResearch, showBanner)
            EventBus.getDefault().post(DetailRetrieveFragment.RetrievedFragmentEvent(fragment, null))
        }
    }
}
