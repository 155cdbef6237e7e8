/*
 * Sets a RenderNode's vertical translation in pixels, leaving its bounds unchanged.
 */
package ui.graphics;

import android.graphics.RenderNode;

/**
 * Node translation utility.
 */
public final class TranslationYUtils {
    public static void setTranslationY(RenderNode node, float ty) {
        node.setTranslationY(ty);
    }
}
