/*
 * Holds final references to an app bar layout, an icon image and a recycler view from one inflated
 * layout. All three are handed over once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final ImageView iconImage;
    public final RecyclerView recyclerView;


    /**
     * Passes 0 to the base constructor, as the other bindings here that hold only plain views do.
     */
    public AppBarBinding(Object _bindingComponent, View _root
        , AppBarLayout appBarLayout, ImageView iconImage, RecyclerView recyclerView
    ) {
        super(0, _root, _bindingComponent);
        this.appBarLayout = appBarLayout;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }
}
