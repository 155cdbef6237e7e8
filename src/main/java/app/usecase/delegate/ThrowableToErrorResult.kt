package app.usecase.delegate

import app.contracts.ResultResponse2
import app.network.ResponseErrorHelper

/**
 * Converts any throwable into a new ResultResponse2 filled by ResponseErrorHelper.
 */
object ThrowableToErrorResult : (Throwable) -> ResultResponse2 {
    override fun invoke(t: Throwable): ResultResponse2 {
        val result = ResultResponse2()
        ResponseErrorHelper.fillError(result, t)
        return result
    }
}
