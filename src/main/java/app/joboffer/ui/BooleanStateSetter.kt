/*
 * Wraps a MutableState<Boolean> as a function that writes each value it is passed into that state.
 */
package app.joboffer.ui

import androidx.compose.runtime.MutableState

class BooleanStateSetter(

    val state: MutableState<Boolean>,

    ) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {

        state.value = value

    }

}
