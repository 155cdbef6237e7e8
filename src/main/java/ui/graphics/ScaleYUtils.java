/*
 * Sets a RenderNode's vertical scale factor, where 1 leaves it unscaled.
 */
package ui.graphics;

import android.graphics.RenderNode;

/**
 * RenderNode vertical scale helper.
 */
public final class ScaleYUtils {
    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }
}
