/*
 * Fronts job offer use cases around one GalsaNexUseCase: recommendation and pickup fetches,
 * similar-search conditions, analytics tracking and job offer subscription. Both fetch methods
 * send the login access token, the app version taken from the job offer model's context and their
 * own parameters through that model's REST client. Subscription goes to a
 * JobOfferSubscriptionModel that is looked up lazily from the application component.
 */
package app.component

import analytics.AnalyticsEvent
import android.content.Context
import app.contracts.RecommendResponse
import app.contracts.SearchConditionsResponse
import app.usecase.delegate.GalsaNexUseCase
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import app.api.ApiCallAdapter
import request.JobofferRecommendRequestDto
import request.SimilarSearchRequest

class JobOfferFacade(context: Context) {

    val model = GalsaNexUseCase(context)

    /** 求人検索 (mJobSearchModel) とアクセストークンの窓口 */
    val repository by lazy { app.usecase.delegate.GalsaNexLoader(context) }

    fun fetchJobOffer(
        managementNo: String?,
        contractNo: String?,
        searchKey: String?,
        sortKey: String?,
        count: Int
    ): RecommendResponse {
        val use = model.jobOfferModel
        val token = model.mLoginStateModel.getAccessToken()
        // The lock on the job offer model lets only one recommend request run at a time for that
        // model. The token is read before the lock is taken.
        return synchronized(use) {
            val request = JobofferRecommendRequestDto()
            request.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(use.context))
            request.accessToken = token
            request.jobofferManagementNo = managementNo
            request.fetchCount = count
            // searchKey is sent as processCode and sortKey as pageId. fetchPickupJobOffer's
            // scenario and method are sent the same way.
            request.processCode = searchKey
            request.pageId = sortKey
            request.contractGenerationNo = contractNo
            use.restClient.recommend(request)
        }
    }

    fun fetchSimilarSearchConditions(keyword: String?, area: String?): SearchConditionsResponse {
        val use = model.jobOfferModel
        val token = model.mLoginStateModel.getAccessToken()
        val request = SimilarSearchRequest()
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(use.context))
        request.token = token
        request.keyword = keyword
        request.area = area
        val api = use.restClient
        // Unlike fetchJobOffer, this call builds a fresh Retrofit service each time and takes no
        // lock.
        val service = api.retrofit.create(JobofferRestService::class.java)
        val call = service.callSimilarJobofferSearchConditionGet(
            request.appVersion,
            request.token,
            request.keyword,
            request.area
        )
        return ApiCallAdapter<SearchConditionsResponse>().adapt(
            call,
            SearchConditionsResponse()
        )
    }

    fun trackMeasurement(measurement: AnalyticsEvent, map: HashMap<String, String>?) {
        val use = model.siteCatalystModel
        // Generic types are erased at runtime, so this cast never fails. The String map simply
        // reaches track typed as a map of Any values.
        @Suppress("UNCHECKED_CAST")
        use.track(measurement, map as HashMap<String, Any>?)
    }

    val mModel: GalsaNexUseCase
        get() = model

    /** マッチングのフィードバック回答済みの判定。 */
    val evaluateUseCase
        get() = model.matchingFeedback

    /** 書類の提出状況などを取得する側。 */
    val api: GalsaNexUseCase
        get() = model

    /**
     * Either cast throws ClassCastException if the application component or the provided model is
     * of another type. The lookup runs only on first use.
     */
    private val subscriptionModel by lazy {
        ((context.applicationContext as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent)
            .subscriptionProvider.get() as app.core.JobOfferSubscriptionModel
    }

    /** 求人への応募を送る (結果は JobOfferSubscriptionModel.eventFlow に流れる)。 */
    fun subscribeToJobOffer(
        jobOfferManagementNos: String, secondCode: String?, timestamp: Long, extra: String?, isSilent: Boolean,
        viewTransitionType: analytics.ViewTransitionType?, flag: Boolean, fromGalsaNex: Boolean
    ) = subscriptionModel.startJobOfferSubscription(
        jobOfferManagementNos, secondCode, null, timestamp, extra, isSilent, viewTransitionType, flag, fromGalsaNex
    )

    /** 応募の訴求に出すおすすめ求人 (ピックアップのシナリオ・方式を付けて)。 */
    fun fetchPickupJobOffer(
        jobofferManagementNo: String?, contractGenerationNo: String?, pickupScenario: String?, pickupMethod: String?, pickupCount: Int
    ): RecommendResponse = fetchJobOffer(jobofferManagementNo, contractGenerationNo, pickupScenario, pickupMethod, pickupCount)
}
