/*
 * Abstract data-binding base for a layout that holds an ImageView inside a ConstraintLayout. A
 * concrete subclass supplies the views, and the static inflate method builds one from the layout
 * resource through DataBindingUtil.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageBinding extends ViewDataBinding {
    /**
     * Set to 0 once, in the static initializer below.
     */
    public static final int defaultId;

    public final ConstraintLayout container;
    public final ImageView imageView;

    static {
        defaultId = 0;
    }

    public ConstraintImageBinding(View root, ImageView imageView, ConstraintLayout container, Object bindingComponent) {
        // Passes 0 as the first superclass argument, as the other view-only bases here do, along
        // with the root view and binding component.
        super(0, root, bindingComponent);
        this.container = container;
        this.imageView = imageView;
    }

    /** Inflates view_job_offer_post_jf_cassette_zero (into parent when attachToParent). */
    public static ConstraintImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_job_offer_post_jf_cassette_zero, parent, attachToParent);
    }
}
