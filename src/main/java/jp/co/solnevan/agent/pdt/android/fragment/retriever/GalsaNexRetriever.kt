/*
 * Fetches one job offer detail, keyed by the management number and contract generation number from
 * the arguments. The data comes either from the config store cache or from a Retrofit call, and
 * the retriever asks over the EventBus for GalsaNexFragment to be opened with it. The object
 * registers on the bus in its constructor and stays registered until the owner calls unregister.
 * requestJobOffer stamps the request time and shows a loading indicator. It then enqueues the call
 * with a SaveJobSearchResultByKeyTask callback that is given that same timestamp. onEvent accepts
 * only a GalsaNex carrying it, and then reports token expiry, reports an error or opens the
 * detail. Pager mode switches each posted event to a variant tagged with currentFragmentId.
 */
package jp.co.solnevan.agent.pdt.android.fragment.retriever

import android.content.Context
import android.os.Bundle
import bookmark.BrowsingHistoryRequest
import app.core.ApiRepository
import app.core.AccessTokenStore
import app.core.SaveJobSearchResultByKeyTask
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import di.AppComponent
import di.ComponentHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.requests.GalsaNexByKeyRequest
import galsanex.ShowDetailFragmentRequestEvent
import galsanex.OnLoginTokenExpiredDetailEvent
import galsanex.OnRetrieveFailedDetailEvent
import app.reception.OnLoginTokenExpiredEvent
import event.ErrorMessageEvent
import event.LoadingIndicatorEvent
import helper.ActivityHelper

class GalsaNexRetriever(
    private val context: Context,
    componentHolder: ComponentHolder,
    arguments: Bundle?
) : DetailRetrieveFragment.Retriever() {
    /**
     * Overwritten by each requestJobOffer, so responses to earlier requests no longer match in
     * onEvent and are dropped.
     */
    private var requestTimeMillis: Long = 0L
    /**
     * Each argument is read lazily on first use. A missing bundle or key gives "", 0 or false.
     */
    private val jobofferManagementNo: String by lazy {
        arguments?.getString("jobofferManagementNo") ?: ""
    }
    private val contractGenerationNo: String by lazy {
        arguments?.getString("contractGenerationNo") ?: ""
    }
    private val sendDate: String by lazy { arguments?.getString("sendDate") ?: "" }
    private val folderTypeCode: String by lazy {
        arguments?.getString("ARG_KEY_INITIAL_FOLDER_TYPE_CODE") ?: ""
    }
    private val transitionFromListTag: String by lazy {
        arguments?.getString("transitionFromListTag") ?: ""
    }
    private val currentTabLayout: Int by lazy {
        arguments?.getInt("ARG_KEY_CURRENT_TAB_LAYOUT") ?: 0
    }
    private val currentFragmentId: String by lazy {
        arguments?.getString("ARG_KEY_CURRENT_FRAGMENT_ID") ?: ""
    }
    private val pagerMode: Boolean by lazy {
        arguments?.getBoolean("ARG_KEY_IS_PAGER") ?: false
    }
    private val isUnReadFlag: String by lazy {
        arguments?.getString("ARG_KEY_IS_UN_READ_FLAG") ?: ""
    }
    /**
     * Throws ClassCastException when componentHolder is not an AppComponent.
     */
    private val jobOfferModel: ApiRepository =
        (componentHolder as AppComponent).apiRepositoryProvider.get()
    private val loginStateModel: AccessTokenStore =
        (componentHolder as AppComponent).accessTokenStoreProvider.get()
    /**
     * Filled by loadFromCache and read by openCachedDetail. While it is null, openCachedDetail
     * does nothing.
     */
    private var response: GalsaNex? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun openCachedDetail() {
        response?.let { openDetail(it, true) }
    }

    override fun requestJobOffer() {
        requestTimeMillis = System.currentTimeMillis()
        val authUser = loginStateModel.getAccessToken()
        EventBus.getDefault()
            .post(LoadingIndicatorEvent().apply { this.fragmentId = currentFragmentId })
        val request = GalsaNexByKeyRequest()
        request.version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(jobOfferModel.context))
        request.accessToken = authUser
        request.jobofferManagementNo = jobofferManagementNo
        request.contractGenerationNo = contractGenerationNo
        // The callback gets a fresh, empty GalsaNex together with the request timestamp. The
        // timestamp is what lets onEvent match the result to this request.
        val callback = SaveJobSearchResultByKeyTask(
            jobOfferModel,
            GalsaNex(),
            requestTimeMillis,
            request,
            jobofferManagementNo,
            contractGenerationNo
        )
        // A service proxy is created on each call. enqueue returns immediately and the callback
        // runs when the call completes.
        jobOfferModel.restClient.retrofit.create(JobofferRestService::class.java)
            .callJobofferApi(
                request.version,
                request.accessToken,
                request.jobofferManagementNo,
                request.contractGenerationNo
            )
            .enqueue(callback)
    }

    override fun loadFromCache(): Boolean {
        // The cache key joins both numbers with an underscore: management number "12345" and
        // generation "2" give "12345_2". A null configStore leaves response null.
        response = jobOfferModel.configStore?.get2(jobofferManagementNo + "_" + contractGenerationNo)
        // True only when a cached entry exists and passes isSuccess. A missing entry gives false.
        return response?.let { ActivityHelper.isSuccess(it) } ?: false
    }

    override fun unregister() {
        EventBus.getDefault().unregister(this@GalsaNexRetriever)
    }

    fun isPagerMode(): Boolean = this.pagerMode

    /**
     * Builds the detail fragment with the stored arguments and the cached flag. In pager mode it
     * posts ShowDetailFragmentRequestEvent tagged with currentFragmentId, so the owning page shows
     * it. Otherwise it posts OpenFragmentEvent. Both events use the tag
     * "jobofferdetailfragmenttag".
     */
    fun openDetail(responseDto: GalsaNex, isCachedData: Boolean) {
        val f = GalsaNexFragment.ArgsBuilder.newInstance(
            responseDto,
            jobofferManagementNo,
            contractGenerationNo,
            sendDate,
            isCachedData,
            null,
            false,
            folderTypeCode,
            transitionFromListTag,
            currentTabLayout,
            true,
            "",
            false,
            isPagerMode(),
            isUnReadFlag,
            BrowsingHistoryRequest.JOB_OFFER
        )

        if (isPagerMode()) {
            EventBus.getDefault().post(
                ShowDetailFragmentRequestEvent(
                    f,
                    "jobofferdetailfragmenttag",
                    currentFragmentId
                )
            )
        } else {
            EventBus.getDefault().post(
                DetailRetrieveFragment.OpenFragmentEvent(
                    f,
                    "jobofferdetailfragmenttag"
                )
            )
        }
    }

    /**
     * Runs on whatever thread posts the response. Every GalsaNex posted on the bus arrives
     * here, hence the timestamp check.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(responseDto: GalsaNex) {
        // For example, if requestTimeMillis is 5000, a GalsaNex stamped 4000 from an older request
        // returns here unhandled.
        if (requestTimeMillis != responseDto.timestamp) {
            return
        }

        // Token expiry is checked before general success, so an expired token is reported as a
        // login event rather than as an error message.
        if (ActivityHelper.isTokenExpired(responseDto)) {
            // トークン期限切れの場合はイベントを通知
            if (isPagerMode()) {
                EventBus.getDefault().post(
                    OnLoginTokenExpiredDetailEvent(
                        OnLoginTokenExpiredEvent(responseDto),
                        currentFragmentId
                    )
                )
            } else {
                EventBus.getDefault().post(OnLoginTokenExpiredEvent(responseDto))
            }

            return
        }

        // The error text falls back to the default internal-error string, and orEmpty turns a null
        // message into "".
        if (!ActivityHelper.isSuccess(responseDto)) {
            if (isPagerMode()) {
                EventBus.getDefault().post(
                    OnRetrieveFailedDetailEvent(
                        ErrorMessageEvent(
                            ActivityHelper.createErrorMessage(
                                context,
                                responseDto,
                                context.getString(R.string.message_api_default_error_internal)
                            ).orEmpty()
                        ),
                        currentFragmentId
                    )
                )
            } else {
                EventBus.getDefault().post(
                    ErrorMessageEvent(
                        ActivityHelper.createErrorMessage(
                            context,
                            responseDto,
                            context.getString(R.string.message_api_default_error_internal)
                        ).orEmpty()
                    )
                )
            }
            return
        }

        // Only a current, successful response reaches here, and it opens with isCachedData false.
        openDetail(responseDto, false)
    }
}
