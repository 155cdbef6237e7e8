/*
 * Holds direct references to the views of a panel with four buttons, a close button, a header
 * image and a constraint root, so callers can use them without looking them up by id. The abstract
 * constructor only stores what a concrete subclass passes in and checks nothing, so the @NonNull
 * promise rests on that caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull public final Button buttonFirst;
    @NonNull public final Button buttonSecond;
    @NonNull public final Button buttonThird;
    @NonNull public final Button buttonFourth;
    @NonNull public final ImageButton closeButton;
    @NonNull public final ImageView headerImage;
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Arguments are stored by position, so a subclass must pass views in exactly this order;
     * swapping two of the four Buttons still compiles but wires the wrong view to each field.
     */
    public ButtonPanelBinding(Object _bindingComponent, View _root, Button buttonFirst,
            Button buttonSecond, Button buttonThird, Button buttonFourth, ImageButton closeButton,
            ImageView headerImage, ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.closeButton = closeButton;
        this.headerImage = headerImage;
        this.rootLayout = rootLayout;
    }

}
