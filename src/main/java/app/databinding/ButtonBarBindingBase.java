/*
 * Stores the views of a layout with two buttons, title and message text and a separator as final
 * fields, each set once by the constructor, and passes 0 with the root to the ViewDataBinding
 * super constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
    public final Button positiveButton;
    public final TextView titleText;
    public final Button negativeButton;
    public final TextView messageText;
    public final View separatorView;

    /**
     * The parameter order alternates types (positive button, title, negative button, message), so
     * swapping the two Buttons or the two TextViews still compiles but wires the wrong view.
     */
    public ButtonBarBindingBase(Object _bindingComponent, View _root, Button positiveButton, TextView titleText, Button negativeButton, TextView messageText, View separatorView) {
        super(0, _root, _bindingComponent);
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.separatorView = separatorView;
    }
}
