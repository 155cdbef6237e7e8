/*
 * Turns each subscription request emitted by a flow into a SubscriptionResult and posts it to the
 * given MutableLiveData. The status is chosen in order: force logout is checked before success,
 * and anything else becomes OtherError. The request is passed along unchanged and the last two
 * fields are always null.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import androidx.lifecycle.MutableLiveData
import app.core.JobOfferSubscriptionModel
import bookmark.BookmarkResultStatus
import bookmark.SubscriptionResult
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

class FilterStatusCollector(
    private val liveData: MutableLiveData<SubscriptionResult>
) : FlowCollector<JobOfferSubscriptionModel.SubscriptionRequest> {

    override suspend fun emit(value: JobOfferSubscriptionModel.SubscriptionRequest) {
        // Assigning value directly means emit must be collected on the main thread.
        liveData.value = when {
            ActivityHelper.isForceLogout(value.responseDto) -> {
                SubscriptionResult(
                    BookmarkResultStatus.ForceLogout,
                    value,
                    null,
                    null
                )
            }
            ActivityHelper.isSuccess(value.responseDto) -> {
                SubscriptionResult(
                    BookmarkResultStatus.Success,
                    value,
                    null,
                    null
                )
            }
            else -> {
                SubscriptionResult(
                    BookmarkResultStatus.OtherError,
                    value,
                    null,
                    null
                )
            }
        }
    }
}
