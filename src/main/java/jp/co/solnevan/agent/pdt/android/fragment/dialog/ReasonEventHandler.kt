package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.widget.Toast
import app.snackbar.ToastMessage
import gf.b_2
import helper.getErrorMessage
import app.net.StringUtils

/**
 * Turns each UiMessage into a short toast. UiMessage types other than ResponseMessage and
 * TextMessage show nothing.
 */
internal class ReasonEventHandler(
    private val dialog: BookmarkFeedbackReasonDialog
) : (BookmarkFeedbackReasonDialogViewModel.UiMessage) -> Unit {
    override fun invoke(uiMessage: BookmarkFeedbackReasonDialogViewModel.UiMessage) {
        when (uiMessage) {
            is BookmarkFeedbackReasonDialogViewModel.UiMessage.ResponseMessage -> {
                // A null from getErrorMessage means no toast. A message also needs to pass StringUtils.isNotEmpty
                // before it is shown.
                dialog.context.getErrorMessage(uiMessage.response, uiMessage.defaultErrorMessage)?.let { message ->
                    if (StringUtils.isNotEmpty(message)) {
                        b_2.b().f(
                            ToastMessage().apply {
                                message = message
                                duration = Toast.LENGTH_SHORT
                            }
                        )
                    }
                }
            }
            is BookmarkFeedbackReasonDialogViewModel.UiMessage.TextMessage -> {
                // A null text shows nothing.
                uiMessage.message?.let {
                    if (StringUtils.isNotEmpty(it)) {
                        b_2.b().f(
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
