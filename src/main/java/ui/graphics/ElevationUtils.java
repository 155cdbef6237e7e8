/*
 * Forwards to Android to set a RenderNode's Z rotation and elevation, and to start a WindowInsets
 * builder from existing insets.
 */
package ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

/**
 * RenderNode elevation and window insets builder utilities.
 */
public final class ElevationUtils {
    public static void setRotationZ(RenderNode node, float degrees) {
        node.setRotationZ(degrees);
    }

    public static WindowInsets.Builder createBuilder(WindowInsets sourceInsets) {
        // The builder starts with the values of sourceInsets, which the caller can then override.
        return new WindowInsets.Builder(sourceInsets);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
