/*
 * Wraps a Kotlin function as an RxJava Function and casts each result to SearchConditionResponse.
 */
package app.usecase.delegate

import app.contracts.SearchConditionResponse
import io.reactivex.functions.Function

class FunctionWrapper(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(value: Any): Any? {
        // Every kind value takes the same cast, and a result of another type throws
        // ClassCastException.
        return when (kind) {
            0 -> function(value) as SearchConditionResponse
            else -> function(value) as SearchConditionResponse
        }
    }
}
