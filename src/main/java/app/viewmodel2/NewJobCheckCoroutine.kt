/*
 * Counts new job offers for the fetched search condition and, when the total is positive, passes
 * it to the listener along with the given message. Both steps run inside one coroutineScope, so a
 * failure in either one cancels the scope and is propagated to the caller.
 */
package app.viewmodel2

import android.content.Context
import analytics.ResponseStatus
import app.component.JobSearchComponents
import app.text3.PDTGcmIntentServiceMessage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class NewJobCheckCoroutine(
    private val context: Context,
    private val listener: NewJobCheckViewModel.NewJobCheckListener,
    private val searchCondition: PDTGcmIntentServiceMessage
) {

    suspend fun run() = coroutineScope {
        val component = JobSearchComponents(context)
        val getJobCondition = async {
            component.fetchJobSearchCondition()
        }
        // This block awaits the condition first, so the two async blocks run one after the other
        // rather than in parallel.
        val getNewOfferCount = async {
            val jobCondition = getJobCondition.await()
            component.jobSearchModels.getJobSearchJobOfferCorpListSync(
                this, jobCondition,
                true
            )
        }
        val newOfferList = getNewOfferCount.await()
        var newOfferCount = 0
        // Only items whose authHeader is SUCCESS are added, e.g. new counts 3 (SUCCESS), 5 (not
        // SUCCESS) and 2 (SUCCESS) give 5.
        for (item in newOfferList) {
            if (item.responseDto.authHeader == ResponseStatus.SUCCESS) {
                newOfferCount += item.responseDto.newCount
            }
        }
        if (newOfferCount > 0) {
            listener.onNewJobMessage(searchCondition, newOfferCount)
        }
    }
}
