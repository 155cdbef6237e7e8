/*
 * Turns a throwable into a new SearchConditionResponse that has been passed with it to
 * ActivityHelper.applyError, so an error can continue as a value.
 */
package app.usecase.delegate

import helper.ActivityHelper
import app.contracts.SearchConditionResponse

object ErrorToStatus : (Throwable) -> SearchConditionResponse {

    override fun invoke(throwable: Throwable): SearchConditionResponse {
        val response = SearchConditionResponse()
        ActivityHelper.applyError(response, throwable)
        return response
    }
}
