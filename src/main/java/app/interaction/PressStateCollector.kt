/*
 * Suspends while collecting the source's interactions, feeding each into a fresh press list
 * private to this call and mirroring whether that list is empty into isPressed.
 */
package app.interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

suspend fun PressStateCollector(
    interactionSource: InteractionSource,
    isPressed: MutableState<Boolean>
) {
    val pressInteractions = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions
        .collect(PressInteractionFlowCollector(pressInteractions, isPressed))
}
