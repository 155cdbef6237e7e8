/*
 * Suspends while collecting the source's interactions, feeding each into a fresh focus list
 * private to this call and mirroring whether that list is empty into isFocused.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

suspend fun FocusStateCollector(
    interactionSource: InteractionSource,
    isFocused: MutableState<Boolean>
) {
    val focusInteractions = mutableListOf<FocusInteraction.Focus>()
    interactionSource.interactions
        .collect(FocusInteractionFlowCollector(focusInteractions, isFocused))
}
