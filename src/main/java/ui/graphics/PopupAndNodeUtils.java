/*
 * Forwards to Android and AndroidX to set a RenderNode's outline clipping and Y rotation, keep a
 * PopupWindow clipped to the screen, and save a CoordinatorLayout's styleable attribute data.
 */
package ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * RenderNode, PopupWindow and styleable attribute helpers.
 */
public final class PopupAndNodeUtils {
    public static void setClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    public static void setRotationY(RenderNode node, float angle) {
        node.setRotationY(angle);
    }

    public static void setClippedToScreen(PopupWindow popup) {
        popup.setIsClippedToScreen(true);
    }

    public static void saveStyleableData(CoordinatorLayout view, Context ctx, int[] ids, AttributeSet attrs, TypedArray styledAttrs, int defStyleRes) {
        // The caller's last int is passed as defStyleAttr and defStyleRes is 0; ScaleXUtils passes
        // the same kind of value as defStyleRes instead.
        view.saveAttributeDataForStyleable(ctx, ids, attrs, styledAttrs, defStyleRes, 0);
    }
}
