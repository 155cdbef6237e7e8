/*
 * Moves a job offer to another folder through the request facade and then hands the result to the
 * list view model. The request runs as an async child of the caller's scope and is awaited at
 * once, so execute suspends until the request finishes.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import app.component.ApplicationRequestFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateBookmarkCoroutine(
    private val context: Context,
    private val viewModel: JobOfferListViewModel,
    private val item: JobOfferListViewModel.BookmarkItem,
    private val jobOfferManagementNo: String,
    private val folderTypeCode: String,
    private val position: Int
) {

    suspend fun execute(scope: CoroutineScope) {
        // A new facade is created with the given context on every call.
        val repository = ApplicationRequestFacade(context)
        // The folder move request runs as a child of the caller's scope
        val result = scope.async {
            repository.move2folder(
                position = position,
                jobofferManagementNo = jobOfferManagementNo,
                folderTypeCode = folderTypeCode,
                accessToken = viewModel.accessToken
            )
        }.await()

        // This runs only after await returns, so an exception from move2folder skips this step.
        viewModel.handleFolderMoveSuccess(result = result, item = item)
    }
}
