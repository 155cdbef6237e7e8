/*
 * Drives the posted-offer list screen. getJobOfferPostList runs a fixed chain of requests: an
 * initial search, an optional interview-info check, the interview-input flag, the scout-service
 * status, and then the list itself. It stops at the first step that reports an error or decides a
 * guidance screen should be shown, and reports through JobOfferPostListListener. The ViewModel
 * keeps filterState between those steps, saves the management numbers of loaded offers through the
 * TrackingSenderHolder created in onInitialize, and publishes stored search results in
 * jobOfferPostListLiveData. onInitialize must run before saveJobofferManagementNos, because that
 * use case is lateinit.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import android.app.Activity
import android.content.Context
import org.greenrobot.eventbus.EventBus
import experiment.ExperimentConfig
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.component.ContextServiceHolder
import app.component.InterviewInfoController
import app.component.ApplicationRequestFacade as JobOfferRequestSender
import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.component.TrackingSenderHolder
import app.contracts.BaseResponse
import app.contracts.LindaInterviewResponse
import app.contracts.InterviewInfo
import app.contracts.JobofferListResponse.JobofferItem
import app.databinding.FragmentJobOfferPostListBinding
import app.dto.ListItemState
import app.dto.JobOfferPostListItem
import app.core.ApiRepository
import app.net.StringUtils
import bookmark.JobOfferPostSearchResult
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.usecase.delegate.BookmarkRequestSender

/**
 * Each request is awaited before the next starts, and each response gets timestamp before it is
 * checked. For example, a first search with status ordinal 0 and jobofferCount 4 sets
 * skipGuidance, so steps 3 to 6 are skipped and step 7 loads the list; with a count of 0, the
 * guidance checks run.
 */
suspend fun JobOfferPostListViewModel.getJobOfferPostList(
    context: Context,
    listener: JobOfferPostListViewModel.JobOfferPostListListener,
    searchId: String,
    timestamp: Long,
    screenId: Int,
    pageId: String,
    fragmentId: String = "",
    fetchFlag: Boolean = false
) {
    // coroutineScope lets each return@coroutineScope end the whole function at once.
    coroutineScope {
        // trueの場合は案内画面のチェックを行わず案件一覧の取得へ進む
        var skipGuidance = false
        val requestSender = JobOfferRequestSender(context)
        val serviceHolder = ContextServiceHolder(context)

        //----------------------------
        // 1.検索Idを元に案件取得
        //----------------------------
        val getListAllEvent = async {
            // async followed immediately by await makes this an ordinary sequential call.
            requestSender.sendRequest(searchId, null, null)
        }.await()
        // 取得日時セット
        getListAllEvent.response.timestamp = timestamp

        //----------------------------
        // 2.取得結果を判定
        //----------------------------
        when (getListAllEvent.status.ordinal) {
            // Ordinal 0 skips guidance only when at least one offer was found, and ordinal 1
            // always skips it. Any ordinal above 2 leaves skipGuidance false, the same as 0 with
            // no offers.
            0 -> if (getListAllEvent.response.jobofferCount > 0) skipGuidance = true
            1 -> skipGuidance = true
            // Ordinal 2 is treated as an error: the response goes to onFilterChanged and nothing
            // else runs.
            2 -> {
                // NG: エラーの場合は通知して終了
                listener.onFilterChanged(getListAllEvent.response)
                return@coroutineScope
            }
        }

        //----------------------------
        // 3.案内画面の表示有無チェック
        //----------------------------
        if (!skipGuidance) {
            // Only the exact B string selects group B; any other value falls to A or Z, and both
            // of those skip the interview-info request.
            val abConfig = ExperimentConfig.getValue("081_INTERVIEW_APPT")
            val abGroup = when (abConfig) {
                "081_INTERVIEW_APPT_A_ORIGINAL" -> AbTestConfig.ExperimentGroup.A
                "081_INTERVIEW_APPT_B_LINDA" -> AbTestConfig.ExperimentGroup.B
                else -> AbTestConfig.ExperimentGroup.Z
            }
            if (abGroup == AbTestConfig.ExperimentGroup.B) {
                //--------------------------------------------------------
                // リンダ側画面表示有無チェック
                //--------------------------------------------------------
                val activity = context as Activity
                // context must be an Activity here; the cast throws ClassCastException otherwise.
                val response = InterviewInfoController(activity).fetchInterviewInfo()
                // filterState is stored before the error check so step 5 can read its
                // lindaInterviewUrl. Outside group B it keeps whatever an earlier call left.
                this@getJobOfferPostList.filterState = response.response
                if (ActivityHelper.isError(response.response)) {
                    // NG: エラーの場合は通知して終了
                    listener.onFilterChanged(response.response)
                    return@coroutineScope
                }
            }
        }

        //----------------------------
        // 4.面談日時登録の要求・入力画面フラグ確認
        //----------------------------
        if (!skipGuidance) {
            // The access token is read from the login state model at the moment of the call.
            val caInterviewGetInfoResponseDto = async {
                serviceHolder.service.userModel.fetchInfo(
                    serviceHolder.service.mLoginStateModel.getAccessToken()
                )
            }.await()
            // 取得日時セット
            caInterviewGetInfoResponseDto.timestamp = timestamp

            if (ActivityHelper.isError(caInterviewGetInfoResponseDto)) {
                // NG: エラーの場合
                listener.onFilterChanged(caInterviewGetInfoResponseDto)
                return@coroutineScope
            }
            // A non-success that is not an error does not stop the flow: it turns guidance off and
            // goes straight to the list.
            if (!ActivityHelper.isSuccess(caInterviewGetInfoResponseDto)) {
                // 正常終了でない場合は案内画面を表示せず一覧取得へ
                skipGuidance = true
            } else if (caInterviewGetInfoResponseDto.caInterviewInputDispFlg == "1") {
                //----------------------------
                // 5.面談日時登録の要求(要求フラグ=1の場合)
                //----------------------------
                listener.onSortChanged(caInterviewGetInfoResponseDto)
                //リジューム解析
                val register: HashMap<String, Any> = HashMap()
                // WebForm is chosen when filterState is null or has no lindaInterviewUrl; only a
                // stored URL gives LINDA.
                val vbase = if (this@getJobOfferPostList.filterState?.lindaInterviewUrl == null
                ) "WebForm"
                else "LINDA"
                register["&&c12"] = vbase
                val event: SetResumeSiteCatalystDataEvent =
                    SetResumeSiteCatalystDataEvent(
                        "0",
                        AnalyticsScreen.INTERVIEW_GUIDANCE,
                        register
                    )
                // After onSortChanged and this guidance event, the function returns without
                // loading the list.
                EventBus.getDefault().post(event)
                return@coroutineScope
            }
        }

        //----------------------------
        // 6.スカウトサービス利用有無をチェック
        //----------------------------
        if (!skipGuidance) {
            val resumeSubmissionStatusResponseDto = async {
                serviceHolder.service.jobOfferModel.getResumeSubmissionStatus(
                    -1L,
                    serviceHolder.service.mLoginStateModel.getAccessToken()
                )
            }.await()
            // 取得日時セット
            resumeSubmissionStatusResponseDto.timestamp = timestamp

            if (ActivityHelper.isError(resumeSubmissionStatusResponseDto)) {
                // NG: エラーの場合
                listener.onFilterChanged(resumeSubmissionStatusResponseDto)
                return@coroutineScope
            }
            // As in step 4, a non-error failure skips guidance instead of stopping.
            if (!ActivityHelper.isSuccess(resumeSubmissionStatusResponseDto)) {
                skipGuidance = true
            } else if (resumeSubmissionStatusResponseDto.scoutServiceUsedFlag == "0") {
                //----------------------------
                // 6.1.スカウトサービス利用無しの場合
                //----------------------------
                listener.onRefresh()
                // When the scout service is unused, the scout information event follows onRefresh
                // and the list is not loaded.
                val event: SetResumeSiteCatalystDataEvent =
                    SetResumeSiteCatalystDataEvent(
                        "0",
                        AnalyticsScreen.SCOUT_INFORMATION,
                        null
                    )
                EventBus.getDefault().post(event)
                return@coroutineScope
            }
        }

        //----------------------------
        // 7.案件一覧 取得
        //----------------------------
        val getListEvent = async {
            // screenId, pageId, fragmentId and fetchFlag pass through unchanged; fragmentId and
            // fetchFlag default to empty and false.
            requestSender.fetchRecord(screenId, searchId, timestamp, pageId, fragmentId, fetchFlag)
        }.await()
        // 取得日時セット
        getListEvent.response.timestamp = timestamp

        // An error here ends the function without posting the JOBOFFER_LIST event, unlike the
        // success and non-success outcomes below.
        if (ActivityHelper.isError(getListEvent.response)) {
            // NG: エラーの場合
            listener.onFilterChanged(getListEvent.response)
            return@coroutineScope
        }
        if (ActivityHelper.isSuccess(getListEvent.response)) {
            //----------------------------
            // 8.案件一覧 取得成功時
            //----------------------------
            val offerList = getListEvent.response.jobofferList
            // A success with a null list is reported like an empty one, through onItemSelected,
            // and nothing is saved.
            if (offerList == null) {
                listener.onItemSelected(getListEvent)
                //リジューム解析
                val event: SetResumeSiteCatalystDataEvent = SetResumeSiteCatalystDataEvent(
                    "0",
                    AnalyticsScreen.JOBOFFER_LIST,
                    null
                )
                EventBus.getDefault().post(event)
                return@coroutineScope
            }
            // Numbers are saved before the listener is called; with an empty list, nothing is
            // submitted.
            this@getJobOfferPostList.saveJobofferManagementNos(offerList)
            // A non-empty list goes to onItemDeleted, and an empty one goes to onItemSelected.
            if (offerList.size > 0) {
                listener.onItemDeleted(getListEvent)
            } else {
                listener.onItemSelected(getListEvent)
            }
            //リジューム解析
            val event: SetResumeSiteCatalystDataEvent = SetResumeSiteCatalystDataEvent(
                "0",
                AnalyticsScreen.JOBOFFER_LIST,
                null
            )
            EventBus.getDefault().post(event)
        } else {
            // A response that is neither an error nor a success goes to onItemRemoved, and the
            // analytics event is still posted.
            listener.onItemRemoved(getListEvent)
            //リジューム解析
            val event: SetResumeSiteCatalystDataEvent = SetResumeSiteCatalystDataEvent(
                "0",
                AnalyticsScreen.JOBOFFER_LIST,
                null
            )
            EventBus.getDefault().post(event)
        }
    }
}

class JobOfferPostListViewModel(application: Application) :
    JobOfferListViewModel(application) {
    var binding: FragmentJobOfferPostListBinding ?= null

    /**
     * Set in onInitialize; reading it earlier, as saveJobofferManagementNos does, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jobOfferListUseCase: TrackingSenderHolder

    /**
     * Starts as null, and onInitialize posts stored results only when there are some, so null
     * means nothing has been loaded yet.
     */
    internal val jobOfferPostListLiveData = MutableLiveData<List<JobOfferPostSearchResult>?>(null)

    /**
     * Written in step 3 of getJobOfferPostList and read in step 5 to choose between WebForm and
     * LINDA.
     */
    var filterState: LindaInterviewResponse?= null

    /** 詳細画面から応募できるか（お知らせ一覧の求人は応募できる） */
    val groupFlag = true

    /** 求人詳細へ移った（一覧から詳細を開いた）か */
    var isNavigating = false
    /**
     * Guards onInitialize so that it registers at most one listener for this ViewModel.
     */
    internal var preferenceListener : PreferenceChangeListener?= null

    // 管理番号のある求人だけを保存する
    suspend fun saveJobofferManagementNos(items: List<JobofferItem>) {
        // Empty and null numbers are dropped, so items numbered "A1", null, "" and "B2" submit
        // ["A1", "B2"]. The elvis fallback is never reached after the filter.
        val managementNos = items
            .filter { StringUtils.isNotEmpty(it.jobofferManagementNo) }
            .map { it.jobofferManagementNo ?: "" }
        if (managementNos.isNotEmpty()) {
            jobOfferListUseCase.submitList(managementNos)
        }
    }

    override fun getListType(): String {
        // The same "0" is passed to moveFolder in openDetail.
        return "0"
    }

    @Synchronized
    override fun markAsRead(item: ListItemState) : Boolean {
        // The cast throws unless the item is a JobOfferPostListItem. True means flags were cleared,
        // so a second call on the same item returns false. @Synchronized keeps the check and the
        // clearing together across threads.
        return if ((item as JobOfferPostListItem).isCanBookmarkExecute || item.isNew) {
            item.isCanBookmarkExecute = false
            item.isNew = false
            true
        }else {
            false
        }
    }

    /**
     * super.onInitialize() runs first. getApplication casts to PDTApplication, so the application
     * must be that class.
     */
    override fun onInitialize() {
        super.onInitialize()
        val app = getApplication<PDTApplication>()
        jobOfferListUseCase = TrackingSenderHolder(app)
        // This runs on viewModelScope's main dispatcher; postValue hands the update to the main
        // thread.
        viewModelScope.launch {
            val serial = jobOfferListUseCase.getPostSearchResults()
            if (serial != null) {
                jobOfferPostListLiveData.postValue(serial)
            }

            if (preferenceListener == null) {  //一回だけ登録する
                val listener = PreferenceChangeListener(
                    viewModel = this@JobOfferPostListViewModel,
                    useCase = jobOfferListUseCase
                )
                jobOfferListUseCase.registerOnSharedPreferenceChangeListener(listener)
                preferenceListener = listener
            }

        }
    }

    /**
     * 一覧の求人のキープを切り替えてサーバーへ送る。行のキープ（JobofferPostItemBinding）は先に行の区分を
     * 切り替え後の値（キープは "1"、外すと "0"）にしてから呼ぶので、その区分へ移す。
     * 結果はフォルダ移動の結果イベント（JobOfferCache）で各一覧へ届く
     */
    fun openDetail(context: Context, jobOfferManagementNo: String, folderTypeCode: String, fragment: JobOfferPostListFragment) {
        // Any code other than "1" becomes "0": "1" stays "1", while "0" or "2" become "0".
        val toFolderTypeCode = if (folderTypeCode == "1") "1" else "0"
        val sender = BookmarkRequestSender(context)
        // The move runs on IO, and its return value is not read here; the list kind sent is "0"
        // from getListType().
        viewModelScope.launch(Dispatchers.IO) {
            sender.jobOfferRepository().moveFolder(
                sender.accessTokenStore.getAccessToken(), jobOfferManagementNo, toFolderTypeCode, getListType(), 0
            )
        }
    }

    /**
     * Hides the message and shows progress, then asks the fragment to refresh with filterLabel.
     */
    fun showFilteredList(view: View, filterLabel: String) {
        (view.findViewById<View>(R.id.listMessage) as LinearLayout).visibility =
            View.GONE
        (view.findViewById<View>(android.R.id.progress) as RelativeLayout).visibility =
            View.VISIBLE
        // Throws when view is not inside a fragment, or when that fragment is not a
        // JobOfferPostListFragment.
        FragmentManager.findFragment<JobOfferPostListFragment>(view).refreshList(filterLabel)
    }

    /**
     * 求人一覧画面のイベントリスナー
     */
    interface JobOfferPostListListener {

        /**
         * getJobOfferPostList calls only onFilterChanged, onSortChanged, onRefresh,
         * onItemSelected, onItemDeleted and onItemRemoved.
         */
        fun onItemOpened(mail: ApiRepository.TaggedResponse?)

        fun onItemSelected(mail: ApiRepository.TaggedResponse?)

        fun onItemRemoved(item: ApiRepository.TaggedResponse?)

        fun onItemRead(mail: ApiRepository.TaggedResponse?)

        fun onItemDeleted(item: ApiRepository.TaggedResponse?)

        fun onSortChanged(sortField: InterviewInfo?)

        fun onFilterChanged(filter: BaseResponse?)

        fun onFolderChanged(folder: BaseResponse?)

        fun onBusyChanged(busy: Boolean)

        fun onRefresh()

        fun onDataLoaded()
    }
}
