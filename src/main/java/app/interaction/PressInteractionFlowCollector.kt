/*
 * Keeps isPressed true while any Press still lacks a matching Release or Cancel; both of those end
 * a press in the same way.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PressInteractionFlowCollector(
    val pressInteractions: MutableList<PressInteraction.Press>,
    val isPressed: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (val interaction = value) {
            is PressInteraction.Press -> pressInteractions.add(interaction)
            is PressInteraction.Release -> pressInteractions.remove(interaction.press)
            is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
        }
        // With two overlapping presses the list holds two entries, and releasing one leaves one,
        // so isPressed stays true until the second press ends.
        isPressed.value = pressInteractions.isNotEmpty()
    }
}
