package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import j0.l1_2

suspend fun FocusStateCollector(
    interactionSource: InteractionSource,
    isFocused: l1_2<Boolean>
) {
    // The list is local to this call, so each collection starts with no open focus.
    val focusInteractions = mutableListOf<FocusInteraction.Focus>()
    interactionSource.interactions
        .collect(FocusInteractionFlowCollector(focusInteractions, isFocused))
}
