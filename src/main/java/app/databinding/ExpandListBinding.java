/*
 * Abstract binding for a list layout that includes one JobOfferCardBinding as expandList;
 * subclasses decide what clearExpansion does.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandListBinding extends ViewDataBinding{

    public final JobOfferCardBinding expandList;

    public ExpandListBinding(Object bindingComponent, View root,
            JobOfferCardBinding expandList) {
        super(1, root, bindingComponent);
        this.expandList = expandList;
    }

    public abstract void clearExpansion();
}
