package ui.input

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * The modifier local through which a parent hands [LayoutPositionTracker] its listener for the
 * focused child's position; null where no parent provides one. Compose foundation's own of this
 * name is internal.
 */
val ModifierLocalFocusedBoundsObserver = modifierLocalOf<((LayoutCoordinates?) -> Unit)?> { null }
