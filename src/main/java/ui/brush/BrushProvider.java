package ui.brush;

import modifier.Modifier;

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
