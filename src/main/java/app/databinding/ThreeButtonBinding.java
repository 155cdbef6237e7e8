/*
 * Abstract binding base exposing three buttons as final fields, assigned in the order first,
 * second, third from the constructor arguments; it binds no values itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

public abstract class ThreeButtonBinding extends androidx.databinding.ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public ThreeButtonBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, Button thirdButton
    ) {
        super(0, _root, _bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
