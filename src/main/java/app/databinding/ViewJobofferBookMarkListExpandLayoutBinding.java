/*
 * Abstract holder for a bookmark list card. The constructor stores each view and the included
 * filterSection binding in a final field of the same name and does nothing else. Nothing here
 * reads, sets or listens to these views, so text, state and clicks are handled by code outside it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

/**
 * Card holding forty views plus filterSection, which is an included binding rather than a view. It
 * carries no variables.
 */
public abstract class ViewJobofferBookMarkListExpandLayoutBinding extends ViewDataBinding {

    /**
     * Forty positional arguments, many with the same type. Swapping two TextView or ImageView
     * arguments still compiles, so callers must keep this order exactly.
     */
    public ViewJobofferBookMarkListExpandLayoutBinding(Object bindingComponent, View root, TextView titleText,
                            ImageView iconView, TextView subtitleText, TextView labelText, ImageView statusIcon,
                            TextView valueText, Button actionButton, ImageView arrowIcon, TextView detailText,
                            View divider, TextView noteText, ImageView thumbnailView, TextView priceText,
                            View separatorOne, View separatorTwo, View separatorThree, TextView dateText,
                            ImageView badgeIcon, TextView badgeText, RelativeContainerBinding filterSection,
                            TextView tagText, ImageView tagIcon, TextView extraText, TextView locationText,
                            CardView cardView, Button secondaryButton, CheckBox bookmarkCheck,
                            JobOfferLabelView labelView, FrameLayout container, LinearLayout footerLayout,
                            TextView footerText, ImageView moreIcon, TextView moreText, TextView countText,
                            ImageView warningIcon, TextView warningText, ImageView closeIcon, TextView closeText,
                            ImageView flagIcon, TextView flagText) {
        // Passes 1 where the view-only holders pass 0. TwoViewBinding names this position
        // localFieldCount.
        super(1, root, bindingComponent);
        // Assignments follow parameter order. filterSection is the twentieth parameter, between
        // badgeText and tagText.
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.statusIcon = statusIcon;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.arrowIcon = arrowIcon;
        this.detailText = detailText;
        this.divider = divider;
        this.noteText = noteText;
        this.thumbnailView = thumbnailView;
        this.priceText = priceText;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.dateText = dateText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.filterSection = filterSection;
        this.tagText = tagText;
        this.tagIcon = tagIcon;
        this.extraText = extraText;
        this.locationText = locationText;
        this.cardView = cardView;
        this.secondaryButton = secondaryButton;
        this.bookmarkCheck = bookmarkCheck;
        this.labelView = labelView;
        this.container = container;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.moreIcon = moreIcon;
        this.moreText = moreText;
        this.countText = countText;
        this.warningIcon = warningIcon;
        this.warningText = warningText;
        this.closeIcon = closeIcon;
        this.closeText = closeText;
        this.flagIcon = flagIcon;
        this.flagText = flagText;
    }

    // views
    public final TextView titleText;
    /**
     * Like every field here, this one is final and assigned once in the constructor. No argument
     * is checked, so a null view is stored as null.
     */
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView labelText;
    public final ImageView statusIcon;
    public final TextView valueText;
    public final Button actionButton;
    public final ImageView arrowIcon;
    public final TextView detailText;
    /**
     * divider and the three separators are typed as plain View, so any view fits there and only
     * the argument position tells them apart.
     */
    public final View divider;
    public final TextView noteText;
    public final ImageView thumbnailView;
    public final TextView priceText;
    public final View separatorOne;
    public final View separatorTwo;
    public final View separatorThree;
    public final TextView dateText;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    /**
     * filterSection is a nested binding rather than a view, so its own views are reached through
     * it.
     */
    public final RelativeContainerBinding filterSection;
    /**
     * tagText and tagIcon follow filterSection both in the parameter list and here.
     */
    public final TextView tagText;
    public final ImageView tagIcon;
    public final TextView extraText;
    public final TextView locationText;
    /**
     * The card container itself is stored as a field, like the views inside it.
     */
    public final CardView cardView;
    /**
     * secondaryButton and actionButton share the Button type, so they too can be swapped in a call
     * without a compile error.
     */
    public final Button secondaryButton;
    /**
     * The only CheckBox. Its checked state is neither read nor set in this class.
     */
    public final CheckBox bookmarkCheck;
    /**
     * Stored as the app's JobOfferLabelView type, so callers reach its own methods without a cast.
     */
    public final JobOfferLabelView labelView;
    /**
     * container and footerLayout are the two layout groups kept as fields.
     */
    public final FrameLayout container;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final ImageView moreIcon;
    public final TextView moreText;
    public final TextView countText;
    /**
     * warning, close and flag each come as an icon and text pair in separate fields, so changing
     * one row touches both fields.
     */
    public final ImageView warningIcon;
    public final TextView warningText;
    public final ImageView closeIcon;
    public final TextView closeText;
    public final ImageView flagIcon;
    public final TextView flagText;
}
