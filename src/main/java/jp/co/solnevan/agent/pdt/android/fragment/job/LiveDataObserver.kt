package jp.co.solnevan.agent.pdt.android.fragment.job

import androidx.lifecycle.Observer

/**
 * Observer class that holds a function to be called when the LiveData is changed.
 */
class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T>{

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality follows the wrapped function, so two wrappers of the same function instance compare
     * equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is LiveDataObserver<*>){
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
