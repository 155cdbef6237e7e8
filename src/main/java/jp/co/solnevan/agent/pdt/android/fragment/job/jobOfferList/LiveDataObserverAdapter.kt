/*
 * Wraps a Kotlin function as a LiveData Observer; equality and hash come from the wrapped
 * function, so two adapters over one function count as the same observer.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val function: kotlin.jvm.functions.Function1<in Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*>
        = function

    override fun equals(other: Any?): Boolean {
        var result = false

        when {
            // Matches any Observer that is also a FunctionAdapter with an equal delegate; anything
            // else is unequal.
            other is Observer<*> && other is FunctionAdapter -> result = function == other.functionDelegate
        }

        return result
    }

    override fun hashCode(): Int = function.hashCode()
}
