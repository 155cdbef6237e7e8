/*
 * Wraps a Context in a ContextThemeWrapper for the materialThemeOverlay resolved from the view's
 * attributes and default style. If no overlay is set, or the context already uses that overlay,
 * the original context is returned. Otherwise any theme set on the view, android:theme first and
 * the app theme attribute second, is applied on top of the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        boolean alreadyThemed;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A resource ID of 0 means no overlay was resolved, and the context is then returned
        // untouched.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Compares theme resource IDs so the same overlay is not wrapped twice, for example when
        // an already-wrapped context is passed back in.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId) {
            alreadyThemed = true;
        } else {
            alreadyThemed = false;
        }
        if (resourceId == 0 || alreadyThemed) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // The app theme attribute is used only when android:theme is absent.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            // applyStyle with force set to true lets the view's own theme override attributes that
            // the overlay also sets.
            wrapper.getTheme().applyStyle(resourceId2, true);
        }
        return wrapper;
    }
}
