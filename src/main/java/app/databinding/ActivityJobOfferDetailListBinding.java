/*
 * Abstract binding that exposes two views of the layout as final fields, set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding an anchor view and a LinearLayout container. It binds no variables, so the
 * concrete subclass supplies all dirty-flag handling.
 */
public abstract class ActivityJobOfferDetailListBinding extends ViewDataBinding {

    /**
     * Both are stored as given; the constructor does not check for null.
     */
    public final View anchorView;
    public final LinearLayout container;


    public ActivityJobOfferDetailListBinding(View _root, View anchorView, LinearLayout container, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.anchorView = anchorView;
        this.container = container;
    }



}
