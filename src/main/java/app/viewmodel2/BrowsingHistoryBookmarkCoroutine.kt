/*
 * Files a browsing-history row into a folder and reports the outcome through one of two listener
 * interfaces. The row's source decides the path. Rows from JOB_SEARCH go through saveAndSearch and
 * then bookmarkCallback; every other row goes through moveFolder and then bookmarkMoveCallback.
 * Each path runs its request on the IO dispatcher and waits for it. It then picks the error,
 * success or fallback callback from the response status. Nothing happens when the row has no job
 * offer management number.
 */
package app.viewmodel2

import android.content.Context
import bookmark.GalsaNexBrowsingHistoryRowData
import jp.co.solnevan.agent.pdt.android.PDTApplication
import app.net.StringUtils
import helper.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class BrowsingHistoryBookmarkCoroutine(
    private val browsingHistoryRow: GalsaNexBrowsingHistoryRowData,
    private val context: Context,
    private val folderTypeCode: String,
    private val folderId: Int,
    private val bookmarkCallback: BrowsingHistoryViewModel.OfferActionListener,
    private val bookmarkMoveCallback: BrowsingHistoryViewModel.CorpActionListener
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Casting the application context to PDTApplication throws ClassCastException under any
        // other Application class. The token is read once, on the calling dispatcher, before
        // either request.
        val component = (context.applicationContext as PDTApplication).applicationComponent
        val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        browsingHistoryRow.jobofferManagementNo?.let { jobOfferManagementNo ->
            if (!StringUtils.equals(
                    "JOB_SEARCH",
                    browsingHistoryRow.fromGalsaNex
                )
            ) {
                // Calling await straight after async suspends until the IO call finishes, so the
                // callbacks below run on the caller's dispatcher.
                val result = scope.async(Dispatchers.IO) {
                    component.apiRepositoryProvider.get().moveFolder(
                        accessToken,
                        jobOfferManagementNo,
                        folderTypeCode,
                        null,
                        folderId
                    )
                }.await()
                // isError is checked first, so a response both helpers accept goes to the error
                // callback. A response neither helper accepts falls through to onCorpDetailClick.
                when {
                    ActivityHelper.isError(result.response) -> {
                        bookmarkMoveCallback.onCorpSectionClick(result)
                    }

                    ActivityHelper.isSuccess(result.response) -> {
                        bookmarkMoveCallback.onCorpSearchClick(
                            jobOfferManagementNo,
                            result
                        )
                    }

                    else -> {
                        bookmarkMoveCallback.onCorpDetailClick(
                            jobOfferManagementNo,
                            result
                        )
                    }
                }
            } else {
                val result = scope.async(Dispatchers.IO) {
                    component.jobSearchRepositoryProvider.get().saveAndSearch(
                        accessToken,
                        jobOfferManagementNo,
                        folderTypeCode,
                        browsingHistoryRow.deliveryEmployeeCode,
                        folderId
                    )
                }.await()
                // Same order as the other branch, but the status is read from result.result
                // instead of result.response.
                when {
                    ActivityHelper.isError(result.result) -> {
                        bookmarkCallback.onOfferSectionClick(result)
                    }

                    ActivityHelper.isSuccess(result.result) -> {
                        bookmarkCallback.onOfferDetailClick(
                            jobOfferManagementNo,
                            result
                        )
                    }

                    else -> {
                        bookmarkCallback.onOfferApplyClick(
                            jobOfferManagementNo,
                            result
                        )
                    }
                }
            }
        }
    }
}
