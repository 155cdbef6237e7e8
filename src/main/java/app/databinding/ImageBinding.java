package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single image view and declares no variables.
 */
public abstract class ImageBinding extends ViewDataBinding {

    public ImageBinding(Object bindingComponent, View root, ImageView iconView) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
    }

    // fields
    public static final int defaultState = 0x0;
    // views
    public final ImageView iconView;
}
