/*
 * Turns effects from the bookmark feedback rating dialog's view model into toast requests. An
 * error response is resolved to a message through ActivityHelper, with the effect's default
 * message as fallback, while a text effect is used as is. Either message, if not blank, is posted
 * on the default EventBus as a ToastMessage for whichever subscriber displays it.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import app.net.StringUtils
import app.snackbar.ToastMessage
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel.Effect
import org.greenrobot.eventbus.EventBus

/**
 * Bookmark feedback rating dialog event handler
 */
class RatingEventHandler(
    val dialog: BookmarkFeedbackRatingDialog
): (Effect) -> Unit {
    override fun invoke(event: Effect) {
        // Effects other than ResponseDto and Text are ignored here.
        when (event) {
            is Effect.ResponseDto -> {
                val currentActivity = this.dialog.requireContext()
                val effect = event
                val errorMessage = ActivityHelper.getErrorMessage(currentActivity, effect.response, effect.defaultErrorMessage)
                // A null or blank resolved message posts nothing, so a response that maps to no
                // error stays silent.
                if (errorMessage != null && StringUtils.hasText(errorMessage)) {
                    val eventBus = EventBus.getDefault()
                    val toast = ToastMessage()
                    toast.message = errorMessage
                    toast.duration = 0
                    eventBus.post(toast)
                }
            }
            is Effect.Text -> {
                val messageString = event.message
                if (messageString != null && StringUtils.hasText(messageString)) {
                    val eventBus = EventBus.getDefault()
                    val toast = ToastMessage()
                    toast.message = messageString
                    toast.duration = 0
                    eventBus.post(toast)
                }
            }
            else -> {}
        }
    }
}
