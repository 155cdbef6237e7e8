/*
 * Forwards to Android to set stable insets on a WindowInsets builder, a search field's input
 * method mode, and a RenderNode's X pivot and vertical offset.
 */
package ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

import androidx.appcompat.widget.SearchView;

/**
 * Pivot, offset, stable-inset, and input-method utilities.
 */
public final class PivotUtils {
    public static void applyStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static void setInputMethodMode(SearchView.SearchAutoComplete searchView) {
        // 1 is PopupWindow.INPUT_METHOD_NEEDED, so the dropdown is laid out to work with the input
        // method.
        searchView.setInputMethodMode(1);
    }

    public static void setPivotX(RenderNode node, float value) {
        node.setPivotX(value);
    }

    public static void offsetTopAndBottom(RenderNode node, int delta) {
        // Moves the top and bottom together by delta, so the height stays the same.
        node.offsetTopAndBottom(delta);
    }
}
