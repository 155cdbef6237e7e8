/*
 * Turns a throwable into a new ActionResultResponse that has been passed with it to
 * ActivityHelper.applyError, so it can serve as onErrorReturn's result.
 */
package app.usecase.delegate

import helper.ActivityHelper
import app.contracts.ActionResultResponse

object ErrorToSearchStatus : (Throwable) -> ActionResultResponse {

    override fun invoke(throwable: Throwable): ActionResultResponse {
        val response = ActionResultResponse()
        ActivityHelper.applyError(response, throwable)
        return response
    }
}
