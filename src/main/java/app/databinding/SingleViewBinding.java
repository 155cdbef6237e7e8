/*
 * Abstract binding base holding a single final reference to an arbitrary content view, set once on
 * construction.
 */
package app.databinding;

import android.view.View;

public abstract class SingleViewBinding extends androidx.databinding.ViewDataBinding {

    public final View contentView;

    public SingleViewBinding(Object _bindingComponent, View _root, View contentView) {
        super(0, _root, _bindingComponent);
        this.contentView = contentView;
    }
}
