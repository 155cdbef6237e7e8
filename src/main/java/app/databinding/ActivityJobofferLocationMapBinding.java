/*
 * Base binding for the location map summary card. The constructor fixes eighteen views as final
 * fields, one per parameter in the same order, and forwards root and component to ViewDataBinding.
 * The public mSummary field is the only state that can change after construction, so code reading
 * it must allow for null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.JobofferLocationMapDialogViewModel;

/**
 * Summary card of eighteen views plus a location map view model. Subclasses provide the views and
 * implement setSummary.
 */
public abstract class ActivityJobofferLocationMapBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView footerText;
    /**
     * The constructor does not assign it, so it stays null until something sets it.
     */
    public JobofferLocationMapDialogViewModel mSummary;

    /**
     * Arguments are matched by position. Six ImageView, six TextView and three ConstraintLayout
     * parameters share types, so a swap within one type still compiles but binds the wrong view.
     */
    public ActivityJobofferLocationMapBinding(Object _bindingComponent, View _root, LinearLayout headerLayout, LinearLayout detailLayout, ImageView logoImage, ConstraintLayout topLayout, TextView titleText, ImageView arrowIcon, TextView subtitleText, ConstraintLayout bottomLayout, View divider, ImageView thumbnail, TextView priceText, ImageView badgeIcon, TextView badgeText, ConstraintLayout cardLayout, ImageView checkIcon, ImageView closeIcon, TextView countText, TextView footerText) {
        // Passes 3 where the layouts without a view model pass 0.
        super(3, _root, _bindingComponent);
        // Each field is final and assigned exactly once here, so a binding's views cannot be
        // swapped later; a different set of views needs a new binding.
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.logoImage = logoImage;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.cardLayout = cardLayout;
        this.checkIcon = checkIcon;
        this.closeIcon = closeIcon;
        this.countText = countText;
        this.footerText = footerText;
    }

    /**
     * The argument may be null.
     */
    public abstract void setSummary(@Nullable JobofferLocationMapDialogViewModel jobOfferLocationMapViewModel);
}
