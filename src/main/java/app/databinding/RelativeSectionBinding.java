/*
 * Abstract binding that only holds four views, fixed at construction: two linear layouts, a title
 * text and a relative layout. It has no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeSectionBinding extends ViewDataBinding {

    public RelativeSectionBinding(Object bindingComponent, View root, LinearLayout topLayout,
                              TextView titleText, LinearLayout bottomLayout, RelativeLayout relativeArea) {
        // Passes 0 as the local field count, since this class has no variables to track.
        super(0, root, bindingComponent);
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.relativeArea = relativeArea;
    }

    // views
    public final LinearLayout topLayout;
    public final TextView titleText;
    public final LinearLayout bottomLayout;
    public final RelativeLayout relativeArea;
}
