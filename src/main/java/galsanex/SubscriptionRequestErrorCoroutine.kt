/*
 * Turns the failed apply response into text through ActivityHelper.resolveErrorMessage, using the
 * internal-error string as the default. When that text is non-empty, it builds a
 * SubscriptionDialogFragment: the dialog type, title and OK text come from SubscriptionMessages
 * called with null arguments, and the params bundle carries the request DTO. The calling scope is
 * then handed to CoroutineReleaser. repeatOnLifecycle keeps this function suspended until the
 * fragment's lifecycle is destroyed or the scope is cancelled.
 */
package galsanex

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferSubscriptionModel
import app.coroutines.CoroutineReleaser
import helper.ActivityHelper
import app.net.StringUtils
import helpers.ContentStripper
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 応募失敗時のエラーダイアログを表示する。
 *
 * Fragment が STARTED のあいだに処理し、最後に呼び出し元のスコープを解放する。
 *
 * @param result API の要求と応答を保持する [JobOfferSubscriptionModel.SubscriptionRequest]。
 * @param screenName ダイアログに渡す画面名。
 */
internal suspend fun CoroutineScope.subscriptionRequestErrorCoroutine(
    fragment: GalsaNexFragment,
    result: JobOfferSubscriptionModel.SubscriptionRequest,
    screenName: String?
) {
    // The block runs each time the fragment reaches STARTED, is cancelled when it drops below
    // STARTED, and runs again when it returns.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val responseDto = result.responseDto
        val activity = fragment.activity
        // requireActivity() throws if the fragment is detached. The activity passed one line below
        // may be null.
        val defaultMessage = fragment.requireActivity().getString(R.string.message_api_default_error_internal)
        // A network or parse failure yields the default text and so a dialog. A success with no
        // message yields null, so no dialog is shown. A 403 with no usable first item yields the
        // stock 403 text.
        val message = ActivityHelper.resolveErrorMessage(fragment.requireActivity(), responseDto, defaultMessage)
        // The dialog is shown only for a non-empty message. The scope is released either way.
        if (StringUtils.isNotEmpty(message)) {
            SubscriptionDialogFragment.Builder(fragment).apply {
                // The type and its label come from the same null-argument call; the label is that
                // value passed through ContentStripper.
                dialogType = SubscriptionMessages.resolveDialogType(null, null)
                // A null title becomes an empty string.
                title = SubscriptionMessages.getDialogTitle(fragment.activity, null, null).orEmpty()
                this.message = message
                dialogTypeLabel = ContentStripper.strip(SubscriptionMessages.resolveDialogType(null, null))
                // One count per comma-separated number: "A,B,C" gives 3. An empty string still
                // gives 1.
                jobofferCount = result.requestDto.jobofferManagementNos.split(",").size
                okMessage = SubscriptionMessages.getOkMessage(fragment.activity, null, null)
                // Null when the view model has no detail state.
                tab = fragment.viewModel.detailState?.tab
                this.screenName = screenName
                isReturning = false
                setParams(
                    Bundle().apply {
                        // The request DTO goes into the bundle as a Serializable under this key.
                        putSerializable("subscriptionRequestDto", result.requestDto)
                    }
                )
                dismissCode = "DISP_DIALOG_TYPE_APPLY_ERROR"
            }.show()
        }

        // This runs at the end of every pass of the block, after the dialog is shown or skipped.
        CoroutineReleaser.release(this@subscriptionRequestErrorCoroutine)
    }
}
