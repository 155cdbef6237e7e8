/*
 * Requests a bookmark change for one mail and folder off the caller's thread. It then feeds the
 * response to the view model and posts a snackbar event on the default EventBus.
 */
package app.mail.viewmodel

import android.content.Context
import app.component.BookmarkComponents
import app.core.MailModel.ShowUpdateBookmarkSnackBarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class UpdateBookmarkEmitter(
    private val viewModel: MailDetailViewModel,
    private val context: Context,
    private val mailId: String,
    private val folderId: String
) {
    suspend fun emit() {
        // withContext resumes in the caller's context, so the updates below run there and not on
        // Dispatchers.Default.
        val resultDto = withContext(Dispatchers.Default) {
            BookmarkComponents(context).sendBookmarkMail(mailId, folderId)
        }
        viewModel.lazyLiveData.value.setValue(resultDto.responseDto)
        // The safe call skips this step when mailDetail is null, but the EventBus post below still
        // happens.
        viewModel.mailDetail?.setBookmarkFlag(resultDto.responseDto.bookmarkFlag)
        EventBus.getDefault().post(
            ShowUpdateBookmarkSnackBarEvent(
                resultDto.responseDto,
                resultDto.defaultErrorMessage
            )
        )
    }
}
