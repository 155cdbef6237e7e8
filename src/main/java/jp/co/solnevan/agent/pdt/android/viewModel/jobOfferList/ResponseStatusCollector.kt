/*
 * Maps each non-applied event from a flow to an ApplyNotResult and stores it in the given
 * MutableLiveData. Force logout is checked before success, so it wins when both hold; any other
 * response becomes OtherError.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import androidx.lifecycle.MutableLiveData
import app.core.JobOfferNonAppliedModel
import bookmark.ApplyNotResult
import bookmark.BookmarkResultStatus
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

class ResponseStatusCollector(
    private val liveData: MutableLiveData<ApplyNotResult>
) : FlowCollector<JobOfferNonAppliedModel.ApplyNotEvent> {

    override suspend fun emit(value: JobOfferNonAppliedModel.ApplyNotEvent) {
        // Assigning value directly means emit must run on the main thread.
        liveData.value = when {
            ActivityHelper.isForceLogout(value.response) -> {
                ApplyNotResult(BookmarkResultStatus.ForceLogout, value)
            }
            ActivityHelper.isSuccess(value.response) -> {
                ApplyNotResult(BookmarkResultStatus.Success, value)
            }
            else -> {
                ApplyNotResult(BookmarkResultStatus.OtherError, value)
            }
        }
    }
}
