/*
 * Stores six views as final fields, set once through the constructor: two ImageViews, three plain
 * Views and a ConstraintLayout container. It passes 0 with the root to the ViewDataBinding super
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final View topLine;
    public final View bottomLine;
    public final ConstraintLayout container;
    public final ImageView arrowIcon;
    public final View dividerView;

    /**
     * topLine, bottomLine and dividerView are all plain Views, so swapping any two of them still
     * compiles but binds the wrong view.
     */
    public CardBindingBase(Object _bindingComponent, View _root, ImageView iconView, View topLine, View bottomLine, ConstraintLayout container, ImageView arrowIcon, View dividerView) {
        super(0, _root, _bindingComponent);
        this.iconView = iconView;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.container = container;
        this.arrowIcon = arrowIcon;
        this.dividerView = dividerView;
    }
}
