/*
 * Runs three JobSearchConditionRepository calls as Rx streams. Each stream subscribes on the io
 * scheduler and delivers on the main scheduler. An error mapper turns any upstream error into a
 * response item, and a success marker then stamps responses that have no authHeader. Because the
 * marker runs after onErrorReturn, it also sees error-mapped responses, which keep their own
 * status only if applyError left authHeader set. The file-level doOnNext extension lets the
 * nullable-typed repository streams take the non-null markers.
 */
package app.usecase.delegate

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import helper.ActivityHelper
import analytics.ResponseStatus
import app.contracts.ActionResultResponse
import app.contracts.MailSettingResponse
import app.contracts.SavedSearchResponse
import app.dto.JobSearchCondition
import app.presenter.FragmentPresenter
import app.repository.JobSearchConditionRepository
import request.DeleteConditionRequest
import request.MailSettingRequest
import io.reactivex.Observable
import scheduler.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.utils.JobCategoryHelper
import app.utils.JobCategoryHelper.applyCategories

class SearchConditionController(activity: FragmentActivity) :
    FragmentPresenter {

    /**
     * Kept as a plain Activity, visible to Java as a field; showDialog hands it to
     * applyCategories.
     */
    @JvmField
    val activity: Activity = activity
    val api = JobSearchConditionRepository(activity)

    /**
     * Sends deleteJobSearchCondition with the request. It yields null if the repository returns
     * null, since every step is a safe call. Because observeOn comes first, both the error mapper
     * and the marker run on the main thread.
     */
    override fun fetchSearchConditions(deleteConditionRequest: DeleteConditionRequest): Observable<ActionResultResponse>? =
        api.deleteJobSearchCondition(deleteConditionRequest)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.getMainScheduler())
            ?.onErrorReturn(SearchConditionErrorMapper)
            ?.doOnNext(SearchConditionSuccessMarker)

    /**
     * Fetches condition info with the fixed argument "1,3"; an error becomes an empty
     * SavedSearchResponse run through applyError.
     */
    override fun fetchSegments(): Observable<SavedSearchResponse>? =
        api.fetchJobSearchConditionInfo("1,3")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.getMainScheduler())
            ?.onErrorReturn(SegmentErrorMapper)
            ?.doOnNext(SegmentSuccessMarker)

    /**
     * MasterErrorMapper is wrapped in FunctionApplyAdapter so it can be handed to onErrorReturn as
     * an RxJava Function.
     */
    override fun fetchMasterData(mailSettingRequest: MailSettingRequest): Observable<MailSettingResponse>? =
        api.fetchMailSettings(mailSettingRequest)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.getMainScheduler())
            ?.onErrorReturn(FunctionApplyAdapter(MasterErrorMapper))
            ?.doOnNext(MasterSuccessMarker)

    override fun showDialog(condition: JobSearchCondition) {
        applyCategories(activity, condition)
    }

    /**
     * Creates a new response for every error, so failures share no state.
     */
    object SearchConditionErrorMapper : (Throwable) -> ActionResultResponse {
        override fun invoke(throwable: Throwable): ActionResultResponse {
            val response = ActionResultResponse()
            ActivityHelper.applyError(response, throwable)
            return response
        }
    }

    /**
     * Only a response whose authHeader is null becomes SUCCESS with errorType 200; one that
     * already has an authHeader passes through as is.
     */
    object SearchConditionSuccessMarker : (ActionResultResponse) -> Unit {
        override fun invoke(response: ActionResultResponse) {
            if (response.authHeader == null) {
                response.authHeader = ResponseStatus.SUCCESS
                response.errorType = 200
            }
        }
    }

    object SegmentErrorMapper : (Throwable) -> SavedSearchResponse {
        override fun invoke(throwable: Throwable): SavedSearchResponse {
            val response = SavedSearchResponse()
            ActivityHelper.applyError(response, throwable)
            return response
        }
    }

    /**
     * Same rule as SearchConditionSuccessMarker, applied to SavedSearchResponse.
     */
    object SegmentSuccessMarker : (SavedSearchResponse) -> Unit {
        override fun invoke(response: SavedSearchResponse) {
            if (response.authHeader == null) {
                response.authHeader = ResponseStatus.SUCCESS
                response.errorType = 200
            }
        }
    }

    /**
     * Same mapping as SearchConditionErrorMapper, but for MailSettingResponse.
     */
    object MasterErrorMapper : (Throwable) -> MailSettingResponse {
        override fun invoke(throwable: Throwable): MailSettingResponse {
            val response = MailSettingResponse()
            ActivityHelper.applyError(response, throwable)
            return response
        }
    }

    /**
     * Same null-authHeader check for MailSettingResponse: unset becomes SUCCESS and 200, anything
     * set stays.
     */
    object MasterSuccessMarker : (MailSettingResponse) -> Unit {
        override fun invoke(response: MailSettingResponse) {
            if (response.authHeader == null) {
                response.authHeader = ResponseStatus.SUCCESS
                response.errorType = 200
            }
        }
    }
}

/**
 * doOnNext for a repository stream typed Observable<X?> (JobSearchConditionRepository): Rx emits no
 * null, so the items reach the marker as X, and the stream goes on as Observable<X>.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T?>.doOnNext(onNext: (T) -> Unit): Observable<T> =
    (this as Observable<T>).doOnNext { onNext(it) }
