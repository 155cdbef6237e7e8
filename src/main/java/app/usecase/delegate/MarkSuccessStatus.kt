/*
 * Marks a CorpListStatusResponse as SUCCESS with errorType 200 when its errorType is still 0, and
 * leaves any other value untouched.
 */
package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.CorpListStatusResponse

object MarkSuccessStatus : (CorpListStatusResponse) -> Unit {
    override fun invoke(t: CorpListStatusResponse) {
        if (t.errorType == 0) {
            t.authHeader = ResponseStatus.SUCCESS
            t.errorType = 200
        }
    }
}
