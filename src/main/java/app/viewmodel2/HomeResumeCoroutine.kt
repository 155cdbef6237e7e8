/*
 * Refreshes the home screen's state when it resumes by running seven independent fetches at the
 * same time. Each fetch is a small class whose invokeSuspend reads the view model's firstApi
 * controller and access token, then wraps the response with a status from FetchResult.statusOf.
 * HomeResumeCoroutine starts them all with async and feeds five of the results into
 * Holders.instance through one-shot Observables. It then checks every result with
 * HomeViewModel.handleForbidden and stops at the first one judged forbidden. Only when none is
 * forbidden does it run the experiment-gated LINDA fetch, copy each SUCCESS payload into a view
 * model field, and post a sticky ComponentHolder and a RefreshEvent on the default EventBus.
 */
package app.viewmodel2

import experiment.ExperimentConfig
import app.config.Holders
import app.contracts.ApplicationStatusResponse
import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import app.contracts.InterviewInfo
import app.contracts.JobseekerInfo
import app.contracts.RecommendSettingsResponse
import app.contracts.SearchConditionResponse
import app.config.ResultHandler
import app.holder.ComponentHolder
import app.init.AnalyticsCallback
import app.presenter.ResponseConsumer
import app.reception.TopTabsCallbacks
import app.jobOffer.JobOfferTask
import app.net.DateUtils
import app.net.StringUtils
import app.api.ApiCallAdapter
import app.usecase.delegate.FetchResult
import io.reactivex.rxjava3.core.Observable
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * [HomeViewModel] のメインページ復帰時に走るコルーチン。
 * 各種 fetch 結果を HomeViewModel のフィールドに反映する。
 */
class HomeResumeCoroutine(private val viewModel: HomeViewModel) {

    /**
     * Returns Unit on every path, including the early exits. loadingFlag is reset to false at the
     * start and set back to true only after every checked result passed handleForbidden, so any
     * early return leaves it false.
     */
    suspend fun invokeSuspend(scope: CoroutineScope): Any? {
        val vm = viewModel

        vm.initialized = true
        vm.loadingFlag = false

        // All seven fetches start here before any await, so they run concurrently in the caller's
        // scope. Awaiting the same Deferred again below returns the same completed result rather
        // than fetching again. An exception thrown inside a fetcher is rethrown at that Deferred's
        // first await.
        val deferredCaInterview =
            scope.async { CaInterviewInfoFetcher(vm).invokeSuspend() }
        val deferredJobSeeker =
            scope.async { JobSeekerFetcher(vm).invokeSuspend() }
        val deferredWishList =
            scope.async { WishListFetcher(vm).invokeSuspend() }
        val deferredResumeSubmission =
            scope.async { ResumeSubmissionStatusFetcher(vm).invokeSuspend() }
        val deferredImageRegistration =
            scope.async { ImageRegistrationStateFetcher(vm).invokeSuspend() }
        val deferredDashBoard =
            scope.async { DashBoardFetcher(vm).invokeSuspend() }
        val deferredJobSearchSegment =
            scope.async { JobSearchSegmentFetcher(vm).invokeSuspend() }

        // These subscriptions all run before any forbidden check, so their effects on this shared
        // holder happen even when the method later returns early.
        val errors = Holders.instance

        val wishOutcome = deferredWishList.await()
        // Observable.just with no scheduler emits synchronously, so accept runs on this coroutine
        // before the next await starts.
        Observable.just(wishOutcome.data).subscribe(
            ResultHandler(0, errors)::accept
        )

        val resumeOutcome = deferredResumeSubmission.await()
        // Only responses whose errorType is 200 or 403 replace errors.settingsHolder. Any other
        // value leaves the previous holder in place.
        Observable.just(resumeOutcome.data).subscribe(
            { if (it.errorType == 200 || it.errorType == 403) errors.settingsHolder = it }
        )

        val imageOutcome = deferredImageRegistration.await()
        Observable.just(imageOutcome.data).subscribe(
            TopTabsCallbacks(errors)::accept
        )

        val dashBoardOutcome = deferredDashBoard.await()
        Observable.just(dashBoardOutcome.data).subscribe(
            ResponseConsumer(3, errors)::accept
        )

        val caInterviewOutcome = deferredCaInterview.await()
        // When CaInterviewInfoFetcher returned NOT_RUN, this data is the earlier jobOfferEndpoint,
        // not a fresh response.
        Observable.just(caInterviewOutcome.data).subscribe(
            AnalyticsCallback(errors)::accept
        )

        // handleForbidden が true を返した結果があれば以降の処理を中断する。
        val caInterviewOutcome2 = deferredCaInterview.await()
        // The checks run in a fixed order: CA interview, job seeker, wish list, resume, image,
        // dashboard, segment. The first forbidden result in that order is the one handled. Later
        // Deferreds are then neither checked nor cancelled, and no field or event below is
        // updated.
        if (HomeViewModel.handleForbidden(vm, caInterviewOutcome2.status, caInterviewOutcome2.data)) {
            return Unit
        }

        val jobSeekerOutcome2 = deferredJobSeeker.await()
        if (HomeViewModel.handleForbidden(vm, jobSeekerOutcome2.status, jobSeekerOutcome2.data)) {
            return Unit
        }

        val wishOutcome2 = deferredWishList.await()
        if (HomeViewModel.handleForbidden(vm, wishOutcome2.status, wishOutcome2.data)) {
            return Unit
        }

        val resumeOutcome2 = deferredResumeSubmission.await()
        if (HomeViewModel.handleForbidden(vm, resumeOutcome2.status, resumeOutcome2.data)) {
            return Unit
        }

        val imageOutcome2 = deferredImageRegistration.await()
        if (HomeViewModel.handleForbidden(vm, imageOutcome2.status, imageOutcome2.data)) {
            return Unit
        }

        val dashOutcome2 = deferredDashBoard.await()
        if (HomeViewModel.handleForbidden(vm, dashOutcome2.status, dashOutcome2.data)) {
            return Unit
        }

        val segmentOutcome2 = deferredJobSearchSegment.await()
        if (HomeViewModel.handleForbidden(vm, segmentOutcome2.status, segmentOutcome2.data)) {
            return Unit
        }

        // Any value other than the two listed strings falls to group Z. Only group B changes the
        // behaviour below.
        val experiment = ExperimentConfig.get("081_INTERVIEW_APPT")
        val group = when (experiment) {
            "081_INTERVIEW_APPT_A_ORIGINAL" -> AbTestConfig.ExperimentGroup.A
            "081_INTERVIEW_APPT_B_LINDA" -> AbTestConfig.ExperimentGroup.B
            else -> AbTestConfig.ExperimentGroup.Z
        }

        // B 群の場合のみ LINDA 面談情報を取得する。
        if (group == AbTestConfig.ExperimentGroup.B) {
            // This fetch is started and then awaited at once, so it runs after the seven fetches
            // above have finished rather than alongside them. A forbidden result here also returns
            // before loadingFlag is set.
            val deferredLindaInterview =
                scope.async { LindaInterviewFetcher(vm).invokeSuspend() }
            val lindaOutcome = deferredLindaInterview.await()
            if (HomeViewModel.handleForbidden(vm, lindaOutcome.status, lindaOutcome.data)) {
                return Unit
            }
            if (lindaOutcome.status == FetchResult.ResultStatus.SUCCESS) {
                vm.jobListEndpoint = lindaOutcome.data
            }
        }

        vm.loadingFlag = true

        // Each field below is overwritten only on SUCCESS. For any other status, including
        // NOT_RUN, the field keeps whatever an earlier resume left there.
        val caInterviewOutcome3 = deferredCaInterview.await()
        if (caInterviewOutcome3.status == FetchResult.ResultStatus.SUCCESS) {
            vm.jobOfferEndpoint = caInterviewOutcome3.data
        }

        val jobSeekerOutcome = deferredJobSeeker.await()
        if (jobSeekerOutcome.status == FetchResult.ResultStatus.SUCCESS) {
            val seeker = jobSeekerOutcome.data
            // settingsEndpoint is replaced only when jobseekerNo is non-empty. The background
            // JobOfferTask receives the whole outcome and is started before this assignment.
            if (StringUtils.isNotEmpty(seeker.jobseekerNo)) {
                // The task runs on a new plain thread outside the coroutine scope, so the scope's
                // cancellation does not stop it. It receives vm while the assignments that follow
                // are still being made.
                Thread(
                    JobOfferTask(
                        3,
                        jobSeekerOutcome,
                        vm
                    )
                ).start()
                vm.settingsEndpoint = seeker
            }
        }

        // The wish list result is awaited but not stored. It reaches only ResultHandler and
        // handleForbidden above.
        deferredWishList.await()

        val resumeOutcome3 = deferredResumeSubmission.await()
        if (resumeOutcome3.status == FetchResult.ResultStatus.SUCCESS) {
            vm.browsingHistoryEndpoint = resumeOutcome3.data
        }

        val imageOutcome3 = deferredImageRegistration.await()
        if (imageOutcome3.status == FetchResult.ResultStatus.SUCCESS) {
            vm.bookmarkEndpoint = imageOutcome3.data
        }

        val dashOutcome = deferredDashBoard.await()
        if (dashOutcome.status == FetchResult.ResultStatus.SUCCESS) {
            vm.folderEndpoint = dashOutcome.data
        }

        val segmentOutcome = deferredJobSearchSegment.await()
        if (segmentOutcome.status == FetchResult.ResultStatus.SUCCESS) {
            // segmentVisibility takes the whole SearchConditionResponse. The same object is also
            // handed to the search controller, wrapped with three nulls.
            vm.segmentVisibility = segmentOutcome.data
            val searchController = vm.searchConditionController
            searchController.applySearchSegment(
                JobSearchConditionSegmentAndMasterData(
                    segmentOutcome.data,
                    null,
                    null,
                    null
                )
            )
        }

        // The event is sticky, so subscribers that register later still receive the last
        // ComponentHolder. Its three fields may carry values from an earlier resume when the
        // matching fetch did not succeed. RefreshEvent is posted non-sticky afterwards, so only
        // current subscribers receive it.
        EventBus.getDefault().postSticky(
            ComponentHolder(
                1,
                vm.segmentVisibility,
                vm.folderEndpoint,
                vm.settingsEndpoint
            )
        )
        EventBus.getDefault().post(HomeViewModel.RefreshEvent())

        return Unit
    }
}

/** CA 面談情報を取得するフェッチコルーチンタスク。 */
class CaInterviewInfoFetcher(private val viewModel: HomeViewModel) {

    /**
     * The network is skipped only when a previous jobOfferEndpoint exists, its
     * caInterviewInputDispFlg is not "1", and its firstInterviewDate is missing, unparseable or
     * before today. A skip returns NOT_RUN together with that previous response. In every other
     * case, including a null jobOfferEndpoint, fetchInfo is called with the current access token.
     */
    suspend fun invokeSuspend(): FetchResult.CaInterviewResult {
        val jobOfferResponse = viewModel.jobOfferEndpoint
        val component = viewModel.firstApi.controller

        // フラグが "1" でなく、面談日が今日以降でない場合は取得しない。
        if (jobOfferResponse != null) {
            if (!StringUtils.isEqual(jobOfferResponse.caInterviewInputDispFlg, "1")) {
                val settingEndArray = jobOfferResponse.firstInterviewDate
                var upcoming = false
                if (settingEndArray != null) {
                    try {
                        val today = DateUtils.trimTime(Date())
                        // The parser is lenient by default, so a month of 13 rolls into the next
                        // year instead of throwing. parse(String) also ignores any trailing text
                        // after a valid date.
                        val endDate = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                            .parse(settingEndArray)
                        // after() is false for the same instant, so today's date is left to the
                        // equality check below. That check compares exact instants, and it matches
                        // only if DateUtils.trimTime(Date()) equals the midnight the parser
                        // produces for a day-only string.
                        if (endDate != null && endDate.after(today)) {
                            upcoming = true
                        } else if (endDate == today) {
                            upcoming = true
                        }
                    } catch (e: ParseException) {
                        // 解析に失敗した場合は無視する。
                    }
                }
                if (!upcoming) {
                    return FetchResult.CaInterviewResult(
                        FetchResult.ResultStatus.NOT_RUN,
                        jobOfferResponse
                    )
                }
            }
        }

        val caInterviewModel = component.mCaInterviewGetInfoModel
        val response: InterviewInfo = caInterviewModel.fetchInfo(
            component.getAccessTokenStore().getAccessToken()
        )
        return FetchResult.CaInterviewResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** ダッシュボード情報を取得するフェッチコルーチンタスク。 */
class DashBoardFetcher(private val viewModel: HomeViewModel) {

    /**
     * The dashboard is fetched unconditionally with the current access token. On SUCCESS the
     * coordinator stores the response in folderEndpoint.
     */
    suspend fun invokeSuspend(): FetchResult.DashBoardResult {
        val component = viewModel.firstApi.controller
        val dashBoardModel = component.mDashBoardModel
        val response: ApplicationStatusResponse = dashBoardModel.fetchDashboard(
            component.getAccessTokenStore().getAccessToken()
        )
        return FetchResult.DashBoardResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** 写真登録状態を取得するフェッチコルーチンタスク。 */
class ImageRegistrationStateFetcher(private val viewModel: HomeViewModel) {

    /**
     * Uses the same careerSheetModel and arguments pattern as ResumeSubmissionStatusFetcher,
     * passing 0L and the access token. A SUCCESS result becomes bookmarkEndpoint.
     */
    suspend fun invokeSuspend(): FetchResult.ImageRegistrationResult {
        val cacheWrapper = viewModel.firstApi.controller
        val careerSheetModel = cacheWrapper.careerSheetModel
        val loginStateModel = cacheWrapper.getAccessTokenStore()
        val response: ImageListResponse =
            careerSheetModel.getImageRegistrationStatus(0L, loginStateModel.getAccessToken())
        return FetchResult.ImageRegistrationResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** 求人 segment 情報を取得するフェッチコルーチンタスク。 */
class JobSearchSegmentFetcher(private val viewModel: HomeViewModel) {

    /**
     * Builds a Retrofit service proxy from the model's apiClient on every call and executes
     * callJobSearchSegmentApi through ApiCallAdapter. A new empty SearchConditionResponse is
     * passed as the adapter's second argument.
     */
    suspend fun invokeSuspend(): FetchResult.JobSearchSegmentResult {
        val component = viewModel.firstApi.controller
        val jobSearchModel = component.mJobSearchModel
        val accessToken = component.getAccessTokenStore().getAccessToken()

        // The app version comes from the model's context, as every request sends it.
        // JobSeekerFetcher builds its request the same way.
        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(jobSearchModel.context))

        val service = jobSearchModel.apiClient.retrofit.create(JobSearchRestService::class.java)
        val call: Call<SearchConditionResponse> =
            service.callJobSearchSegmentApi(version, accessToken)
        val response = ApiCallAdapter<SearchConditionResponse>().execute(
            call,
            SearchConditionResponse()
        )
        return FetchResult.JobSearchSegmentResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** 求職者情報を取得するフェッチコルーチンタスク。 */
class JobSeekerFetcher(private val viewModel: HomeViewModel) {

    /**
     * Mirrors JobSearchSegmentFetcher but uses the job offer model's restClient and
     * JobofferRestService. A SUCCESS result with a non-empty jobseekerNo starts JobOfferTask and
     * becomes settingsEndpoint.
     */
    suspend fun invokeSuspend(): FetchResult.JobSeekerResult {
        val component = viewModel.firstApi.controller
        val jobofferModel = component.mJobofferModel
        val accessToken = component.getAccessTokenStore().getAccessToken()

        val version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(jobofferModel.context))

        val service = jobofferModel.restClient.retrofit.create(JobofferRestService::class.java)
        val call: Call<JobseekerInfo> =
            service.callJobSeekerInfo(version, accessToken)
        val response = ApiCallAdapter<JobseekerInfo>().execute(call, JobseekerInfo())
        return FetchResult.JobSeekerResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** LINDA 面談情報を取得するフェッチコルーチンタスク。 */
class LindaInterviewFetcher(private val viewModel: HomeViewModel) {

    /**
     * Delegates wholly to firstApi.fetchInterviewInfo. This class is created only for experiment
     * group B, and a SUCCESS result becomes jobListEndpoint.
     */
    suspend fun invokeSuspend(): FetchResult.LindaInterviewResult {
        return viewModel.firstApi.fetchInterviewInfo()
    }
}

/** 職務経歴書の提出状況を取得するフェッチコルーチンタスク。 */
class ResumeSubmissionStatusFetcher(private val viewModel: HomeViewModel) {

    /**
     * A SUCCESS result is stored as browsingHistoryEndpoint. Separately, its data goes to the
     * Holders consumer, which keeps it only for errorType 200 or 403.
     */
    suspend fun invokeSuspend(): FetchResult.ResumeSubmissionResult {
        val cacheWrapper = viewModel.firstApi.controller
        val careerSheetModel = cacheWrapper.careerSheetModel
        val loginStateModel = cacheWrapper.getAccessTokenStore()
        val response: CareerSheetStatusResponse =
            careerSheetModel.getResumeSubmissionStatus(0L, loginStateModel.getAccessToken())
        return FetchResult.ResumeSubmissionResult(
            FetchResult.statusOf(response),
            response
        )
    }
}

/** キープ情報を取得するフェッチコルーチンタスク。 */
class WishListFetcher(private val viewModel: HomeViewModel) {

    /**
     * Fetches with the current access token. This is the only one of the seven fetches whose
     * payload is never assigned to a view model field.
     */
    suspend fun invokeSuspend(): FetchResult.WishListResult {
        val component = viewModel.firstApi.controller
        val wishListModel = component.mWishListModel
        val response: RecommendSettingsResponse =
            wishListModel.fetchWishList(component.getAccessTokenStore().getAccessToken())
        return FetchResult.WishListResult(
            FetchResult.statusOf(response),
            response
        )
    }
}
