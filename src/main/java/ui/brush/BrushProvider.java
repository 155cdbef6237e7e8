package ui.brush;

import androidx.compose.ui.Modifier;

/**
 * Supplies two {@link Modifier}s.
 */
public interface BrushProvider {

    /**
     * Implementations may build a new Modifier on every call, as DefaultBrushProvider does.
     */
    Modifier getStartBrush();

    Modifier getEndBrush();
}
