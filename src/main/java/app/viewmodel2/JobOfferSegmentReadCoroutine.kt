/*
 * Fetches the job-search segment, stores a successful one in JobSearchConditionData, and sets
 * GalsaNexViewModel's segment visibility. An error hides the segment view, posts SegmentErrorEvent
 * and returns. Otherwise the segment is applied, or null for an unrecognised status, and
 * visibility follows linfo. A null response changes nothing.
 */
package app.viewmodel2

import android.view.View
import app.repository.JobSearchSegmentRepository
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

class JobOfferSegmentReadCoroutine(private val viewModel: GalsaNexViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.async {
            // The cast throws ClassCastException for any other repository type. await then
            // rethrows it to the caller.
            viewModel.getJobOfferFacade().model.segmentRepository.value.let {
                it as JobSearchSegmentRepository
            }.fetchSegment()?.also { response ->
                if (ActivityHelper.isSuccess(response)) {
                    JobSearchConditionData.conditionDataData.segment = response
                }
            }
        }.await()?.also {
            when {
                ActivityHelper.isError(it) -> {
                    viewModel.segmentVisibilityLiveData.value.value = View.GONE
                    EventBus.getDefault().post(GalsaNexViewModel.SegmentErrorEvent(it))
                    return
                }

                ActivityHelper.isSuccess(it) -> {
                    viewModel.applySegment(it)
                }

                else -> {
                    viewModel.applySegment(null)
                }
            }
            // The segment view is hidden when linfo is "1".
            viewModel.segmentVisibilityLiveData.value.value = if ("1" == it.linfo) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
