/*
 * Forwards to Android to clear a notification's bubble metadata, toggle a RenderNode's clipping to
 * its bounds, and bind a service with a caller-chosen executor.
 */
package ui.graphics;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;

import java.util.concurrent.Executor;

/**
 * Bubble metadata, RenderNode clip, and service binding utilities.
 */
public final class BubbleUtils {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on this builder.
        builder.setBubbleMetadata(null);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    /**
     * The arguments are reordered for Context.bindService(intent, flags, executor, conn), and the
     * boolean is that call's result.
     */
    public static boolean bindServiceWithFlags(int flags, Context context, Intent intent, ServiceConnection conn, Executor executor) {
        return context.bindService(intent, flags, executor, conn);
    }
}
