/*
 * Turns a retry response from the one-time password screen into a delayed message. Responses
 * classed as internal are dropped. Any other response is built into a message by ActivityHelper
 * and posted to the main looper 1.5 seconds later as a DeferredTabAction. Nothing is posted when
 * the builder returns null.
 */
package app.reception

import util.isSuccess
import android.os.Handler
import android.os.Looper
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

// ─────────────────────────────────────────────
// ④ エラー応答からメッセージを組み立て、1.5 秒後に渡す
// ─────────────────────────────────────────────
class ErrorToastEmitter(private val activity: OneTimePassCreateActivity) :
    FlowCollector<OneTimePassCreateViewModel.TempPasswordRetry> {

    override suspend fun emit(value: OneTimePassCreateViewModel.TempPasswordRetry) {
        val dto = value.dto
        val application = activity.application as PDTApplication
        // Response errors, an authenticated flag of "0", error code pdtapi_0033_3002 and answers
        // the server took (handleResponse shows those) count as internal: no message is shown.
        val isInternalError = PDTApplication.isResponseError(dto) ||
                StringUtils.isEqual("0", dto.authenticatedFlag) ||
                StringUtils.isEqual("pdtapi_0033_3002", dto.messageCode) ||
                isSuccess(dto)
        if (!isInternalError) {
            // The context, the response and the internal-error string from resources are all
            // passed to the builder, which decides the final text or returns null.
            val message = ActivityHelper.buildErrorMessage(
                activity.applicationContext,
                dto,
                activity.getString(R.string.message_api_one_time_pass_create_error_internal),
            )
            if (message != null) {
                // The action is posted to the main looper, so it runs on the main thread 1500 ms
                // after emit, whichever thread emit was called from.
                Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, message), 1500L)
            }
        }
    }
}
