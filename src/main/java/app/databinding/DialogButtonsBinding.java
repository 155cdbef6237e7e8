/*
 * Abstract binding base for a dialog-style layout, exposing two buttons, a divider, a
 * RelativeLayout container and a message TextView as final fields that the constructor fills from
 * views a subclass hands in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final View divider;
    public final RelativeLayout container;
    public final TextView messageText;
    public DialogButtonsBinding(Object bindingComponent, View root, Button leftButton, Button rightButton, View divider, RelativeLayout container, TextView messageText) {
        // Passes 0 to the superclass, the same as the other view-only bases.
        super(0, root, bindingComponent);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.divider = divider;
        this.container = container;
        this.messageText = messageText;
    }
}
