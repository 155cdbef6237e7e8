package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.BaseResponse
import app.contracts.ResultResponse2

object MarkSuccessIfAbsent : (ResultResponse2) -> Unit {
    override fun invoke(t: ResultResponse2) {
        // The unchecked cast throws ClassCastException if the value is not a BaseResponse.
        val response = t as BaseResponse
        // A null authHeader means no status was set. An existing one is kept.
        if (response.authHeader == null) {
            response.authHeader = ResponseStatus.SUCCESS
            response.errorType = 200
        }
    }
}
