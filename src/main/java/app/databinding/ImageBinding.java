/*
 * Abstract binding for one ImageView, with a static inflate that builds it from
 * view_compare_complete_dialog.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public ImageBinding(Object bindingComponent, View root, ImageView iconView) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
    }

    // fields
    public static final int defaultState = 0x0;
    // views
    public final ImageView iconView;

    /** Inflates view_compare_complete_dialog (into parent when attachToParent). */
    public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result of DataBindingUtil.inflate is cast to ImageBinding here, so the
        // binding generated for that layout must extend this class or the call throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.view_compare_complete_dialog, parent, attachToParent);
    }
}
