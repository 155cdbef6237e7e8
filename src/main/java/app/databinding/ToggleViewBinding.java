/*
 * Abstract binding base for the rounded toggle button layout, holding its content view and its
 * ToggleButton, with a static inflate helper that builds it through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import jp.co.solnevan.agent.pdt.android.R;

public abstract class ToggleViewBinding extends androidx.databinding.ViewDataBinding {

    public static final int INITIAL_VALUE;

    public final View contentView;

    public final ToggleButton toggleButton;

    static {
        INITIAL_VALUE = 0;
    }

    public ToggleViewBinding(Object _bindingComponent, View _root, View contentView, ToggleButton toggleButton
    ) {
        super(0, _root, _bindingComponent);
        this.contentView = contentView;
        this.toggleButton = toggleButton;
    }

    /** Inflates view_rounded_toggle_button (its roots go into root when attachToRoot). */
    public static ToggleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from the caller, so if the layout's binding class is not a
        // ToggleViewBinding, the failure is a ClassCastException at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.view_rounded_toggle_button, root, attachToRoot);
    }
}
