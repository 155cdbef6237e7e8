/*
 * Holds a header's views for direct use: a button, top and bottom dividers, three icons, a
 * ConstraintLayout and two ConstraintLayout Group objects. A Group applies a visibility change to
 * every view it references. Code can therefore show or hide a set of header views with one call on
 * groupOne or groupTwo.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class JobOfferListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupTwo;

    /**
     * Stores each view unchanged, with no lookup or check. Arguments must arrive in exactly this
     * parameter order.
     */
    public JobOfferListHeaderBinding(final Object o, final View view, final Button button, final View topDivider, final View bottomDivider, final ImageView iconOne, final ImageView iconTwo, final ImageView iconThree, final ConstraintLayout layout, final Group groupOne, final Group groupTwo) {
        super(0, view, o);
        this.button = button;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layout = layout;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
    }
}
