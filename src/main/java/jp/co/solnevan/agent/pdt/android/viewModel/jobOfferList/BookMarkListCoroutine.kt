/*
 * Loads a page of bookmarked job offers and routes the outcome to a BookMarkCallback, posting an
 * analytics event on the EventBus for most outcomes. When the page succeeds with no offers, a
 * second request for the full list picks one of two empty-state messages and analytics screens.
 * Each request runs in an async block that is awaited at once, so the two run one after the other,
 * never in parallel.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import app.component.ApplicationRequestFacade
import app.usecase.delegate.BookmarkRequestSender
import org.greenrobot.eventbus.EventBus
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import helper.ActivityHelper

class BookMarkListCoroutine(
    private val context: Context,
    private val categoryId: Int,
    private val keyword: String,
    private val timestamp: Long,
    private val sortOrder: String,
    private val listener: JobOfferBookMarkListViewModel,
    private val callback: JobOfferBookMarkListViewModel.BookMarkCallback
) {
    /**
     * Declared as a CoroutineScope extension, so it must be called with a scope as receiver; both
     * async requests become children of that scope, and an exception thrown inside either is
     * rethrown by await.
     */
    suspend operator fun CoroutineScope.invoke() {
        val loader = ApplicationRequestFacade(context)
        val pageAsync = async {
            loader.fetchRecord(
                categoryId,
                keyword,
                timestamp,
                sortOrder,
                listener.searchSource,
                listener.forceRefresh
            )
        }

        var pageResult = pageAsync.await()
        // Checks run in order (error response, then non-successful, then a non-zero count), so a
        // response that matches several takes only the first branch.
        if (ActivityHelper.hasError(pageResult.response)) {
            callback.onScoutNotice(pageResult.response)
        } else if (!ActivityHelper.isSuccessful(pageResult.response)) {
            callback.onResumeSubmissionStatus(pageResult)
            // Every outcome except the two error-notice branches posts one analytics event; this
            // branch and the next both use screen JOBOFFER_LIST.
            EventBus.getDefault().post(
                SetResumeSiteCatalystDataEvent(
                    "1",
                    AnalyticsScreen.JOBOFFER_LIST,
                    null
                )
            )
        } else if (pageResult.response.jobofferCount > 0) {
            callback.onResumeSubmissionError(pageResult)
            EventBus.getDefault().post(
                SetResumeSiteCatalystDataEvent(
                    "1",
                    AnalyticsScreen.JOBOFFER_LIST,
                    null
                )
            )
        } else {
            // No bookmarked offers: the full list decides which empty state is shown
            val allAsync = async {
                // The second request's status and count pick which empty-state message and
                // analytics screen are used; a failed request is reported as an API error.
                loader.sendRequest(
                    "0",
                    null,
                    null
                )
            }
            var allResult = allAsync.await()
            // Any status other than SUCCESS takes this branch, not only an explicit failure.
            if (allResult.status !== BookmarkRequestSender.Status.SUCCESS) {
                callback.onScoutNotice(allResult.response)
            } else if (allResult.status === BookmarkRequestSender.Status.SUCCESS && allResult.response.jobofferCount > 0) {
                // Awaiting the already completed Deferred again returns the same first result
                // without sending another request.
                pageResult = pageAsync.await()
                // A null message from the first response is shown as an empty string.
                callback.showErrorMessage(pageResult.response.message ?: "")
                EventBus.getDefault().post(
                    SetResumeSiteCatalystDataEvent(
                        "1",
                        AnalyticsScreen.EMPTY_BOOKMARK_POST,
                        null
                    )
                )
            } else {
                // This branch is reached when the full list is empty too. The shown message
                // comes from the first response, not the second.
                pageResult = pageAsync.await()
                callback.showMessage(pageResult.response.message ?: "")
                EventBus.getDefault().post(
                    SetResumeSiteCatalystDataEvent(
                        "1",
                        AnalyticsScreen.EMPTY_BOOKMARK_SEARCH,
                        null
                    )
                )
            }
        }
    }
}
