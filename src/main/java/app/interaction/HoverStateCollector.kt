/*
 * Suspends while collecting the source's interactions, feeding each into a fresh hover list
 * private to this call and mirroring whether that list is empty into isHovered.
 */
package app.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

suspend fun HoverStateCollector(
    interactionSource: InteractionSource,
    isHovered: MutableState<Boolean>
) {
    val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
    interactionSource.interactions
        .collect(HoverInteractionFlowCollector(hoverInteractions, isHovered))
}
