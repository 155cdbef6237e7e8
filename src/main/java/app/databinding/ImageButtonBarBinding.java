/*
 * Abstract binding for a bar of five image buttons and three linear layouts, which also carries a
 * GalsaNexViewModel and its EvaluationState as public fields. The views are fixed at construction.
 * The two variables start null, and nothing in this class assigns them, so the subclass setters
 * are where they get their values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

/**
 * Button bar carrying a GalsaNexViewModel and an EvaluationState handler. Subclasses
 * implement both setters.
 */
public abstract class ImageButtonBarBinding extends ViewDataBinding {

    public ImageButtonBarBinding(Object bindingComponent, View root, ImageButton firstButton,
                            ImageButton secondButton, ImageButton thirdButton, ImageButton fourthButton,
                            ImageButton fifthButton, LinearLayout firstLayout, LinearLayout secondLayout,
                            LinearLayout thirdLayout) {
        super(0, root, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    // views
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public final ImageButton fifthButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    // variables
    public GalsaNexViewModel.EvaluationState handler;

    /**
     * Because the field is public and mutable, writing it directly bypasses setViewModel, and
     * nothing in this class reacts to that change.
     */
    public GalsaNexViewModel viewModel;

    // setters
    public abstract void setHandler(GalsaNexViewModel.EvaluationState handler);

    /**
     * Takes the whole view model, while the handler arrives separately through setHandler; this
     * class imposes no order between the two calls.
     */
    public abstract void setViewModel(GalsaNexViewModel viewModel);
}
