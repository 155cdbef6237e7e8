/*
 * Stamps a mail-setting response with the parsed id and routes it to one view callback.
 */
package app.presenter

import app.contracts.MailSettingResponse
import helper.ActivityHelper
import app.net.StringUtils

class ParsedIdResponseHandler(
    val idValue: String,
    val presenter: DebouncedRequestGuard
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        val res = response as MailSettingResponse
        // toLong throws NumberFormatException for a non-numeric id, before the 403 check.
        res.timestamp = idValue.toLong()
        val isForbidden = res.errorType == 403

        presenter.view.apply {
            when {
                isForbidden -> onForbidden(res)
                // Success needs ActivityHelper.isSuccess and a result not equal to "0".
                ActivityHelper.isSuccess(res) && !StringUtils.isEqual(res.getResult(), "0") -> onResultSucceeded(res)
                else -> onResultFailed(res)
            }
        }
    }
}
