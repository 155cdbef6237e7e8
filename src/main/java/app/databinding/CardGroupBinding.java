/*
 * Keeps final references to the views of a card: title, subtitle, description and footer texts,
 * three images, a group, an action button, the inner constraint layout and the card itself. The
 * class is abstract, so a concrete subclass passes every view once through this constructor, which
 * only stores them; the fields then stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CardGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = 0;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final Group group;
    public final ImageView badgeImage;
    public final Button actionButton;
    public final ImageView arrowImage;
    public final TextView descriptionText;
    public final ConstraintLayout rootLayout;
    public final TextView footerText;
    public final CardView cardView;

    /**
     * Parameters map to fields by position, and several are renamed on the way: iconStar becomes
     * badgeImage, star becomes arrowImage, sendScoutButton becomes actionButton, messageText
     * becomes descriptionText and recipientText becomes footerText.
     */
    public CardGroupBinding(Object C, View root, TextView titleText, ImageView iconImage, TextView subtitleText, Group group, ImageView iconStar, Button sendScoutButton, ImageView star, TextView messageText, ConstraintLayout constraintLayout8, TextView recipientText, CardView cardView3) {
        super(0, root, C);
            this.titleText = titleText;
            this.iconImage = iconImage;
            this.subtitleText = subtitleText;
            this.group = group;
            this.badgeImage = iconStar;
            this.actionButton = sendScoutButton;
            this.arrowImage = star;
            this.descriptionText = messageText;
            this.rootLayout = constraintLayout8;
            this.footerText = recipientText;
            this.cardView = cardView3;
    }
}
