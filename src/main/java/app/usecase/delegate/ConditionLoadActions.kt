/*
 * Supplies the doOnNext and onErrorReturn steps for the search segment and condition master
 * fetches. Every doOnNext object shares MarkLoadSuccess, which stamps a success status on a
 * response that has none yet. The fallbacks turn a Throwable into an empty response that carries
 * the error.
 */
package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.BaseResponse
import app.contracts.SearchConditionResponse
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto

/**
 * The actions JobSearchConditionPresenter hangs on each fetch of the segment and the condition
 * masters. The Cached* ones belong to the branches where the other part was already held.
 */

/**
 * doOnNext of a fetch: a response the server sent with no status yet is marked a success (200),
 * as SetSuccessIfNoCode does for saved conditions. A mapped error keeps its status.
 */
open class MarkLoadSuccess<T : BaseResponse> : (T) -> Unit {
    override fun invoke(response: T) {
        // errorType 0 marks a response not yet given a status: one arriving with errorType 0
        // leaves with 200 and SUCCESS, while one with 403 is left alone.
        if (response.errorType == 0) {
            response.authHeader = ResponseStatus.SUCCESS
            response.errorType = 200
        }
    }
}

/**
 * Separate singletons for each fetch branch, all with identical behavior.
 */
object SegmentOnNextAction : MarkLoadSuccess<SearchConditionResponse>()
object CachedMasterSegmentOnNextAction : MarkLoadSuccess<SearchConditionResponse>()
object MasterKind1OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()
object MasterKind2OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()
object MasterKind3OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()
object CachedSegmentMasterKind1OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()
object CachedSegmentMasterKind2OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()
object CachedSegmentMasterKind3OnNextAction : MarkLoadSuccess<JobSearchConditionMasterResponseDto>()

/** onErrorReturn of a segment fetch: an empty segment carrying the error (a 403 among them). */
object SegmentErrorFallback : (Throwable) -> SearchConditionResponse {
    /**
     * Builds a new empty response for each failure and lets ActivityHelper.applyError record the
     * throwable on it.
     */
    override fun invoke(throwable: Throwable): SearchConditionResponse =
        SearchConditionResponse().also { ActivityHelper.applyError(it, throwable) }
}

/**
 * The same object as SegmentErrorFallback, not a copy.
 */
val CachedMasterSegmentErrorFallback = SegmentErrorFallback

// onErrorReturn of a master fetch: the tree's mappers of a failure to an empty master carrying the error.
val MasterKind1ErrorFallback = JobSearchConditionMasterErrorMapper
val MasterKind2ErrorFallback = JobSearchConditionErrorMapper
val MasterKind3ErrorFallback = JobSearchConditionMasterFallbackMapper
/**
 * These are top-level vals, so the instances are built once when the file's values initialize and
 * are shared by every fetch.
 */
val CachedSegmentMasterKind1ErrorFallback = SearchConditionMasterErrorMapper()
val CachedSegmentMasterKind2ErrorFallback = JobSearchConditionMasterErrorLogger()
val CachedSegmentMasterKind3ErrorFallback = SearchConditionMasterErrorMapper2()
