/*
 * Abstract binding holder for a cell layout with a background view, a LinearLayout container and
 * an ImageView icon, set up in ViewDataBinding with zero local field ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageCellBinding extends ViewDataBinding {
    public final View background;
    public final LinearLayout container;
    public final ImageView icon;

    public ImageCellBinding(Object _bindingComponent, View _root, View background, LinearLayout container, ImageView icon) {
        super(0, _root, _bindingComponent);
        this.background = background;
        this.container = container;
        this.icon = icon;
    }
}
