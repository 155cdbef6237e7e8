/*
 * Abstract holder for a bar's left icon, action button and right icon; a concrete subclass
 * supplies the views once, in its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final Button actionButton;
    public final ImageView rightIcon;

    /**
     * Position decides the field: apply fills actionButton and rightChevron fills rightIcon.
     */
    public ButtonBarBinding(Object C, View root, ImageView leftIcon, Button apply, ImageView rightChevron) {
        super(0, root, C);
            this.leftIcon = leftIcon;
            this.actionButton = apply;
            this.rightIcon = rightChevron;
    }
}
