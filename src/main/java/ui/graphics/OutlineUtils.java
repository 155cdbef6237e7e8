/*
 * Wrappers that set a RenderNode's horizontal translation and the Outline used for its shadow and
 * outline clipping.
 */
package ui.graphics;

import android.graphics.Outline;
import android.graphics.RenderNode;

/**
 * Translation and outline utilities for Android RenderNode.
 */
public final class OutlineUtils {
    public static void setTranslationX(RenderNode node, float dx) {
        node.setTranslationX(dx);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }
}
