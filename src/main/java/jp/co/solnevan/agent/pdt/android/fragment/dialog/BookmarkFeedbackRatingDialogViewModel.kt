/*
 * Backs the bookmark feedback rating dialog. The screen first sends CreateScreen with its
 * arguments bundle, which fills the private fields that every later action reads, so CreateScreen
 * must come before the other actions or they run on the empty defaults. ShowRating, CancelRating
 * and ClickFavorite each pick an analytics event from the current JobOfferType and track it with
 * the offer's management number and any transition sources. Cancelling and rating both end by
 * publishing an Effect for the screen to show and a sendResult signal. Rating also records the
 * chosen number, which blocks later ratings, and stores the offer as answered after a short delay.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import analytics.AnalyticsEvent
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.component.ContextModelHolder
import app.contracts.JobofferFolder
import app.repository.BookmarkFeedbackRepository
import app.viewmodel2.GalsaNexViewModel
import bookmark.JobOfferType
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookmarkFeedbackRatingDialogViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Inputs from the dialog, all handled by onAction; ClickFavorite carries the rating number the
     * user picked.
     */
    sealed class Action {
        data class CreateScreen(val bundle: Bundle?) : Action()

        object ShowRating : Action()
        object CancelRating : Action()
        data class ClickFavorite(val number: Int) : Action()
    }

    /**
     * Outputs for the dialog to show: ResponseDto hands back the stored response with the fallback
     * error text, and Text carries a ready message.
     */
    sealed class Effect {
        data class ResponseDto(
            val response: JobofferFolder,
            val defaultErrorMessage: String,
        ) : Effect()

        data class Text(val message: String) : Effect()
    }

    private val applicationLazy by lazy { application }

    private val repository by lazy {
        BookmarkFeedbackRepository(application)
    }

    /**
     * Set with a Unit result when cancelling or rating finishes, so the screen knows the flow is
     * over.
     */
    private val mutableSendResult =
        MutableLiveData<GalsaNexViewModel.GalsaNexResult<Unit>>()
    val sendResult: LiveData<GalsaNexViewModel.GalsaNexResult<Unit>> = mutableSendResult

    /**
     * Null until the first rating is accepted; from then on it holds that rating and onAction
     * drops any further ClickFavorite.
     */
    private val mutableFavoriteNumber =
        MutableLiveData<Int?>()
    val favoriteNumber: LiveData<Int?> = mutableFavoriteNumber

    private val mutableEffect =
        MutableLiveData<Effect>()
    val effect: LiveData<Effect> = mutableEffect

    /**
     * The fields below are filled only by CreateScreen and hold these defaults until then, e.g. an
     * empty JobofferFolder whose management number is what gets tracked.
     */
    private var response: JobofferFolder = JobofferFolder()

    private var jobOfferType: JobOfferType = JobOfferType.JobOfferList

    private var transitionSourceJobOffer: String? = null

    private var transitionSourceDisplay: String? = null

    private var defaultErrorMessage: String = ""

    init {
        (application as PDTApplication).applicationComponent
    }

    private val contextModelHolder = ContextModelHolder(application)

    /**
     * Dispatches one action. The three tracking branches copy the fields into locals first and
     * then build the same base parameter map.
     */
    fun onAction(action: Action) {
        when (action) {
            Action.ShowRating -> {
                val viewType = jobOfferType
                val adcode = response.jobofferManagementNo
                val transitionSourceJobOffer = transitionSourceJobOffer
                val transitionSourceDisplay = transitionSourceDisplay
                // The when is used as an expression, so it must cover every JobOfferType; a new
                // type must be added here and in the two matching whens below.
                val analyticsEvent = when (viewType) {
                    JobOfferType.JobOfferList -> {
                        AnalyticsEvent.JOBOFFER_BOOKMARK_RATING_DISPLAY
                    }
                    JobOfferType.SearchResultList -> {
                        AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_RATING_DISPLAY
                    }
                    JobOfferType.SimilarJobOfferList -> {
                        AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_RATING_DISPLAY
                    }
                    JobOfferType.JobOfferRecommendList -> {
                        AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_RATING_DISPLAY
                    }
                    JobOfferType.JobOfferHistoryList -> {
                        AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_RATING_DISPLAY
                    }
                }
                contextModelHolder.model.siteCatalystModel.track(
                    analyticsEvent,
                    mutableMapOf<String, Any>().apply {
                        // The management number is sent under both v11 and c11. c32 appears only
                        // in the display event and is built from the type's screenName plus the
                        // suffix BookmarkRating.
                        put("&&v11", adcode)
                        put("&&c11", adcode)
                        put(
                            "&&c32",
                            "${viewType.screenName}BookmarkRating"
                        )
                        // The map takes only non-null values, so a missing transition source
                        // leaves its key out instead of sending null.
                        if (transitionSourceDisplay != null) {
                            put(
                                "&&c24",
                                transitionSourceDisplay
                            )
                        }
                        if (transitionSourceJobOffer != null) {
                            put(
                                "&&c35",
                                transitionSourceJobOffer
                            )
                        }
                    }
                )
            }
            Action.CancelRating -> {
                val viewType = jobOfferType
                val adcode = response.jobofferManagementNo
                val transitionSourceJobOffer = transitionSourceJobOffer
                val transitionSourceDisplay = transitionSourceDisplay
                val analyticsEvent =
                    when (viewType) {
                        JobOfferType.JobOfferList -> {
                            AnalyticsEvent.JOBOFFER_BOOKMARK_RATING_CANCEL
                        }
                        JobOfferType.SearchResultList -> {
                            AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_RATING_CANCEL
                        }
                        JobOfferType.SimilarJobOfferList -> {
                            AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_RATING_CANCEL
                        }
                        JobOfferType.JobOfferRecommendList -> {
                            AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_RATING_CANCEL
                        }
                        JobOfferType.JobOfferHistoryList -> {
                            AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_RATING_CANCEL
                        }
                    }
                // Same parameters as the display event but without c32.
                contextModelHolder.model.siteCatalystModel.track(
                    analyticsEvent,
                    mutableMapOf<String, Any>().apply {
                        put("&&v11", adcode)
                        put("&&c11", adcode)
                        if (transitionSourceDisplay != null) {
                            put(
                                "&&c24",
                                transitionSourceDisplay
                            )
                        }
                        if (transitionSourceJobOffer != null) {
                            put(
                                "&&c35",
                                transitionSourceJobOffer
                            )
                        }
                    }
                )
                // The effect is set at once with value while sendResult is only posted, so a
                // main-thread observer gets the ResponseDto before the finish signal.
                mutableEffect.value = Effect.ResponseDto(response, defaultErrorMessage)
                mutableSendResult.postValue(
                    GalsaNexViewModel.GalsaNexResult(
                        Unit
                    )
                )
            }
            is Action.ClickFavorite -> {
                // Only the first accepted rating is tracked and saved; once favoriteNumber is
                // non-null, every later click does nothing.
                if (mutableFavoriteNumber.value == null) {
                    val viewType = jobOfferType
                    val adcode = response.jobofferManagementNo
                    val favoriteNumber = action.number
                    val transitionSourceJobOffer = transitionSourceJobOffer
                    val transitionSourceDisplay = transitionSourceDisplay
                    val analyticsEvent = when (viewType) {
                        JobOfferType.JobOfferList -> {
                            AnalyticsEvent.JOBOFFER_BOOKMARK_RATING
                        }
                        JobOfferType.SearchResultList -> {
                            AnalyticsEvent.JOBOFFER_SEARCH_BOOKMARK_RATING
                        }
                        JobOfferType.SimilarJobOfferList -> {
                            AnalyticsEvent.SIMILAR_JOBOFFER_BOOKMARK_RATING
                        }
                        JobOfferType.JobOfferRecommendList -> {
                            AnalyticsEvent.JOBOFFER_RECOMMEND_BOOKMARK_RATING
                        }
                        JobOfferType.JobOfferHistoryList -> {
                            AnalyticsEvent.JOBOFFER_HISTORY_BOOKMARK_RATING
                        }
                    }

                    contextModelHolder.model.siteCatalystModel.track(
                        analyticsEvent,
                        mutableMapOf<String, Any>().apply {
                            // c70 adds the chosen rating. For example, ClickFavorite(4) on a
                            // SearchResultList screen tracks JOBOFFER_SEARCH_BOOKMARK_RATING with
                            // c70 = 4.
                            put("&&v11", adcode)
                            put(
                                "&&c70",
                                favoriteNumber
                            )
                            put("&&c11", adcode)
                            if (transitionSourceDisplay != null) {
                                put(
                                    "&&c24",
                                    transitionSourceDisplay
                                )
                            }
                            if (transitionSourceJobOffer != null) {
                                put(
                                    "&&c35",
                                    transitionSourceJobOffer
                                )
                            }
                        }
                    )
                    // Posting the number shows the choice in the dialog and arms the guard above.
                    mutableFavoriteNumber.postValue(favoriteNumber)

                    // viewModelScope runs on the main thread, so the effect and result below are
                    // set directly with value. The job is cancelled if the ViewModel is cleared
                    // during the delay, and then nothing is saved.
                    viewModelScope.launch {
                        // Short pause so the chosen rating stays visible before the answer is stored
                        delay(500L)
                        repository.saveAnsweredJobOffer(response.jobofferManagementNo)
                        // Bookmarked offers with a folder get the thank-you text, others the response
                        val effect =
                            if (!response.folderTypeCode.isNullOrBlank() &&
                                ActivityHelper.isSuccess(response)
                            ) {
                                Effect.Text(applicationLazy.getString(R.string.after_bookmark_feedback_answer))
                            } else {
                                Effect.ResponseDto(response, defaultErrorMessage)
                            }
                        mutableEffect.value = effect
                        // Set after the effect, so the screen sees the thank-you text or the
                        // response before it is told the flow has ended.
                        mutableSendResult.value = GalsaNexViewModel.GalsaNexResult(
                            Unit
                        )
                    }
                }
            }
            is Action.CreateScreen -> {
                val bundle = action.bundle
                // Each value falls back to a default when the bundle is null or the key is missing
                // or holds another type: an empty JobofferFolder, JobOfferList, null transition
                // sources and an empty error message.
                response =
                    bundle?.getSerializable("KEY_FOLDER_MOVE_RESPONSE") as? JobofferFolder
                        ?: JobofferFolder()
                jobOfferType =
                    bundle?.getSerializable("KEY_JOBOFFER_TYPE") as? JobOfferType
                        ?: JobOfferType.JobOfferList
                transitionSourceJobOffer = bundle?.getString("ARG_KEY_TRANSITION_SOURCE_JOBOFFER")
                transitionSourceDisplay = bundle?.getString("ARG_KEY_TRANSITION_SOURCE_DISPLAY")
                defaultErrorMessage = bundle?.getString("KEY_DEFAULT_ERROR_MESSAGE") ?: ""
            }

        }
    }
}
