/*
 * Marks an ActionResultResponse SUCCESS with errorType 200 only when authHeader is null; others
 * stay unchanged.
 */
package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.ActionResultResponse

object SetSuccessIfNull : (ActionResultResponse) -> Unit {
    override fun invoke(response: ActionResultResponse) {
        if (response.authHeader == null) {
            response.authHeader = ResponseStatus.SUCCESS
            response.errorType = 200
        }
    }
}
