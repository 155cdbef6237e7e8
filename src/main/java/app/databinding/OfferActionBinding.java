/*
 * Abstract holder for an offer action card: it keeps final public references to the text views,
 * buttons, icons and layouts a subclass passes in, and binds no data itself. DEFAULT_INDEX, 0,
 * goes to the ViewDataBinding constructor. Fields are assigned in parameter order, so a subclass
 * passing three Buttons must keep them in primary, secondary, tertiary order or the wrong view
 * lands in each field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OfferActionBinding extends ViewDataBinding {

    public OfferActionBinding(Object _bindingComponent, View _root, TextView titleText, Button primaryButton, ImageView iconView, Button secondaryButton, Button tertiaryButton, TextView subtitleText, ImageView badgeIcon, ConstraintLayout actionLayout, RelativeLayout contentLayout, TextView footerText) {
        super(DEFAULT_INDEX, _root, _bindingComponent);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    public static final int DEFAULT_INDEX = 0;
    public final TextView titleText;

    public final Button primaryButton;

    public final ImageView iconView;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final TextView subtitleText;

    public final ImageView badgeIcon;

    public final ConstraintLayout actionLayout;

    public final RelativeLayout contentLayout;

    public final TextView footerText;


}
