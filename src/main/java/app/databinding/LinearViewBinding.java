/*
 * Abstract binding base exposing a LinearLayout container and a divider view, both set once by the
 * constructor, which passes 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View divider;
    public LinearViewBinding(Object bindingComponent, View root, LinearLayout container, View divider) {
        super(0, root, bindingComponent);
        this.container = container;
        this.divider = divider;
    }
}
