/*
 * Abstract binding that keeps final references to a cassette row's background view and its
 * business-place and salary icons, which a subclass hands in after picking them out of its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CassetteItemBinding extends ViewDataBinding{

    public final View background;
    public final ImageView bizPlaceIcon;
    public final ImageView salaryIcon;

    public CassetteItemBinding(Object bindingComponent, View root,
            View background, ImageView bizPlaceIcon,
            ImageView salaryIcon) {
        super(0, root, bindingComponent);
        this.background = background;
        this.bizPlaceIcon = bizPlaceIcon;
        this.salaryIcon = salaryIcon;
    }
}
