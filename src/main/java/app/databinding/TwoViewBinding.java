/*
 * Abstract binding for two views typed only as Object, with the local field count chosen by the
 * subclass; callers must cast each view to its real type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {

    public TwoViewBinding(Object bindingComponent, View root, int localFieldCount,
                             Object firstView, Object secondView) {
        super(localFieldCount, root, bindingComponent);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    // views
    public final Object firstView;
    public final Object secondView;
}
