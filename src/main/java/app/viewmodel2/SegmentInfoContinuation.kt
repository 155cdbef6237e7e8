/*
 * Loads the search segment inside the caller's coroutine scope and reports the outcome on the
 * default EventBus, tagging each event with the caller's fragment id. Every path posts exactly one
 * SegmentEvent: READ_API_403 when forbidden, READ_API otherwise. Only a successful response is
 * stored and applied to the controller; a failed one clears the stored response, and a forbidden
 * or null one leaves it as it was.
 */
package app.viewmodel2

import app.component.SearchConditionController
import app.contracts.SearchConditionResponse
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/**
 * Read the search segment API, store the response in the view model, post the resulting event
 * and apply the segment to the controller.
 * A forbidden (403) response only posts a READ_API_403 event and returns.
 */
internal suspend fun CoroutineScope.readSegmentInfo(
    fragmentId: Long,
    object3d: SearchConditionController,
    viewModel: JobSearchJobOfferCorpListViewModel,
) {
    // Calling await right after async runs the fetch as a child of this scope without concurrency;
    // an exception thrown by the fetch propagates to the caller.
    val response = async { object3d.controller.segmentRepository.fetchSegment() }.await()
    if (response != null) {
        // Forbidden is checked before success, so a 403 response is never stored or applied.
        if (ActivityHelper.isForbidden(response)) {
            EventBus.getDefault().post(
                JobSearchJobOfferCorpListViewModel.SegmentEvent(
                    JobSearchJobOfferCorpListViewModel.SegmentEventType.READ_API_403,
                    response,
                    fragmentId,
                ),
            )
            return
        }
        if (!ActivityHelper.isSuccessful(response)) {
            // Storing null means an earlier response is not kept after a failed read.
            viewModel.storeSegmentResponse(null)
            // Listeners get a blank response with appn set to empty rather than the failed one.
            EventBus.getDefault().post(
                JobSearchJobOfferCorpListViewModel.SegmentEvent(
                    JobSearchJobOfferCorpListViewModel.SegmentEventType.READ_API,
                    SearchConditionResponse().apply { appn = "" },
                    fragmentId,
                ),
            )
            return
        }
        viewModel.storeSegmentResponse(response)
        EventBus.getDefault().post(
            JobSearchJobOfferCorpListViewModel.SegmentEvent(
                JobSearchJobOfferCorpListViewModel.SegmentEventType.READ_API,
                response,
                fragmentId,
            ),
        )
        // Applied only after the event is posted; the three other fields are null.
        object3d.applySearchSegment(
            JobSearchConditionSegmentAndMasterData(
                response,
                null,
                null,
                null,
            ),
        )
        return
    }
    // A null response ends here with the same blank READ_API event as a failed read.
    EventBus.getDefault().post(
        JobSearchJobOfferCorpListViewModel.SegmentEvent(
            JobSearchJobOfferCorpListViewModel.SegmentEventType.READ_API,
            SearchConditionResponse().apply { appn = "" },
            fragmentId,
        ),
    )
}
