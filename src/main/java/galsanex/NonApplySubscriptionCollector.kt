/*
 * Opens a subscription confirmation dialog for each dialog event from the view model while the
 * fragment is at least STARTED. repeatOnLifecycle stops collecting on stop and starts again on the
 * next start. SubscriptionMessages derives every code and text on the dialog from the event's
 * selected item, always with null as the second argument. The event's bundle is passed on through
 * setParams.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import app.text3.SubscriptionMessages
import helpers.ContentStripper

internal class NonApplySubscriptionCollector(
    private val fragment: JobOfferNonApplyListFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (fragment.viewModel as JobOfferNonApplyListViewModel).dialogEventsView.collect { event ->
                val item = event.selectItem
                // requireContext throws when the fragment is detached. Collection runs only while
                // the fragment is started, so a context is expected here.
                val context = fragment.requireContext()

                // The builder is given the fragment, and show() runs only after every field is set
                // inside apply.
                SubscriptionDialogFragment.Builder(fragment).apply {
                    dialogType = SubscriptionMessages.resolveDialogType(item, null)
                    statusCode = SubscriptionMessages.resolveStatusCode(item, null)
                    dialogTitle = SubscriptionMessages.getDialogTitle(context, item, null)
                    subscriptionMessage =
                        SubscriptionMessages.getSubscriptionMessage(context, item, null)
                    messageText = ContentStripper.strip(SubscriptionMessages.resolveDialogType(item, null))
                    okMessage = SubscriptionMessages.getOkMessage(context, item, null)
                    cancelMessage = SubscriptionMessages.getCancelMessage(context, item, null)
                    setParams(event.bundle)
                    trackingName = "JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM_P"
                    isCancelable = false
                    tag = "SubscriptionFragmentDialog"
                }.show()
            }
        }
    }
}
