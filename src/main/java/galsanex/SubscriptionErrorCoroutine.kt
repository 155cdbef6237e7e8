/*
 * Shows an apply-error dialog for a failed subscription request once the fragment is at least
 * STARTED, then calls CoroutineReleaser.release on the calling scope. repeatOnLifecycle runs the
 * block each time the fragment reaches STARTED and suspends until the lifecycle is destroyed.
 * Because of that, release is called inside the block rather than after it.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutines.CoroutineReleaser
import app.core.JobOfferSubscriptionModel
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope
import app.net.StringUtils
import helpers.ContentStripper
import app.text3.SubscriptionMessages

suspend fun CoroutineScope.subscriptionErrorCoroutine(
    fragment: GalsaNexFragment,
    event: JobOfferSubscriptionModel.SubscriptionRequest,
    message: String
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val currentTabLayout =
            fragment.requireArguments().getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", -1)

        // The response's error text is used, with the internal default error string as the
        // fallback.
        val errorMessage = ActivityHelper.getErrorMessage(
            fragment.requireActivity(),
            event.responseDto,
            fragment.requireActivity().getString(R.string.message_api_default_error_internal)
        )

        // With an empty message no dialog is shown, but release still runs.
        if (StringUtils.isNotEmpty(errorMessage)) {
            val builder = SubscriptionDialogFragment.Builder(fragment)
            builder.dialogType = SubscriptionMessages.resolveDialogType(null, null)
            builder.dialogTitle = SubscriptionMessages.getDialogTitle(fragment.activity, null, null)
            builder.message = errorMessage
            builder.strippedDialogType = ContentStripper.strip(SubscriptionMessages.resolveDialogType(null, null))
            builder.okMessage = SubscriptionMessages.getOkMessage(fragment.activity, null, null)
            // The message parameter is used as the page key, not as the dialog text.
            builder.pageKey = message
            builder.cancelable = false
            builder.dialogTag = "DISP_DIALOG_TYPE_APPLY_ERROR"
            // The folder name comes from the tab argument, which is -1 when absent.
            builder.folderName = fragment.viewModel.getFolderName(currentTabLayout)
            builder.show()
        }
        CoroutineReleaser.release(this@subscriptionErrorCoroutine)
    }
}
