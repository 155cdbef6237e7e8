/*
 * Callback that marks a MailSettingResponse as SUCCESS with errorType 200 when its authHeader is
 * null.
 */
package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.BaseResponse
import app.contracts.MailSettingResponse

object MarkSuccessIfAbsent : (MailSettingResponse) -> Unit {
    override fun invoke(t: MailSettingResponse) {
        val response = t as BaseResponse
        // Only a null authHeader triggers this; an existing authHeader and errorType stay as they
        // are.
        if (response.authHeader == null) {
            response.authHeader = ResponseStatus.SUCCESS
            response.errorType = 200
        }
    }
}
