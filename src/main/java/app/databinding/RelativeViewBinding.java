/*
 * Abstract binding base with the same shape as LinearViewBinding but with a RelativeLayout
 * container: a container and a divider, set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeViewBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final View divider;
    public RelativeViewBinding(Object bindingComponent, View root, RelativeLayout container, View divider) {
        super(0, root, bindingComponent);
        this.container = container;
        this.divider = divider;
    }
}
