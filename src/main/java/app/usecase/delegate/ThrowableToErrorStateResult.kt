package app.usecase.delegate

import app.contracts.CorpListStatusResponse
import app.network.ResponseErrorHelper

/**
 * Converts any throwable into a new CorpListStatusResponse filled by ResponseErrorHelper.
 */
object ThrowableToErrorStateResult : (Throwable) -> CorpListStatusResponse {
    override fun invoke(t: Throwable): CorpListStatusResponse {
        val result = CorpListStatusResponse()
        ResponseErrorHelper.fillError(result, t)
        return result
    }
}
