package jp.co.solnevan.agent.pdt.android.fragment.dialog

import app.net.StringUtils
import app.snackbar.ToastMessage
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingViewModel.Effect

/**
 * Bookmark feedback rating dialog event handler
 */
class RatingEventHandler(
    val dialog: BookmarkFeedbackRatingDialog
): (Effect) -> Unit {
    override fun invoke(event: Effect) {
        // Effects other than ShowResponse and ShowText are ignored here.
        when (event) {
            is Effect.ShowResponse -> {
                val currentActivity = this.dialog.context
                val effect = event
                // The default message is passed on, so the result may still be null or empty and
                // is checked below.
                val errorMessage = ActivityHelper.getErrorMessage(currentActivity, effect.response, effect.defaultErrorMessage)
                // Null or blank messages produce no toast.
                if (errorMessage != null && StringUtils.hasText(errorMessage)) {
                    val eventBus = gf.b_2.b()
                    val toast = ToastMessage()
                    toast.message = errorMessage
                    toast.length = 0
                    eventBus.f(toast)
                }
            }
            is Effect.ShowText -> {
                val messageString = event.message
                if (messageString != null && StringUtils.hasText(messageString)) {
                    val eventBus = gf.b_2.b()
                    val toast = ToastMessage()
                    toast.message = messageString
                    toast.length = 0
                    eventBus.f(toast)
                }
            }
            else -> {}
        }
    }
}
