/*
 * Helpers for Android ColorStateList values and view state arrays: a stronger-alpha selected list,
 * a null-to-transparent substitute, and a check that a state set is enabled and interacted with.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public final class ColorStates {
    public final static int[] SELECTED_STATE = {android.R.attr.state_selected};
    public final static int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected,
            android.R.attr.state_pressed};
    public final static int[] PRESSED_STATE = {android.R.attr.state_pressed};

    /**
     * Builds two entries. The selected entry takes the input's selected-plus-pressed colour, and
     * the catch-all takes its pressed colour. Each has its alpha doubled and capped at 255, so 96
     * becomes 192 and 160 becomes 255. A null input gives colour 0, which is fully transparent.
     * SELECTED_STATE must precede StateSet.NOTHING, because the first matching entry wins and
     * NOTHING matches any state.
     */
    public static ColorStateList withDoubledAlpha(ColorStateList colorStateList) {
        return new ColorStateList(
                new int[][]{
                        SELECTED_STATE,
                        StateSet.NOTHING,
                },
                new int[]{
                        ColorUtils.setAlphaComponent(colorStateList != null ? colorStateList.getColorForState(SELECTED_PRESSED_STATE, colorStateList.getDefaultColor()) : 0,
                                (Math.min(Color.alpha(colorStateList != null ? colorStateList.getColorForState(SELECTED_PRESSED_STATE, colorStateList.getDefaultColor()) : 0) * 2, 255))),
                        ColorUtils.setAlphaComponent(colorStateList != null ? colorStateList.getColorForState(PRESSED_STATE, colorStateList.getDefaultColor()) : 0,
                                Math.min(Color.alpha(colorStateList != null ? colorStateList.getColorForState(PRESSED_STATE, colorStateList.getDefaultColor()) : 0) * 2, 255))
                }
        );
    }

    public static ColorStateList orTransparent(ColorStateList colorStateList) {
        return colorStateList != null ? colorStateList : ColorStateList.valueOf(0);
    }

    /**
     * True only when the array holds state_enabled plus at least one of focused, pressed or
     * hovered. Order does not matter, and an empty array gives false.
     */
    public static boolean isActiveState(int[] states) {
        boolean enabled = false;
        boolean focused = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused ||
                    state == android.R.attr.state_pressed ||
                    state == android.R.attr.state_hovered) {
                focused = true;
            }
        }
        return enabled && focused;
    }
}
