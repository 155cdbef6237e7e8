/*
 * Keeps isHovered equal to whether any Enter interaction is still waiting for its matching Exit,
 * using a list the caller owns.
 */
package app.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HoverInteractionFlowCollector(
    val hoverInteractions: MutableList<HoverInteraction.Enter>,
    val isHovered: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (val interaction = value) {
            is HoverInteraction.Enter -> hoverInteractions.add(interaction)
            is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
        }
        // Written after every emission; an Exit for an Enter not in the list removes nothing, and
        // non-hover interactions leave the list unchanged.
        isHovered.value = hoverInteractions.isNotEmpty()
    }
}
