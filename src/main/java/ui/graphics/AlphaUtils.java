/*
 * Thin wrappers that set a RenderNode's alpha, turn off forced dark rendering in a WebView's
 * settings, and control whether the system may add generated contextual actions to a notification.
 */
package ui.graphics;

import android.app.Notification;
import android.graphics.RenderNode;
import android.webkit.WebSettings;

/**
 * RenderNode alpha, contextual actions, and force dark helper utilities.
 */
public final class AlphaUtils {
    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void setForceDarkOff(WebSettings settings) {
        // 0 is the value of WebSettings.FORCE_DARK_OFF.
        settings.setForceDark(0);
    }

    public static void setContextualActionsAllowed(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }
}
