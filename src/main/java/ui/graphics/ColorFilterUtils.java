/*
 * Wrappers that turn on overlapping rendering for a RenderNode and build a color filter that
 * blends one color with a given mode.
 */
package ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

/**
 * Color filter and overlapping-rendering utilities.
 */
public final class ColorFilterUtils {
    /**
     * RenderNode setters return true only when the value actually changed, so a repeated call
     * returns false.
     */
    public static boolean setHasOverlappingRendering(RenderNode node) {
        return node.setHasOverlappingRendering(true);
    }

    public static BlendModeColorFilter createBlendModeFilter(int srcColor, BlendMode mode) {
        return new BlendModeColorFilter(srcColor, mode);
    }
}
