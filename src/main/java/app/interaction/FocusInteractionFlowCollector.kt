/*
 * Keeps isFocused equal to whether any Focus interaction is still waiting for its matching
 * Unfocus, using a list the caller owns.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class FocusInteractionFlowCollector(
    val focusInteractions: MutableList<FocusInteraction.Focus>,
    val isFocused: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (val interaction = value) {
            is FocusInteraction.Focus -> focusInteractions.add(interaction)
            is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
        }
        // Written after every emission, even one that changes nothing; an Unfocus whose Focus is
        // not in the list removes nothing.
        isFocused.value = focusInteractions.isNotEmpty()
    }
}
