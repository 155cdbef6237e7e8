/*
 * Forwards to Android to set system window insets on a WindowInsets builder and a RenderNode's
 * spot shadow color, and adds a method that does nothing.
 */
package ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

/**
 * Spot shadow, window insets and no-op utilities.
 */
public final class SpotShadowUtils {
    public static void noop() {}

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        // The color is a packed ARGB int.
        node.setSpotShadowColor(color);
    }
}
