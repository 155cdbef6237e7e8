/*
 * Fetches matching label info on the IO dispatcher and routes the result to one BookMarkCallback
 * method, chosen by the ordinal of its status.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import app.component.ApplicationRequestFacade
import app.usecase.delegate.BookmarkRequestSender
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MatchingLabelInfoCoroutine(
    private val callbacks: JobOfferBookMarkListViewModel.BookMarkCallback,
    private val context: Context,
    private val viewModel: JobOfferBookMarkListViewModel,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Lets the IO block hand its result out; once withContext returns, the element has been
        // set, so the !! below holds.
        val labelResult = Ref.ObjectRef<BookmarkRequestSender.MatchingLabelResult>()
        withContext(Dispatchers.IO) {
            val apiClient = ApplicationRequestFacade(context)
            labelResult.element = apiClient.sendRequest("1", "1", "1")
        }
        val result = labelResult.element!!
        // Dispatch on the status of the label request
        when (result.status.ordinal) {
            0 -> {
                // Throws CancellationException if scope was cancelled during the request, so the
                // callback is skipped.
                scope.coroutineContext.ensureActive()
                callbacks.onNavigateToScout(result)
            }
            1 -> {
                scope.coroutineContext.ensureActive()
                callbacks.onBannerHidden()
            }

            // Unlike statuses 0 and 1, the error path skips ensureActive before calling back. Other
            // ordinals do nothing.
            2 -> {
                callbacks.onScoutNoticeError(result.response)
            }
        }
    }
}
