/*
 * Stores a container LinearLayout, a Toolbar and a divider view as final fields, used by
 * subclasses such as ContainerBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final Toolbar toolbar;
    public final View divider;

    /**
     * Takes the root first and the binding component last, the reverse of the other bases, and the
     * divider before the container.
     */
    public ToolbarBindingBase(View _root, View divider, LinearLayout containerLayout, Toolbar toolbar, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
