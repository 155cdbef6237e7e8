/*
 * Routes each mail list response from the view model into one of three screen updates while the
 * fragment is at least STARTED. A forbidden response hides both progress indicators and hands the
 * response to the activity over the EventBus. Other failures finish the reload with inline error
 * handling, and successes finish it with a MailListErrorUpdateAction.
 */
package app.mail.detail

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.api.ResponseMessages
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListFragment

class MailListFlowCollector(private val fragment: MailListFragment) {

    suspend fun start() {

        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.mailViewModel.mailListFlow.collect {

                // Checked first, so a forbidden response takes this branch and never the generic
                // failure branch below.
                if (ResponseMessages.isHttpForbidden(it.getResponseDto())) {
                    fragment.rootView.findViewById<View>(android.R.id.progress).visibility =
                        View.GONE
                    fragment.listContainer.findViewById<View>(android.R.id.progress).visibility =
                        View.GONE
                    fragment.isError = true
                    EventBus.getDefault().post(
                        ValdaBexActivity.ModelHolder(
                            it.getResponseDto()
                        )
                    )

                } else if (!ResponseMessages.isSuccess(it.getResponseDto())) {
                    // The lambda goes to onReloadFinished rather than running here. If
                    // swipeRefresh reports an error, the message is shown inline; otherwise
                    // showError receives the response.
                    fragment.onReloadFinished(it) {
                        if (fragment.swipeRefresh.hasError) {
                            // 8 is View.GONE and 0 is View.VISIBLE, so the list message inside
                            // listContainer is hidden before the one found from rootView is filled
                            // in and shown.
                            fragment.listContainer.findViewById<View>(R.id.listMessage).visibility =
                                8
                            fragment.isError = true
                            val errorView = fragment.rootView.findViewById<TextView>(
                                R.id.errorMessage
                            )
                            // The internal default error string is passed as the fallback text for
                            // errorMessage.
                            errorView.text =
                                ResponseMessages.errorMessage(
                                    fragment.requireActivity().applicationContext,
                                    it.getResponseDto(),
                                    errorView.resources.getString(R.string.message_api_default_error_internal)
                                )
                            fragment.rootView.findViewById<View>(R.id.listMessage).visibility =
                                0
                            // The divider is shown only when the adapter still holds rows, so an
                            // empty list shows just the error message.
                            if (!fragment.adapter.isEmpty) {
                                fragment.rootView.findViewById<View>(R.id.pulltorefresh_diviver).visibility =
                                    0
                            }
                            // Records the current position as lastPosition, then stops the refresh
                            // spinner.
                            fragment.lastPosition = fragment.currentPosition
                            fragment.swipeRefresh.isRefreshing = false
                        } else {
                            fragment.showError(it.getResponseDto())
                        }
                    }

                } else {
                    fragment.onReloadFinished(
                        it,
                        MailListErrorUpdateAction(fragment, it)
                    )
                }

            }
        }
    }
}
