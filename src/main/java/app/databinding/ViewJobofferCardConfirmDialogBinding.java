/*
 * Declares a binding that exposes the positive and negative buttons, the icon and the message text
 * of one layout as final public fields, filled once by its constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a bar with a message, an icon, and positive and negative buttons.
 */
public abstract class ViewJobofferCardConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView messageText;

    public ViewJobofferCardConfirmDialogBinding(final Object o, @NonNull final View view, @NonNull final Button positiveButton, @NonNull final Button negativeButton, @NonNull final ImageView icon, @NonNull final TextView messageText) {
        // No observable local fields are reserved.
        super(0, view, o);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.icon = icon;
        this.messageText = messageText;
    }
}
