/*
 * Holds a card row's divider, icon, relative content layout, left and right icons and footer, plus
 * a GalsaNexViewModel variable that the constructor leaves null for the subclass's setViewModel to
 * fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final View dividerView;
    public final ImageView iconImage;
    public final RelativeLayout contentLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout footerLayout;
    public GalsaNexViewModel viewModel;

    /**
     * Positional mapping renames three inputs: content becomes contentLayout, rightChevron becomes
     * rightIcon and footer becomes footerLayout.
     */
    public ItemCardBinding(Object C, View root, View divider, ImageView iconImage, RelativeLayout content, ImageView leftIcon, ImageView rightChevron, LinearLayout footer) {
        super(1, root, C);
            this.dividerView = divider;
            this.iconImage = iconImage;
            this.contentLayout = content;
            this.leftIcon = leftIcon;
            this.rightIcon = rightChevron;
            this.footerLayout = footer;
    }
    public abstract void setViewModel(GalsaNexViewModel viewModel);
}
