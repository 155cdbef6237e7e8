/*
 * Abstract binding that exposes a single Button, assigned once in the constructor, and declares no
 * variables or setters of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public ButtonBinding(Object bindingComponent, View root, Button actionButton) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
    }

    // views
    public final Button actionButton;
}
