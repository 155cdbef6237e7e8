package app.usecase.delegate

import app.contracts.ResultResponse2
import io.reactivex.functions.Function

/**
 * Lets MasterErrorMapper be used where a Function is expected. A non-Throwable argument throws
 * ClassCastException.
 */
class FunctionApplyAdapter(val fn: SearchConditionController.MasterErrorMapper) : Function<Any, ResultResponse2> {
    override fun apply(t: Any): ResultResponse2 {
        return fn.invoke(t as Throwable)
    }
}
