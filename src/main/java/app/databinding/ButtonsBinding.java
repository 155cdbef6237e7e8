/*
 * Keeps final references to seven views of one layout: a side view, an action button, a divider
 * and four text views. Subclasses set them once through the constructor, and they are never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {

    public final View leftView;
    public final Button actionButton;
    public final TextView titleText;
    public final View divider;
    public final TextView descriptionText;
    public final TextView leftText;
    public final TextView rightText;


    /**
     * Arguments are taken in the same order as the fields. Several share the type TextView, so
     * passing them in a different order still compiles but silently swaps the references.
     */
    public ButtonsBinding(Object _bindingComponent, View _root
        , View leftView, Button actionButton, TextView titleText, View divider
        , TextView descriptionText, TextView leftText, TextView rightText
    ) {
        super(0, _root, _bindingComponent);
        this.leftView = leftView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
