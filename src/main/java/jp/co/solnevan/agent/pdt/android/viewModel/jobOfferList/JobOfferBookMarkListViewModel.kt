/*
 * Backs the bookmarked job offer list screen by launching coroutines on viewModelScope and
 * reporting results through BookMarkCallback or the fragment. The list reload runs
 * BookMarkListCoroutine on the IO dispatcher, the matching labels go through
 * MatchingLabelInfoCoroutine, and folder moves go through moveFolder with two lambdas that call
 * back into the fragment. The banner path first checks a close date kept in preferences. It then
 * fetches three responses in parallel and ends in at most one of onScoutNoticeError, onNoBanner or
 * onBannerReady.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.core.CareerSheetRepository
import app.databinding.FragmentJobOfferPostListBinding
import app.contracts.BaseResponse
import app.usecase.delegate.BookmarkRequestSender
import app.core.ApiRepository
import app.contracts.ImageListResponse as ImageListResponseDto
import app.contracts.SearchConditionResponse as JobOfferResponseDto
import app.contracts.SearchConditionResponse as JobSearchSegmentResponseDto
import app.contracts.CareerSheetStatusResponse as ResumeSubmissionSearchResultResponseDto
import jp.co.solnevan.agent.pdt.android.PDTApplication
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preference.PdtJobOfferBookmarkPreferenceHelper
import app.repository.JobSearchSegmentRepository
import app.net.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 求人お気に入りリスト 画面
 */
class JobOfferBookMarkListViewModel(application: Application) : JobOfferListViewModel(application) {

    /**
     * Implemented by the screen to receive results, since the fragment is passed wherever a
     * BookMarkCallback is expected; for the banner, a run that is suppressed or gets a null
     * segment calls none of these methods.
     */
    interface BookMarkCallback {
        fun onSegmentUpdated(callBack: JobOfferResponseDto)

        fun onResumeSubmissionStatus(result: ApiRepository.TaggedResponse)

        fun onScoutNotice(response: BaseResponse)

        fun showMessage(message: String)

        fun showErrorMessage(message: String)

        fun onNavigateToScout(result: BookmarkRequestSender.MatchingLabelResult)
        /**
         * Called only when all three banner responses are error-free and report no data.
         */
        fun onBannerReady(data: ShowJobOfferListBookMarkScoutInformationBanner)

        fun onBannerHidden()
        fun onNoBanner()

        fun onResumeSubmissionError(result: ApiRepository.TaggedResponse)
        fun onScoutNoticeError(response: BaseResponse)
    }

    var binding: FragmentJobOfferPostListBinding? = null

    override fun getListType(): String {
        return "1"
    }

    /**
     * 読み込み中かどうか
     */
    val isLoading = AtomicBoolean(false)

    /**
     * お気に入り一覧を取り直す（page ページ目、folderType のフォルダ、requestTime は要求時刻、mode は更新のタグ）。
     * 要求は IO で送り、結果は callBack に返す。
     */
    fun refreshList(context: Context, page: Int, folderType: String, requestTime: Long, mode: String, callBack: BookMarkCallback) {
        // The whole coroutine object, including its invoke, starts on an IO thread rather than the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            with(BookMarkListCoroutine(context, page, folderType, requestTime, mode, this@JobOfferBookMarkListViewModel, callBack)) {
                invoke()
            }
        }
    }

    /** スカウトのお知らせ（バナー）を取り直す */
    fun refreshFolderList(context: Context, callBack: JobOfferBookMarkListFragment) {
        // Passing the fragment here means it is the callback that receives the banner outcome.
        loadScoutInformationBanner(context, callBack)
    }

    /** マッチングのラベル一覧を取り、マッチングバナーを出すかを callBack に返す */
    fun addClipFolderList(context: Context, callBack: BookMarkCallback) {
        viewModelScope.launch {
            // Runs on viewModelScope's default main dispatcher and hands the launched scope to the
            // coroutine so its work is tied to the ViewModel's lifetime.
            MatchingLabelInfoCoroutine(callBack, context, this@JobOfferBookMarkListViewModel).invokeSuspend(this)
        }
    }

    /** お気に入りを解除した求人のフォルダ移動を送り、結果で一覧の行を更新する（失敗したら行を戻す） */
    fun openQuestionLink(context: Context, jobOfferManagementNo: String, folderTypeCode: String, fragment: JobOfferBookMarkListFragment) {
        // The first lambda forwards its argument, together with the management number, to the
        // fragment's row update; the second passes only the management number to
        // onBookmarkRestored.
        moveFolder(context, jobOfferManagementNo, folderTypeCode,
            { fragment.onJobOfferUpdated(jobOfferManagementNo, it) },
            { fragment.onBookmarkRestored(jobOfferManagementNo) })
    }

    fun loadScoutInformationBanner(context: Context, callBack: JobOfferBookMarkListFragment) {
        // getScoutInformationBannerEvent launches its own coroutine, so this returns without
        // waiting for any banner result.
        viewModelScope.launch {
            getScoutInformationBannerEvent(context, callBack)
        }
    }

    /**
     * スカウトのお知らせを取得します
     */
    fun getScoutInformationBannerEvent(context: Context, callBack: BookMarkCallback){
        viewModelScope.launch {
            // 求人お気に入りリスト 再表示条件にあてはまるか
            val stringUtil = PdtJobOfferBookmarkPreferenceHelper(context).preferences
            // A missing key means the banner was never closed, so the date check is skipped and
            // the fetch goes ahead.
            val scoutInformationBannerCloseDate = stringUtil.getString("scoutInformationBannerCloseDate", null)
            if (scoutInformationBannerCloseDate != null) {
                // ユーザーの再表示可能日の比較
                val today = DateUtils.truncateToDay(Calendar.getInstance().time)
                // The stored close date is read in the same year/month/day form; a string that
                // does not parse leaves closeDate null.
                val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                var closeDate: Date? = null
                try {
                    closeDate = sdf.parse(scoutInformationBannerCloseDate)
                } catch (_: ParseException) {
                }

                // Both today and the close date are cut to the day, so time of day never affects
                // the comparison. A banner closed today stays hidden, while one closed on any
                // other day is fetched again.
                closeDate = DateUtils.truncateToDay(closeDate)
                // 閉じた日が解析できない場合、または今日の場合、処理を終了する
                if (closeDate == null || today.compareTo(closeDate) == 0) return@launch
            }

            // 各APIを呼び出して情報を取得
            lateinit var jobSearchSegmentTask: Deferred<JobSearchSegmentResponseDto?>
            lateinit var registrationStatusTask: Deferred<ResumeSubmissionSearchResultResponseDto>
            lateinit var imageRegistrationStatusTask: Deferred<ImageListResponseDto>
            // The application context must be a PDTApplication for this cast to succeed.
            val component = (context.applicationContext as PDTApplication).applicationComponent
            // One token is read up front and shared by both career sheet requests.
            val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
            // The three async blocks run concurrently, and withContext returns only after all its
            // children finish, so the awaits below do not suspend for long.
            withContext(Dispatchers.IO) {
                jobSearchSegmentTask = async {
                    // The context must be an Activity here, or the cast throws.
                    val response = JobSearchSegmentRepository(context as Activity).fetchSegment()
                    response
                }

                registrationStatusTask = async {
                    component.careerSheetRepositoryProvider.get().getResumeSubmissionStatus(0L, accessToken)
                }

                imageRegistrationStatusTask = async {
                    component.careerSheetRepositoryProvider.get().getImageRegistrationStatus(0L, accessToken)
                }
            }

            // A null segment response ends the run without calling back.
            val jobSearchSegmentResponseDto = jobSearchSegmentTask.await() ?: return@launch
            val resumeSubmissionStatusResponseDto = registrationStatusTask.await()
            val imageRegistrationStatusResponseDto = imageRegistrationStatusTask.await()

            val responseDtoList = listOf<BaseResponse>(jobSearchSegmentResponseDto, resumeSubmissionStatusResponseDto, imageRegistrationStatusResponseDto)
            // find returns the first error in list order: segment, then resume submission, then
            // image, so only that response is reported.
            val errorResponseDto = responseDtoList.find { ActivityHelper.hasError(it) }
            if (errorResponseDto != null) {
                callBack.onScoutNoticeError(errorResponseDto)
                return@launch
            }

            // すべてのレスポンスがデータなしの場合のみバナーを表示する
            val isAllNoData = responseDtoList.all { ActivityHelper.isNoData(it) }
            // If even one response has data, for example the resume status while the other two are
            // empty, onNoBanner is called instead.
            if (!isAllNoData) {
                callBack.onNoBanner()
                return@launch
            }

            // The raw responses are passed as they are, leaving the banner contents to the
            // receiver.
            callBack.onBannerReady(
                ShowJobOfferListBookMarkScoutInformationBanner(
                    resumeSubmissionStatusResponseDto,
                    imageRegistrationStatusResponseDto,
                    jobSearchSegmentResponseDto,
                )
            )
        }
    }



    class State()

    class Holder()

    /**
     * マッチングバナーを隠すイベント (確定済みの管理番号リストを保存した後)
     */
    class MatchingBannerHideEvent()

    /**
     * バナー表示に必要な生データ
     */
    data class ShowJobOfferListBookMarkScoutInformationBanner(
        val resumeSubmissionStatusResponseDto: ResumeSubmissionSearchResultResponseDto,
        val imageRegistrationStatusResponseDto: ImageListResponseDto,
        val jobSearchSegmentResponseDto: JobSearchSegmentResponseDto,
    )

    companion object {
    }
}
