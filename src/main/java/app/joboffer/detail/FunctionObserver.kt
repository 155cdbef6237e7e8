/*
 * Generic form of the same wrapper: any lambda taking a nullable T becomes an Observer whose
 * equals and hashCode delegate to that lambda. As a result, two wrappers that share one function
 * count as the same observer.
 */
package app.joboffer.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
