/*
 * In init, takes the app-wide models this use case needs from the application's DI component, and
 * creates context-bound repositories and preference helpers lazily. Submission status comes in two
 * steps: the cache repository first fetches the submission status, and on success the career sheet
 * and image registration statuses are read and combined through CareerSheetChecker. Many members
 * only alias the same instances under other names. The subscription model is looked up in the
 * component on every read, while the non-applied and job search models are looked up once, on
 * first read.
 */
package app.usecase.delegate

import android.app.Activity
import android.content.Context
import app.contracts.BaseResponse
import app.core.AnalyticsTracker
import app.core.BrowsingHistoryModel
import app.core.WorkCareerRepository
import app.core.ApiRepository
import app.core.AccessTokenStore
import app.core.AnalyticsManager
import app.core.CareerSheetRepository
import app.core.AuthModel
import app.joboffer.mapping.CareerSheetChecker
import app.preference.JobOfferBrowseCountPreferenceHelper
import app.preference.MatchingFeedbackPreferenceHelper
import app.repository.AppCacheRepository
import app.repository.JobSearchSegmentRepository
import app.text3.Result
import bookmark.JobOfferCheckResult
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * This class managed for initialize GalsaNexUseCase DI
 */
class GalsaNexUseCase(context: Context) {

    /**
     * For siteCatalystRepository
     */
    private val mainRepository by lazy { JobSearchSegmentRepository(context) }

    /**
     * For jobOfferRepository
     */
    private val jobOfferRepository: AppCacheRepository by lazy { AppCacheRepository(context) }

    /**
     * resumeRepositoryLazy hands out this same helper, so forcing either one creates it only once.
     */
    private val jobOfferBrowseCountPreferenceHelper by lazy { JobOfferBrowseCountPreferenceHelper(context) }
    val resumeRepositoryLazy: Lazy<JobOfferBrowseCountPreferenceHelper> = lazy { jobOfferBrowseCountPreferenceHelper }

    private val matchingFeedbackPreferenceHelper by lazy { MatchingFeedbackPreferenceHelper(context) }

    /**
     * For siteCatalystModel
     */
    val siteCatalystModel: AnalyticsTracker

    /**
     * For mLoginStateModel
     */
    lateinit var mLoginStateModel: AccessTokenStore

    /**
     * For userModel
     */
    val userModel: AuthModel

    /**
     * For submissionModel
     */
    val submissionModel: CareerSheetRepository

    /**
     * For careerModel
     */
    val careerModel: WorkCareerRepository

    /**
     * For mDorderiaModel
     */
    lateinit var mDorderiaModel: AnalyticsManager

    /**
     * For jobOfferModel
     */
    val jobOfferModel: ApiRepository

    /**
     * For sharedStateModel
     */
    internal val sharedStateModel: BrowsingHistoryModel

    init {
        // The context must be an Activity, whose application is used, or the application object
        // itself. Any other Context fails the cast with ClassCastException.
        val pDTApplication = if (context is Activity) {
            context.application as PDTApplication
        } else {
            context as PDTApplication
        }
        // Each eager model below is taken from the component once, at construction. Whether a
        // provider returns a shared instance is decided by the component.
        val appComponent = pDTApplication.applicationComponent
        siteCatalystModel = appComponent.siteCatalystModelProvider.get()
        // mLoginStateModel and mDorderiaModel are lateinit but are always assigned here, so after
        // construction they are never uninitialized.
        mLoginStateModel = appComponent.accessTokenStoreProvider.get()
        userModel = appComponent.authModelProvider.get()
        submissionModel = appComponent.careerSheetRepositoryProvider.get()
        careerModel = appComponent.workCareerRepositoryProvider.get()
        mDorderiaModel = appComponent.dorderiaModelProvider.get()
        jobOfferModel = appComponent.jobOfferModelProvider.get()
        sharedStateModel = appComponent.browsingHistoryModelProvider.get()
    }

    /**
     * Fetch the job offer ID.
     * @return Job offer ID.
     */
    fun getJobOfferId(): String? = mainRepository.getSegment2()?.jsno

    /**
     * Fetch CS and resume submission status.
     * @return resume submission status.
     */
    suspend fun fetchResumeSubmissionStatus(): Result<JobOfferCheckResult?, List<BaseResponse?>> {

        // Only success or failure of this fetch matters. The success value is ignored, and the
        // returned status is rebuilt from the separate career sheet and image calls.
        val SubmissionStatusResult =
            jobOfferRepository.fetchResumeSubmissionStatus()

        return when (SubmissionStatusResult) {
            is Result.Success -> {
                // fetch status value on success.
                val resumeSubmissionStatus = getResumeSubmissionStatus()
                // This can be Success(null) when either follow-up status is missing, so callers
                // must handle a null payload even on success.
                Result.Success(resumeSubmissionStatus)
            }
            is Result.Error -> {
                // error handling.
                Result.Error(SubmissionStatusResult.value)
            }
        }
    }

    /**
     * Condition resume submission status result.
     * @return resume submission status result, or null if either status could not be fetched.
     */
    suspend fun getResumeSubmissionStatus(): JobOfferCheckResult? {

        // Stays null unless both statuses below are non-null.
        var jobApplyCheck: JobOfferCheckResult? = null
        var careerSheetResult = jobOfferRepository.fetchCareerSheetSubmissionStatus()
        var photoDataResult = jobOfferRepository.fetchImageRegistrationStatus()

        // Each checker call takes both results. For example, a career sheet result with a null
        // image result returns null.
        if(careerSheetResult != null && photoDataResult != null) {
            var isCareerSheetSubmitted =
                CareerSheetChecker.isSubmittedCareerSheet(careerSheetResult, photoDataResult)
            var isResumeSubmitted =
                CareerSheetChecker.isSubmittedResume(careerSheetResult, photoDataResult)

            jobApplyCheck =
                JobOfferCheckResult(isCareerSheetSubmitted, isResumeSubmitted)
        }
        return jobApplyCheck
    }

    /**
     * Reads the same lateinit field as getLoginStateModel().
     */
    val loginStateModel: AccessTokenStore
        get() = mLoginStateModel

    /**
     * The JvmName keeps this function's JVM signature from clashing with the loginStateModel
     * property getter.
     */
    @JvmName("loginStateModelOf")
    fun getLoginStateModel(): AccessTokenStore = mLoginStateModel

    /** 応募 (申込み) の送信 (アプリで 1 つ)。 */
    val mJobOfferSubscriptionModel: app.core.JobOfferSubscriptionModel
        get() = ((jobOfferModel.context.applicationContext as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent)
            .subscriptionProvider.get() as app.core.JobOfferSubscriptionModel

    /** 閲覧履歴。 */
    val mGalsaNexBrowsingHistoryModel: app.core.BrowsingHistoryModel
        get() = sharedStateModel

    /**
     * The first read creates the lazily built preference helper.
     */
    val matchingFeedback: MatchingFeedbackPreferenceHelper
        get() = matchingFeedbackPreferenceHelper

    /** 応募見送りの送信 (アプリで 1 つ)。 */
    val mJobOfferNonAppliedModel: app.core.JobOfferNonAppliedModel by lazy {
        (context.applicationContext as PDTApplication).applicationComponent.karteDataProvider.get() as app.core.JobOfferNonAppliedModel
    }

    /** 書類 (職務経歴書・履歴書) の提出状況。取得できなければ null。 */
    suspend fun checkJobOffer(): JobOfferCheckResult? = getResumeSubmissionStatus()

    /**
     * Performs the same call as fetchResumeSubmissionStatus, under another name.
     */
    suspend fun fetchResumeSubmissionData() = fetchResumeSubmissionStatus()

    /**
     * Wraps the lazily made mainRepository, so forcing either one creates a single
     * JobSearchSegmentRepository.
     */
    val segmentRepository: Lazy<JobSearchSegmentRepository> = lazy { mainRepository }

    /** 求人検索 (検索結果・おすすめ求人のフォルダ移動)。 */
    val mJobSearchModel: app.core.JobSearchRepository by lazy {
        (context.applicationContext as PDTApplication).applicationComponent.jobSearchModelProvider.get()
    }

    /** 求人一覧 (求人のフォルダ移動)。 */
    val mJobofferModel: ApiRepository
        get() = jobOfferModel

    /** 閲覧履歴を持つ求人 ID ([getJobOfferId])。 */
    val jobOfferId: String?
        @JvmName("jobOfferIdOf") get() = getJobOfferId()
}
