/*
 * Tracks a layout node's global position and forwards it to a listener read from a modifier local.
 * onModifierLocalsUpdated swaps in the current listener and sends null to the old one when no new
 * listener replaces it. onGloballyPositioned stores the latest coordinates and passes them on, or
 * passes null when detached.
 */
package ui.input

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

class LayoutPositionTracker : ModifierLocalConsumer, OnGloballyPositionedModifier {
    var onPositionChanged: ((LayoutCoordinates?) -> Unit)? = null
    var coordinates: LayoutCoordinates? = null

    /**
     * The coordinates are stored even when they are not attached, but the listener then receives null.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
        if (!coordinates.isAttached) {
            onPositionChanged?.invoke(null)
            return
        }

        val localCoordinates = this.coordinates
        if (localCoordinates != null && localCoordinates.isAttached) {
            onPositionChanged?.invoke(this.coordinates)
        }
    }

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val newListener = with(scope) { ModifierLocalFocusedBoundsObserver.current }
        // Null is sent only when a listener is being removed, not when one listener replaces
        // another.
        if (newListener == null && onPositionChanged != null) {
            onPositionChanged?.invoke(null)
        }
        onPositionChanged = newListener
    }
}
