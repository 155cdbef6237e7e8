/*
 * Marks a SavedSearchResponse as SUCCESS with errorType 200 only while errorType is still 0,
 * whatever authHeader holds.
 */
package app.usecase.delegate

import analytics.ResponseStatus
import app.contracts.SavedSearchResponse

object SetSuccessIfNoCode : (SavedSearchResponse) -> Unit {
    override fun invoke(response: SavedSearchResponse) {
        if (response.errorType == 0) {
            response.authHeader = ResponseStatus.SUCCESS
            response.errorType = 200
        }
    }
}
