/*
 * Abstract binding for a filter bar that exposes a divider, a container, a label layout and three
 * icons, plus a GalsaNexViewModel field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

public abstract class FilterBarBinding extends ViewDataBinding{

    public final View divider;
    public final ImageView leftIcon;
    public final RelativeLayout container;
    public final LinearLayout labelLayout;
    public final ImageView statusIcon;
    public final ImageView bookmarkIcon;

    /**
     * The constructor does not set it, so it is null until something assigns it.
     */
    public GalsaNexViewModel viewModel;

    public FilterBarBinding(Object bindingComponent, View root,
            View divider, ImageView leftIcon,
            RelativeLayout container, ImageView statusIcon,
            ImageView bookmarkIcon, LinearLayout labelLayout) {
        super(1, root, bindingComponent);
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.container = container;
        this.statusIcon = statusIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.labelLayout = labelLayout;
    }

    public abstract void setViewModel(GalsaNexViewModel viewModel);
}
