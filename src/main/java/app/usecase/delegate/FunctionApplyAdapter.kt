/*
 * Lets MasterErrorMapper act as an RxJava Function by casting each input to Throwable; any other
 * input throws ClassCastException.
 */
package app.usecase.delegate

import app.contracts.MailSettingResponse
import io.reactivex.functions.Function

class FunctionApplyAdapter(val fn: SearchConditionController.MasterErrorMapper) : Function<Any, MailSettingResponse> {
    override fun apply(t: Any): MailSettingResponse {
        return fn.invoke(t as Throwable)
    }
}
