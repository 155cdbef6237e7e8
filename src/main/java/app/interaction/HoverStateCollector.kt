package app.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import j0.l1_2

suspend fun HoverStateCollector(
    interactionSource: InteractionSource,
    isHovered: l1_2<Boolean>
) {
    // The list is local to this call, so each collection starts with no open hover.
    val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
    interactionSource.interactions
        .collect(HoverInteractionFlowCollector(hoverInteractions, isHovered))
}
