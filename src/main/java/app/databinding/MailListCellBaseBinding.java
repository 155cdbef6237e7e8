/*
 * Abstract binding base for a mail list cell. It holds thirteen views (buttons, icon and photo
 * images, date, time, sender and subject texts, a divider and a corner overlay), each stored in a
 * final field by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MailListCellBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageButton closeButton;
    public final ConstraintLayout container;
    public final ImageView cornerImage;
    public final View cornerView;
    public final View dividerView;
    public final ImageView bookmarkImage;
    public final TextView dayText;
    public final TextView fromText;
    public final ImageView iconImage;
    public final ImageView photoImage;
    public final TextView subjectText;
    public final TextView timeText;
    /**
     * Subclasses pass views by position, so this parameter order, not the field declaration order,
     * is what they must follow; MailListCellBinding fills it from its binding slots.
     */
    public MailListCellBaseBinding(Object bindingComponent, View root, ImageButton closeButton, Button actionButton, ImageView bookmarkImage, ConstraintLayout container, ImageView photoImage, View dividerView, ImageView iconImage, TextView dayText, TextView fromText, TextView timeText, TextView subjectText, ImageView cornerImage, View cornerView) {
        // Passes 0 to the superclass, as the other view-only bases do.
        super(0, root, bindingComponent);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.iconImage = bookmarkImage;
        this.container = container;
        this.photoImage = photoImage;
        this.dividerView = dividerView;
        this.bookmarkImage = iconImage;
        this.dayText = dayText;
        this.fromText = fromText;
        this.timeText = timeText;
        this.subjectText = subjectText;
        this.cornerImage = cornerImage;
        this.cornerView = cornerView;
    }
}
