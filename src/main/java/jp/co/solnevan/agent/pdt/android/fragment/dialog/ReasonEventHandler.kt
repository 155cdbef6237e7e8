/*
 * Turns each UiMessage from the reason dialog's ViewModel into a short toast, posted as a
 * ToastMessage on the default EventBus for whatever subscriber displays it. ResponseDto messages
 * are resolved to text through ActivityHelper with the dialog's context. Text messages are used as
 * they are, and any other message is ignored.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.widget.Toast
import app.snackbar.ToastMessage
import org.greenrobot.eventbus.EventBus
import helper.ActivityHelper
import app.net.StringUtils

internal class ReasonEventHandler(
    private val dialog: BookmarkFeedbackReasonDialog
) : (BookmarkFeedbackReasonDialogViewModel.UiMessage) -> Unit {
    override fun invoke(uiMessage: BookmarkFeedbackReasonDialogViewModel.UiMessage) {
        // requireContext throws if the dialog is not attached, so this handler should only receive
        // messages while the dialog is shown.
        when (uiMessage) {
            is BookmarkFeedbackReasonDialogViewModel.UiMessage.ResponseDto -> {
                // A null from getErrorMessage means no toast. A message also needs to pass StringUtils.isNotEmpty
                // before it is shown.
                ActivityHelper.getErrorMessage(dialog.requireContext(), uiMessage.response, uiMessage.defaultErrorMessage)?.let { text ->
                    if (StringUtils.isNotEmpty(text)) {
                        EventBus.getDefault().post(
                            ToastMessage().apply {
                                message = text
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                }
            }
            is BookmarkFeedbackReasonDialogViewModel.UiMessage.Text -> {
                // A null or empty message posts nothing.
                uiMessage.message?.let {
                    if (StringUtils.isNotEmpty(it)) {
                        EventBus.getDefault().post(
                            ToastMessage().apply {
                                message = it
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
