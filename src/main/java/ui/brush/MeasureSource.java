package ui.brush;

import metrics.MeasureContext;

/**
 * Four float values, two of which depend on a {@link MeasureContext}.
 */
public interface MeasureSource {

    float getWidth();

    float getHeight();

    /**
     * Unlike getWidth and getHeight, the minimums take a context and may vary with it.
     */
    float getMinWidth(MeasureContext measurable);

    float getMinHeight(MeasureContext measurable);
}
