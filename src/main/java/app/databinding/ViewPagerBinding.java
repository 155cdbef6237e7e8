/*
 * Abstract binding for a paged screen holding a ViewPager2, a title and subtitle, an image, an
 * icon, an action button and a divider.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding{

    public final Button actionButton;
    public final ImageView icon;
    public final ImageView image;
    public final View divider;
    public final TextView subtitle;
    public final TextView title;
    public final ViewPager2 pager;

    /**
     * The views arrive in a different order from the field declarations, image first and pager
     * last. Each is stored as given, with 0 passed as the leading superclass argument.
     */
    public ViewPagerBinding(Object bindingComponent, View root,
            ImageView image, Button actionButton, TextView title,
            ImageView icon, TextView subtitle, View divider,
            ViewPager2 pager) {
        super(0, root, bindingComponent);
        this.image = image;
        this.actionButton = actionButton;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.divider = divider;
        this.pager = pager;
    }

}
