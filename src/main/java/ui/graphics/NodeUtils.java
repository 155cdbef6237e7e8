/*
 * Forwards to Android and AndroidX to adjust a PopupWindow, a RenderNode and a ViewPager2, and
 * creates RenderNodes named "Compose".
 */
package ui.graphics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import androidx.viewpager2.widget.ViewPager2;

/**
 * RenderNode, PopupWindow and ViewPager2 helpers.
 */
public final class NodeUtils {

    public static void setTouchModal(PopupWindow popup) {
        // With false, touches outside the popup go to the windows behind it.
        popup.setTouchModal(false);
    }

    public static void offsetLeftAndRight(RenderNode node, int delta) {
        node.offsetLeftAndRight(delta);
    }

    public static void saveViewPagerStyleableData(ViewPager2 viewPager, Context ctx, int[] resourceIds, AttributeSet attrs, TypedArray styledAttrs) {
        // Both defStyleAttr and defStyleRes are passed as 0.
        viewPager.saveAttributeDataForStyleable(ctx, resourceIds, attrs, styledAttrs, 0, 0);
    }

    /**
     * Each call creates a new node; the name serves only for debugging.
     */
    public static RenderNode createComposeRenderNode() { return new RenderNode("Compose"); }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }
}
