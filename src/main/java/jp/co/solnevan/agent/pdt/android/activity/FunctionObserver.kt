/*
 * Adapts a plain lambda into a LiveData Observer whose equality and hash follow the wrapped
 * function, so wrappers around the same function count as one observer.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(it: T) {
        function(it)
    }

    /**
     * Equal to any Observer that exposes the same delegate through FunctionAdapter, not only
     * another FunctionObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
