/*
 * Abstract binding base for a banner with an icon ImageView, a ConstraintLayout container and a
 * FrameLayout holding the banner, each assigned once in the constructor, which passes 0 to the
 * superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScoutBannerBinding extends ViewDataBinding {
    public final FrameLayout bannerFrame;
    public final ConstraintLayout container;
    public final ImageView iconImage;
    public ScoutBannerBinding(Object bindingComponent, View root, ImageView iconImage, ConstraintLayout container, FrameLayout bannerFrame) {
        super(0, root, bindingComponent);
        this.iconImage = iconImage;
        this.container = container;
        this.bannerFrame = bannerFrame;
    }
}
