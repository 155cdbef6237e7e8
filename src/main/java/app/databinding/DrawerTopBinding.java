/*
 * Keeps typed references to the drawer header's views: a progress bar, a name text, a constraint
 * container, an icon and the top frame. The abstract constructor stores them in the order
 * received, which subclasses such as the drawer menu binding must follow.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DrawerTopBinding extends ViewDataBinding {
    @NonNull public final ProgressBar contactProgress;
    @NonNull public final TextView drawerCaNameText;
    @NonNull public final ConstraintLayout drawerCaUpContainer;
    @NonNull public final ImageView drawerIcCa;
    @NonNull public final FrameLayout drawerTopFrame;

    /**
     * Arguments are stored by position with no null check, so a subclass that passes the wrong
     * slot here gives a field that points at the wrong view.
     */
    public DrawerTopBinding(Object _bindingComponent, View _root, ProgressBar contactProgress,
            TextView drawerCaNameText, ConstraintLayout drawerCaUpContainer, ImageView drawerIcCa,
            FrameLayout drawerTopFrame) {
        super(0, _root, _bindingComponent);
        this.contactProgress = contactProgress;
        this.drawerCaNameText = drawerCaNameText;
        this.drawerCaUpContainer = drawerCaUpContainer;
        this.drawerIcCa = drawerIcCa;
        this.drawerTopFrame = drawerTopFrame;
    }

}
