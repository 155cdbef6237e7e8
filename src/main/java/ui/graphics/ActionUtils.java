/*
 * Two one-line forwards to Android: one sets a RenderNode's X-axis rotation in degrees, and the
 * other marks a notification action as contextual.
 */
package ui.graphics;

import android.app.Notification;
import android.graphics.RenderNode;

/**
 * RenderNode rotation and notification action helpers.
 */
public final class ActionUtils {
    public static void setRotationX(RenderNode node, float degrees) {
        node.setRotationX(degrees);
    }

    public static void setContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
