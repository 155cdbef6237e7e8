/*
 * Routes an action response to one view callback: a 403 goes to onForbidden before any success
 * check, success needs ActivityHelper.isSuccess and a result of "1", and anything else fails.
 */
package app.presenter

import app.contracts.ActionResultResponse
import helper.ActivityHelper
import app.net.StringUtils

class ApiResultHandler(
    val presenter: DebouncedRequestGuard
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        val res = response as ActionResultResponse
        val isForbidden = res.errorType == 403

        presenter.view.apply {
            when {
                isForbidden -> onForbidden(res)
                ActivityHelper.isSuccess(res) && StringUtils.isEqual(res.getResult(), "1") -> onActionSucceeded(res)
                else -> onActionFailed(res)
            }
        }
    }
}
