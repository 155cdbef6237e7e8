/*
 * Gathers the repositories that home fetches use; each is resolved lazily from the app component
 * on first read and then kept for the life of this object. Fetch results are wrapped in Outcome
 * subclasses that pair a ResultStatus with the typed response. statusOf derives that status from a
 * BaseResponse.
 */
package app.usecase.delegate

import android.app.Activity
import app.api.ApiResult
import app.contracts.ApplicationStatusResponse
import app.contracts.BaseResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.contracts.InterviewInfo
import app.contracts.JobseekerInfo
import app.contracts.LindaInterviewResponse
import app.contracts.RecommendSettingsResponse
import app.contracts.SearchConditionResponse
import app.core.AnalyticsManager
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.CaInterviewRepository
import app.core.CareerSheetRepository
import app.core.DashboardRepository
import app.core.JobSearchRepository
import app.core.WishListRepository
import app.mail.PushNotificationSettings
import app.preference.TransitionToPostPreferenceHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import util.isSuccess
import util.isSystemError

/**
 * ホームの取得処理が使うリポジトリ（アプリのコンポーネントから取る）と、取得結果の型。
 */
class FetchResult(activity: Activity) {

    /** 追加応募の訴求の記録（transitionToPost） */
    val helperLazy: Lazy<TransitionToPostPreferenceHelper> = lazy(PreferenceHelperFactory(activity))
    /**
     * Returns the same Lazy, so both names share one helper instance.
     */
    val prefsHolder: Lazy<TransitionToPostPreferenceHelper> get() = helperLazy

    /**
     * Declared after helperLazy but only read inside lazy blocks, so it is set before any of them
     * runs.
     */
    private val component = (activity.application as PDTApplication).applicationComponent

    /**
     * The default lazy is synchronized, so concurrent first reads still resolve the provider only
     * once.
     */
    val mCaInterviewGetInfoModel: CaInterviewRepository by lazy { component.caInterviewRepositoryProvider.get() }
    /**
     * An alias that returns the same repository instance as mCaInterviewGetInfoModel.
     */
    val mLindaInterviewInfoModel: CaInterviewRepository get() = mCaInterviewGetInfoModel
    /**
     * The cast runs on first read and throws ClassCastException if the provider gives another
     * type; mWishListModel works the same way.
     */
    val mDashBoardModel: DashboardRepository by lazy { component.cacheConfigProvider.get() as DashboardRepository }
    val mWishListModel: WishListRepository by lazy { component.cacheSettingProvider.get() as WishListRepository }
    val careerSheetModel: CareerSheetRepository by lazy { component.careerSheetRepositoryProvider.get() }
    val mJobSearchModel: JobSearchRepository by lazy { component.jobSearchRepositoryProvider.get() }
    val mJobofferModel: ApiRepository by lazy { component.apiRepositoryProvider.get() }
    val dorderiaModel: AnalyticsManager by lazy { component.dorderiaModelProvider.get() }
    /** プッシュ通知設定の取得（ホームの再表示ごと） */
    val mSettingModel: SettingUseCaseImpl by lazy { SettingUseCaseImpl(activity) }

    /**
     * Not cached: the provider is asked again on every call.
     */
    fun getAccessTokenStore(): AccessTokenStore = component.accessTokenStoreProvider.get()

    /**
     * statusOf never returns NOT_RUN.
     */
    enum class ResultStatus { SUCCESS, ERROR, ERROR403, NOT_RUN }

    /**
     * data and dto both return response unchanged.
     */
    open class Outcome<T : BaseResponse>(val status: ResultStatus, val response: T) {
        val data: T get() = response
        val dto: T get() = response
    }

    class CaInterviewResult(status: ResultStatus, data: InterviewInfo) : Outcome<InterviewInfo>(status, data)
    class DashBoardResult(status: ResultStatus, data: ApplicationStatusResponse) : Outcome<ApplicationStatusResponse>(status, data)
    class ImageRegistrationResult(status: ResultStatus, data: ImageListResponse) : Outcome<ImageListResponse>(status, data)
    class JobSearchSegmentResult(status: ResultStatus, data: SearchConditionResponse) : Outcome<SearchConditionResponse>(status, data)
    class JobSeekerResult(status: ResultStatus, data: JobseekerInfo) : Outcome<JobseekerInfo>(status, data)
    class LindaInterviewResult(status: ResultStatus, data: LindaInterviewResponse) : Outcome<LindaInterviewResponse>(status, data)
    class ResumeSubmissionResult(status: ResultStatus, data: CareerSheetStatusResponse) : Outcome<CareerSheetStatusResponse>(status, data)
    /**
     * Not an Outcome: it wraps an ApiResult of push notification settings and has no ResultStatus.
     */
    class NoticeConfig(val result: ApiResult<PushNotificationSettings>)
    class WishListResult(status: ResultStatus, data: RecommendSettingsResponse) : Outcome<RecommendSettingsResponse>(status, data)

    /**
     * JvmStatic lets Java call these as static methods.
     */
    companion object {
        /** 403 は ERROR403、応答できたものは SUCCESS、それ以外は ERROR */
        @JvmStatic
        fun statusOf(response: BaseResponse): ResultStatus = when {
            // Checked before isSuccess, so a response that both functions accept is ERROR403.
            isSystemError(response) -> ResultStatus.ERROR403
            isSuccess(response) -> ResultStatus.SUCCESS
            else -> ResultStatus.ERROR
        }

        /**
         * Another name for statusOf; resolveStatus below is a third.
         */
        @JvmStatic
        fun resultStatus(response: BaseResponse): ResultStatus = statusOf(response)

        @JvmStatic
        fun resolveStatus(response: BaseResponse): ResultStatus = statusOf(response)
    }
}
