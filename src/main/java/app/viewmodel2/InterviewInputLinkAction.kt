/*
 * Wraps a URL in the interview-link confirmation URI and asks the to-do list view model to open it
 * in the in-app browser. It does this by emitting one event.
 */
package app.viewmodel2

import android.net.Uri
import analytics.CareerItemTypes

class InterviewInputLinkAction(
    private val url: String,
    private val viewModel: HomeTodoListViewModel
) {
    suspend fun run() {
        // The raw string goes through Uri.parse, and buildUri receives whatever that parse yields.
        val resultUrl =
            CareerItemTypes.ConfirmationPageType.PDT_HOME_TODO_INTERVIEW_LINK.buildUri(Uri.parse(url))
        viewModel._itemReadEventFlow.emit(
            HomeTodoListViewModel.StartInnerBrowserActivityEvent(
                resultUrl.toString()
            )
        )
    }
}
