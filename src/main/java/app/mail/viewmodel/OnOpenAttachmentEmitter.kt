/*
 * Wraps the supplied View in a ViewEvent and emits it onto the view model's
 * addAttachmentClickEventFlow.
 */
package app.mail.viewmodel

import app.mail.viewmodel.MailDetailViewModel.ViewEvent
import android.view.View

class OnOpenAttachmentEmitter(private val viewModel: MailDetailViewModel, private val view: View) {
    suspend fun emit() { viewModel.addAttachmentClickEventFlow.emit(ViewEvent(view)) }
}
