/*
 * Forwards to Android to set a RenderNode's camera distance and Y pivot, start an empty
 * WindowInsets builder, and ask the accessibility settings for a UI timeout.
 */
package ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

/**
 * RenderNode depth and window insets helper utilities.
 */
public final class TimeoutUtils {
    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() { return new WindowInsets.Builder(); }

    public static void setPivotY(RenderNode node, float value) {
        node.setPivotY(value);
    }

    public static int getRecommendedTimeout(AccessibilityManager manager, int originalTimeout) {
        // 3 combines FLAG_CONTENT_ICONS (1) and FLAG_CONTENT_TEXT (2); the result is in
        // milliseconds.
        return manager.getRecommendedTimeoutMillis(originalTimeout, 3);
    }
}
