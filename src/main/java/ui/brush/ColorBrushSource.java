package ui.brush;

/**
 * A {@link BrushProvider} that also exposes a long value.
 */
public interface ColorBrushSource extends BrushProvider {
    /**
     * Adds one raw long on top of the two BrushProvider modifiers.
     */
    long getColorValue();
}
