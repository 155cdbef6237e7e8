package app.viewmodel2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards each value to a wrapped function.
 * Two adapters are equal when they wrap the same function.
 */
class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Returns the wrapped function, used for equality between adapters.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches any FunctionAdapter observer wrapping the same function, so a new adapter can stand
     * in for a registered one.
     */
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is Observer<*> && other is FunctionAdapter) {
            result = function == other.getFunctionDelegate()
        }
        return result
    }

    /**
     * Hashes the function, consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
