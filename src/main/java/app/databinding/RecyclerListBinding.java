/*
 * Base binding for a screen with a back button, a title, a RecyclerView inside a root
 * ConstraintLayout and a next button. It only stores the five views it receives, so subclasses and
 * callers can reach them by field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button nextButton;

    public RecyclerListBinding(Object _bindingComponent, View _root, ImageButton backButton, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleText, Button nextButton) {
        // The view fields are final and set once here, so a binding's views never change after
        // construction.
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.nextButton = nextButton;
    }

}
