/*
 * Wraps a lambda as a LiveData Observer of a nullable SectionState. Its equals and hashCode come
 * from the wrapped lambda, so two wrappers of the same function instance compare equal wherever
 * observers are matched by equals.
 */
package app.joboffer.detail

import androidx.lifecycle.Observer
import bookmark.SectionState
import kotlin.jvm.internal.FunctionAdapter

class FooterStateObserver(
    private val function: (SectionState?) -> Unit,
) : Observer<SectionState?>, FunctionAdapter {
    override fun onChanged(value: SectionState?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
