/*
 * Turns a throwable into a new SavedSearchResponse that has been passed with it to
 * ActivityHelper.applyError, ready for onErrorReturn.
 */
package app.usecase.delegate

import helper.ActivityHelper
import app.contracts.SavedSearchResponse

object ErrorToSearchResult : (Throwable) -> SavedSearchResponse {

    override fun invoke(e: Throwable): SavedSearchResponse {
        val response = SavedSearchResponse()
        ActivityHelper.applyError(response, e)
        return response
    }
}
