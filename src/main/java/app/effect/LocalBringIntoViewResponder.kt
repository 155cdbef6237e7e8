package app.effect

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * Modifier local holding the parent [SuspendAction]; defaults to null.
 */
object LocalBringIntoViewResponder {

    /**
     * The null default lets each child fall back to its own default responder.
     */
    @JvmField
    val localResponder: ProvidableModifierLocal<SuspendAction?> =
        modifierLocalOf { null }
}
