package app.usecase.delegate

import app.contracts.MailSettingResponse
import app.network.ResponseErrorHelper

/**
 * Converts any throwable into a new MailSettingResponse filled by ResponseErrorHelper.
 */
object ThrowableToErrorResult : (Throwable) -> MailSettingResponse {
    override fun invoke(t: Throwable): MailSettingResponse {
        val result = MailSettingResponse()
        ResponseErrorHelper.fillError(result, t)
        return result
    }
}
