/*
 * Holds two included ProfileCardBinding instances from one layout, fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoItemBinding extends ViewDataBinding {

    public final ProfileCardBinding firstItem;
    public final ProfileCardBinding secondItem;


    public TwoItemBinding(Object _bindingComponent, View _root
        , ProfileCardBinding firstItem, ProfileCardBinding secondItem
    ) {
        // The base gets 2 here, with two included bindings held, against 0 in plain-view bindings.
        super(2, _root, _bindingComponent);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }
}
