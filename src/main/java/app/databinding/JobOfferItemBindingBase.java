/*
 * Declares forty-one view fields and one nested RelativeContainerBinding for an item layout, each
 * stored once by the constructor. It adds two mutable fields whose setters subclasses must
 * implement. Nothing in this class reads the fields; it only fixes their types and the order in
 * which a subclass supplies them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chart.JobOfferPostListAdapter;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostListViewModel;

/**
 * Abstract, so the public constructor is reachable only through a subclass's super call.
 */
public abstract class JobOfferItemBindingBase extends ViewDataBinding {
    public final ImageView logoImage;
    public final TextView titleText;
    public final ImageView arrowImage;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView statusText;
    public final ImageView badgeImage;
    public final TextView countText;
    public final Button actionButton;
    public final ImageView checkIcon;
    public final TextView detailText;
    public final View dividerView;
    public final ImageView flagImage;
    public final TextView noteText;
    public final ImageView starImage;
    public final TextView priceText;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    public final ImageView labelIcon;
    /**
     * Holds a nested binding, not a view, so its views are reached through that binding's own
     * fields.
     */
    public final RelativeContainerBinding includedBinding;
    public final ImageView rightIcon;
    public final ConstraintLayout topLayout;
    public final TextView headerText;
    public final FrameLayout overlayLayout;
    public final CardView cardView;
    public final CheckBox selectBox;
    public final JobOfferLabelView labelView;
    public final FrameLayout badgeLayout;
    public final TextView footerText;
    public final ConstraintLayout infoLayout;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final ImageView gradeIcon;
    public final TextView gradeText;
    public final ImageView pinIcon;
    public final ImageView shareIcon;
    public final ConstraintLayout bottomLayout;
    public final TextView bottomText;
    public final TextView extraText;
    public final ImageView closeIcon;
    public final ImageView moreIcon;
    /**
     * Named user but typed as the list adapter. It is not final and nothing here assigns it, so it
     * is null until set from outside this class.
     */
    public JobOfferPostListAdapter user;
    /**
     * Also starts null; setOfferViewModel is abstract, so whether it stores into this field
     * depends on the subclass.
     */
    public JobOfferPostListViewModel offerViewModel;

    /**
     * Several same-typed parameters sit side by side: subtitleText, dateText and statusText;
     * topDivider, middleDivider and bottomDivider; leftColumn and rightColumn; pinIcon and
     * shareIcon; bottomText and extraText; closeIcon and moreIcon. Swapping any of them still
     * compiles but wires the wrong view.
     */
    public JobOfferItemBindingBase(Object _bindingComponent, View _root, ImageView logoImage, TextView titleText, ImageView arrowImage, TextView subtitleText, TextView dateText, TextView statusText, ImageView badgeImage, TextView countText, Button actionButton, ImageView checkIcon, TextView detailText, View dividerView, ImageView flagImage, TextView noteText, ImageView starImage, TextView priceText, View topDivider, View middleDivider, View bottomDivider, ImageView labelIcon, RelativeContainerBinding includedBinding, ImageView rightIcon, ConstraintLayout topLayout, TextView headerText, FrameLayout overlayLayout, CardView cardView, CheckBox selectBox, JobOfferLabelView labelView, FrameLayout badgeLayout, TextView footerText, ConstraintLayout infoLayout, LinearLayout leftColumn, LinearLayout rightColumn, ImageView gradeIcon, TextView gradeText, ImageView pinIcon, ImageView shareIcon, ConstraintLayout bottomLayout, TextView bottomText, TextView extraText, ImageView closeIcon, ImageView moreIcon) {
        // Passes 1, like ItemBindingBase, where the ButtonBar, Card and Toolbar bases pass 0.
        super(1, _root, _bindingComponent);
        // No argument is checked for null; a null is stored as is.
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.actionButton = actionButton;
        this.checkIcon = checkIcon;
        this.detailText = detailText;
        this.dividerView = dividerView;
        this.flagImage = flagImage;
        this.noteText = noteText;
        this.starImage = starImage;
        this.priceText = priceText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.labelIcon = labelIcon;
        this.includedBinding = includedBinding;
        this.rightIcon = rightIcon;
        this.topLayout = topLayout;
        this.headerText = headerText;
        this.overlayLayout = overlayLayout;
        this.cardView = cardView;
        this.selectBox = selectBox;
        this.labelView = labelView;
        this.badgeLayout = badgeLayout;
        this.footerText = footerText;
        this.infoLayout = infoLayout;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.gradeIcon = gradeIcon;
        this.gradeText = gradeText;
        this.pinIcon = pinIcon;
        this.shareIcon = shareIcon;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.extraText = extraText;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
    }
    public abstract void setUser(JobOfferPostListAdapter user);

    public abstract void setOfferViewModel(JobOfferPostListViewModel offerViewModel);
}
