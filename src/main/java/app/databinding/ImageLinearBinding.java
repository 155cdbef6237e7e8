/*
 * Abstract binding for a linear layout that wraps one icon, plus a GalsaNexViewModel variable that
 * a subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

public abstract class ImageLinearBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ImageView iconImage;
    public GalsaNexViewModel viewModel;

    /**
     * Here the component object comes last, after the views, and iconImage precedes its container
     * layout.
     */
    public ImageLinearBinding(View root, ImageView iconImage, LinearLayout imageOutLinear, Object ComponentMarker) {
        super(1, root, ComponentMarker);
            this.containerLayout = imageOutLinear;
            this.iconImage = iconImage;
    }
    public abstract void setViewModel(GalsaNexViewModel viewModel);
}
