/*
 * Loads the bookmark/matching job offer list and, when that list comes back empty, checks the
 * résumé submission status and then a whole-list request, to pick which view callback to report.
 * Each request runs on Dispatchers.IO, and the code returns to the caller's context before it
 * touches viewCallbacks. Every path ends in exactly one viewCallbacks call. Most paths also post
 * an analytics event on the default EventBus; the onLabelLoaded paths post none. The stages run in
 * a fixed order, and any stage can end the method early.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.component.ContextServiceHolder
import app.component.ApplicationRequestFacade as JobOfferRepository
import app.usecase.delegate.BookmarkRequestSender
import util.isErrorResponse
import util.isSuccessResponse

class BookmarkMatchingListCoroutine(
    private val context: Context,
    private val mType: Int,
    private val mKeyword: String,
    private val updatedAt: Long,
    private val mFolderCode: String,
    private val jobOfferMatchingViewModel: JobOfferMatchingViewModel,
    private val viewCallbacks: JobOfferMatchingViewModel.ViewCallbacks) {
    /**
     * Error responses go to onLabelLoaded at every stage, and the user-facing messages all come
     * from the first list response.
     */
    suspend operator fun invoke() {
        val repository = JobOfferRepository(context)

        val jobOfferListResult = withContext(Dispatchers.IO) {
            JobOfferListEventCoroutine(
                repository,
                mType,
                mKeyword,
                updatedAt,
                mFolderCode,
                jobOfferMatchingViewModel)()
        }

        when {
            jobOfferListResult.response.isErrorResponse() -> {
                viewCallbacks.onLabelLoaded(jobOfferListResult.response)
                return
            }
            // A successful list with jobofferCount 0 (or less) does not match the inner if, so it
            // falls out of this when and carries on to the submission-status stage.
            jobOfferListResult.response.isSuccessResponse() -> {
                if (jobOfferListResult.response.jobofferCount > 0) {
                    viewCallbacks.onItemSelected(jobOfferListResult)
                    EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1M",
                        AnalyticsScreen.JOBOFFER_LIST, null))
                    return
                }
            }
            else -> {
                viewCallbacks.onItemUpdated(jobOfferListResult)
                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1M",
                    AnalyticsScreen.JOBOFFER_LIST, null))
                return
            }
        }

        val contextService = ContextServiceHolder(context)
        // 応募書類の提出状況を取得する
        val detailResult = withContext(Dispatchers.IO) {
            SubmissionStatusCoroutine(contextService)()
        }
        // Stamps the status result with the same updatedAt that was passed to the list fetch,
        // before it is handed to any callback.
        detailResult.timestamp = updatedAt

        when {
            detailResult.isErrorResponse() -> {
                viewCallbacks.onLabelLoaded(detailResult)
                return
            }
            detailResult.isSuccessResponse() -> {
                // Only the flag value "0" stops here; any other value, or a response that is
                // neither error nor success, continues to the whole-list request.
                if (detailResult.scoutServiceUsedFlag == "0") {
                    viewCallbacks.showMessage(jobOfferListResult.response.message ?: "")
                    EventBus.getDefault().post(SetResumeSiteCatalystDataEvent(
                        "1M",
                        AnalyticsScreen.SCOUT_INFORMATION, null))
                    return
                }
            }
        }

        // Reached only when the first list was empty and the submission status neither failed nor
        // carried flag "0".
        val jobOfferResult = withContext(Dispatchers.IO) {
            ListAllEventCoroutine(repository)()
        }

        when {
            jobOfferResult.status == BookmarkRequestSender.Status.ERROR_403 -> {
                viewCallbacks.onLabelLoaded(jobOfferResult.response)
            }
            // For example, status SUCCESS with jobofferCount 3 gives onWarning, while SUCCESS with
            // 0 or any status other than ERROR_403 gives onError.
            jobOfferResult.status == BookmarkRequestSender.Status.SUCCESS && jobOfferResult.response.jobofferCount > 0 -> {
                viewCallbacks.onWarning(jobOfferListResult.response.message ?: "")
                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1M",
                    AnalyticsScreen.EMPTY_BOOKMARK_POST, null))
            }
            else -> {
                viewCallbacks.onError(jobOfferListResult.response.message ?: "")
                EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("1M",
                    AnalyticsScreen.EMPTY_BOOKMARK_SEARCH, null))
            }
        }
    }
}
