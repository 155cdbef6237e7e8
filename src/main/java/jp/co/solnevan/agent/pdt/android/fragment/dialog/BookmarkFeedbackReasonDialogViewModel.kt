/*
 * Drives a dialog in which the user picks reasons for bookmark feedback on a job offer, and
 * reports each step to analytics. The screen sends CreateScreen first, which loads the folder
 * response, list type, transition sources and default error message from a Bundle; until then the
 * defaults are an empty JobofferFolder and JobOfferList. ShowReason, Cancel and Submit each track
 * an event chosen by the list type through siteCatalystModel. ClickDialogItem toggles entries in a
 * shared selection set, and Submit reads that set. Cancel and a non-empty Submit both end by
 * emitting a UiMessage and then a dismiss event.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import analytics.AnalyticsEvent
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bookmark.JobOfferType
import app.component.ContextModelHolder
import app.contracts.JobofferFolder
import app.viewmodel2.GalsaNexViewModel.GalsaNexResult as JobOfferDetailResult
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.launch
import app.repository.BookmarkFeedbackRepository

/**
 * ブックマークアラートのViewModel
 */
class BookmarkFeedbackReasonDialogViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * On submit, the key of each selected item is joined with commas, in the order the items were
     * first clicked; for example, selecting PayItem and then PlaceItem gives "pay,place".
     */
    sealed class ReasonItem(val key: String) {
        object EmploymentItem : ReasonItem("emp") // 雇用形態
        object PayItem : ReasonItem("pay") // 給与
        object IndustryItem : ReasonItem("indus") // 業種
        object JobDateItem : ReasonItem("jobdt") // 就業開始時期
        object JobTypeItem : ReasonItem("jobty") // 職種・形態
        object SkillItem : ReasonItem("skill") // スキル
        object WorkTimeItem : ReasonItem("time") // 勤務時間
        object PlaceItem : ReasonItem("place") // 勤務地
    }

    /**
     * Every user or lifecycle event reaches the view model as one of these and is dispatched by
     * onAction.
     */
    sealed class Action {
        /**
         * 生成完了通知
         */
        data class CreateScreen(
            val bundle: Bundle?
        ) : Action()

        /**
         * 理由表示
         */
        object ShowReasonAction : Action()

        /**
         * 却下
         */
        object CancelReasonAction : Action()

        /**
         * 項目選択
         */
        data class ClickDialogItem(val item: ReasonItem) : Action()

        /**
         * 送信
         */
        object SubmitFeedbackAction : Action()
    }

    /**
     * Filled from the Bundle in CreateScreen, and added to the analytics parameters only when not
     * null.
     */
    var transitionSourceJobOffer: String? = null
    var transitionSourceDisplay: String? = null

    private val feedbackRepository by lazy { BookmarkFeedbackRepository(application) }
    private val applicationProvider by lazy { application }

    /**
     * Set after Cancel, and after a non-empty Submit once its coroutine finishes, so the dialog
     * can close.
     */
    private val dismissEvent = MutableLiveData<JobOfferDetailResult<Unit>>()
    val dismissEventLiveData: LiveData<JobOfferDetailResult<Unit>> = dismissEvent

    /**
     * Stays null until the first item click; after that, the same set instance is mutated on each
     * click and posted again.
     */
    private val selectedItems = MutableLiveData<MutableSet<ReasonItem>>()
    val selectedItemsLiveData: LiveData<MutableSet<ReasonItem>> = selectedItems

    /**
     * Becomes true when Submit finds no selection; nothing in this class sets it back to false.
     */
    private val emptySelectionErrorEvent = MutableLiveData<Boolean>(false)
    val emptySelectionErrorEventLiveData: LiveData<Boolean> = emptySelectionErrorEvent

    /**
     * メッセージ表示イベント
     */
    sealed class UiMessage {
        /**
         * 表示メッセージなし
         */
        data class ResponseDto(val response: JobofferFolder, val defaultErrorMessage: String)
            : UiMessage()

        /**
         * 表示メッセージあり
         */
        data class Text(val message: String) : UiMessage()
    }

    private val messageEvent = MutableLiveData<UiMessage>()
    val messageEventLiveData: LiveData<UiMessage> = messageEvent

    /**
     * Replaced in CreateScreen; the empty default is used if the Bundle lacks the entry or holds
     * another type.
     */
    private var response = JobofferFolder()
    private var jobOfferType: JobOfferType =
        JobOfferType.JobOfferList
    private var defaultErrorMessage: String = ""

    init {
        (application as PDTApplication).applicationComponent
    }

    /**
     * Every tracking call in onAction goes through this holder's model.siteCatalystModel.
     */
    private val bookmarkUseCase = ContextModelHolder(application)

    fun onAction(action: Action) {
        when (action) {
            Action.ShowReasonAction -> {
                val jobOfferNo = response.jobofferManagementNo
                // This when has no else branch, so adding a JobOfferType value needs a new branch
                // here and in the matching when blocks for cancel and submit.
                val eventName = when (jobOfferType) {
                    JobOfferType.JobOfferList -> AnalyticsEvent.JOBOFFER_BOOKMARK_REASON_DISPLAY
                    JobOfferType.SearchResultList -> AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_REASON_DISPLAY
                    JobOfferType.SimilarJobOfferList -> AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_REASON_DISPLAY
                    JobOfferType.JobOfferRecommendList -> AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_REASON_DISPLAY
                    JobOfferType.JobOfferHistoryList -> AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_REASON_DISPLAY
                }
                // The job offer number goes under two keys. The screen key is the list type's
                // screenName plus "BookmarkReason", so a screenName of "Top" gives
                // "TopBookmarkReason".
                val params = mutableMapOf<String?, Any?>().also {
                    it["&&v11"] = jobOfferNo
                    it["&&c11"] = jobOfferNo
                    it["&&c32"] = "${jobOfferType.screenName}BookmarkReason"
                    if (transitionSourceJobOffer != null) {
                        it["&&c35"] = transitionSourceJobOffer
                    }
                    if (transitionSourceDisplay != null) {
                        it["&&c24"] = transitionSourceDisplay
                    }
                }
                bookmarkUseCase.model.siteCatalystModel.track(
                    eventName,
                    params
                )
            }

            Action.CancelReasonAction -> {
                val jobOfferNo = response.jobofferManagementNo
                val eventName = when (jobOfferType) {
                    JobOfferType.JobOfferList -> AnalyticsEvent.JOBOFFER_BOOKMARK_REASON_CANCEL
                    JobOfferType.SearchResultList -> AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_REASON_CANCEL
                    JobOfferType.SimilarJobOfferList -> AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_REASON_CANCEL
                    JobOfferType.JobOfferRecommendList -> AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_REASON_CANCEL
                    JobOfferType.JobOfferHistoryList -> AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_REASON_CANCEL
                }
                val params = mutableMapOf<String?, Any?>().also {
                    it["&&v11"] = jobOfferNo
                    it["&&c11"] = jobOfferNo
                    if (transitionSourceDisplay != null) {
                        it["&&c24"] = transitionSourceDisplay
                    }
                    if (transitionSourceJobOffer != null) {
                        it["&&c35"] = transitionSourceJobOffer
                    }
                }
                bookmarkUseCase.model.siteCatalystModel.track(
                    eventName,
                    params
                )

                // The message is set before the dismiss event, so observers receive the response
                // and default error message before the dialog closes.
                messageEvent.value = UiMessage.ResponseDto(response, defaultErrorMessage)
                dismissEvent.value = JobOfferDetailResult(Unit)
            }

            is Action.ClickDialogItem -> {
                (selectedItems.value ?: mutableSetOf()).also { selectedItems ->
                    if (selectedItems.any { it == action.item }) {
                        selectedItems.remove(action.item)
                    } else {
                        selectedItems.add(action.item)
                    }
                }.let {
                    // postValue delivers the set to observers later on the main thread. Because
                    // the set is changed in place, a held value already shows the change before
                    // that.
                    this.selectedItems.postValue(it)
                }
            }

            Action.SubmitFeedbackAction -> {
                val selectedItems = this.selectedItems.value
                // The elvis operator binds tighter than the comparison, so this reads (size ?: 0)
                // > 0. Both a null set and an empty set go to the error branch.
                if (selectedItems?.size ?: 0 > 0) {
                    // ブックマーク
                    val jobOfferNo = response.jobofferManagementNo
                    // toSet copies the selection before joining; with no selection this would give
                    // an empty string, but the check above rules that case out.
                    val reasons = (this.selectedItems.value?.toSet() ?: emptySet()).joinToString(",") {
                        it.key
                    }
                    val eventName = when (jobOfferType) {
                        JobOfferType.JobOfferList -> AnalyticsEvent.JOBOFFER_BOOKMARK_REASON
                        JobOfferType.SearchResultList -> AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_REASON
                        JobOfferType.SimilarJobOfferList -> AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_REASON
                        JobOfferType.JobOfferRecommendList -> AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_REASON
                        JobOfferType.JobOfferHistoryList -> AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_REASON
                    }
                    val params = mutableMapOf<String?, Any?>().also {
                        it["&&v11"] = jobOfferNo
                        it["&&c11"] = jobOfferNo
                        it["&&c37"] = reasons
                        if (transitionSourceDisplay != null) {
                            it["&&c24"] = transitionSourceDisplay
                        }
                        if (transitionSourceJobOffer != null) {
                            it["&&c35"] = transitionSourceJobOffer
                        }
                    }
                    bookmarkUseCase.model.siteCatalystModel.track(
                        eventName,
                        params
                    )

                    // The answered job offer number is saved before the message is chosen. The
                    // thank-you text is shown only when folderTypeCode has non-blank text and
                    // measuredIsFeedbackTarget accepts the response; otherwise the response and
                    // default error message are passed on as they are.
                    viewModelScope.launch {
                        feedbackRepository.saveAnsweredJobOffer(response.jobofferManagementNo)
                        val uiMessage = if (!response.folderTypeCode.isNullOrBlank()
                            && ActivityHelper.measuredIsFeedbackTarget(response)
                        ) {
                            val message =
                                applicationProvider.getString(R.string.after_bookmark_feedback_answer)
                            UiMessage.Text(message)
                        } else {
                            UiMessage.ResponseDto(response, defaultErrorMessage)
                        }
                        // viewModelScope runs on the main thread, so value is set directly here,
                        // and the message still reaches observers before the dismiss event.
                        messageEvent.value = uiMessage
                        dismissEvent.value = JobOfferDetailResult(Unit)
                    }
                } else {
                    // Nothing is tracked or saved in this case, and the dialog stays open.
                    emptySelectionErrorEvent.postValue(true)
                    return
                }
            }

            is Action.CreateScreen -> {
                // Each Bundle entry falls back to its default when the Bundle is null, the key is
                // absent, or the stored value has another type.
                response =
                    action.bundle?.getSerializable("KEY_FOLDER_MOVE_RESPONSE") as? JobofferFolder
                        ?: JobofferFolder()
                jobOfferType = action.bundle?.getSerializable("KEY_JOBOFFER_TYPE") as? JobOfferType
                        ?: JobOfferType.JobOfferList
                transitionSourceJobOffer = action.bundle?.getString(
                    "ARG_KEY_TRANSITION_SOURCE_JOBOFFER"
                )
                transitionSourceDisplay = action.bundle?.getString(
                    "ARG_KEY_TRANSITION_SOURCE_DISPLAY"
                )
                // A missing message becomes an empty string, which is then passed along in each
                // ResponseDto.
                defaultErrorMessage = action.bundle?.getString("KEY_DEFAULT_ERROR_MESSAGE") ?: ""
                return
            }
        }
    }
}
