package ui.input

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * The modifier local through which a parent hands [LayoutPositionTracker] its listener for the
 * focused child's position; null where no parent provides one.
 */
object y0_2 {
    @JvmField
    val a_6 = modifierLocalOf<((LayoutCoordinates?) -> Unit)?> { null }
}
