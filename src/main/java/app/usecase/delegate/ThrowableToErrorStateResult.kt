package app.usecase.delegate

import app.contracts.StatusResponse2
import app.network.ResponseErrorHelper

/**
 * Converts any throwable into a new StatusResponse2 filled by ResponseErrorHelper.
 */
object ThrowableToErrorStateResult : (Throwable) -> StatusResponse2 {
    override fun invoke(t: Throwable): StatusResponse2 {
        val result = StatusResponse2()
        ResponseErrorHelper.fillError(result, t)
        return result
    }
}
