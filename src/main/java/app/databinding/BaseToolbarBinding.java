/*
 * Abstract binding that holds a toolbar and a linear layout as final fields, set once in the
 * constructor; ContainerToolbarBinding fills them from its mapped slots 0 and 1.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    // views
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;

    public BaseToolbarBinding(Object bindingComponent, View root, LinearLayout contentLayout, Toolbar toolbar) {
        super(0, root, bindingComponent);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
