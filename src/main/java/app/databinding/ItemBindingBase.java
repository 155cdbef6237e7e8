/*
 * Declares an item binding's view fields, each set once in the constructor, plus a mutable
 * GalsaNexViewModel field. Subclasses must implement setItemModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

/**
 * Base for items bound to a GalsaNexViewModel. Its super call passes 1, like
 * JobOfferItemBindingBase, while the other bases pass 0.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final View stripView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView thumbnailView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    /**
     * Not final and not assigned by this class, so it stays null until something outside the
     * constructor sets it.
     */
    public GalsaNexViewModel viewModel;

    public ItemBindingBase(Object _bindingComponent, View _root, View stripView, LinearLayout leftLayout, LinearLayout rightLayout, ImageView thumbnailView, ConstraintLayout contentLayout, ImageView iconView) {
        super(1, _root, _bindingComponent);
        this.stripView = stripView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.thumbnailView = thumbnailView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
    }
    public abstract void setItemModel(GalsaNexViewModel itemModel);

    /**
     * Assigned in a static block rather than by an initializer, so it is not a compile-time
     * constant. Other classes read its value, 0, at run time instead of inlining it.
     */
    public static final int rootIndex;

    static {
        rootIndex = 0;
    }
}
