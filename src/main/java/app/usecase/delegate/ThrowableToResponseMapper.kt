/*
 * Maps any Throwable to a new SearchConditionResponse that ActivityHelper.applyError fills from
 * it.
 */
package app.usecase.delegate

import app.contracts.SearchConditionResponse
import helper.ActivityHelper

object ThrowableToResponseMapper : (Throwable) -> SearchConditionResponse {
	override fun invoke(t: Throwable): SearchConditionResponse =
		SearchConditionResponse().also { ActivityHelper.applyError(it, t) }
}
