/*
 * Unrelated forwards to Android and AndroidX: a RenderNode's X scale, TLS session tickets on a
 * socket, opting a view out of forced dark, and saving a CoordinatorLayout's styleable data.
 */
package ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

/**
 * Miscellaneous utility helpers.
 */
public final class ScaleXUtils {
    public static void setScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // SSLSockets throws IllegalArgumentException when the socket is not one the platform
        // created.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setForceDarkAllowed(View view) {
        // False stops forced dark from applying to everything this view draws, including its
        // descendants.
        view.setForceDarkAllowed(false);
    }

    public static void saveCoordinatorStyleableData(CoordinatorLayout view, Context ctx, int[] resourceIds, AttributeSet attrs, TypedArray styledAttrs, int defStyleRes) {
        // defStyleAttr is 0 and the caller's int is passed as defStyleRes.
        view.saveAttributeDataForStyleable(ctx, resourceIds, attrs, styledAttrs, 0, defStyleRes);
    }
}
