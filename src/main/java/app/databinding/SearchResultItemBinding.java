/*
 * Exposes the twenty-three views of a search result row as final fields, so code that fills a row
 * can read them directly. They include dividers, texts, images, an action button, nested layouts,
 * a horizontal scroll view and two ellipsizing text views. The abstract constructor copies each
 * argument into the field of the same name, one to one, and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.search.ObserverHorizontalScrollView;

import calvizo.core.view.EllipsizingTextView;

/**
 * Five fields are plain View dividers and six are plain TextViews, so these fields are identified
 * by name, not by type.
 */
public abstract class SearchResultItemBinding extends ViewDataBinding {
    @NonNull public final View topDivider;
    @NonNull public final View middleDivider;
    @NonNull public final View bottomDivider;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView subtitleText;
    @NonNull public final Button actionButton;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final LinearLayout tagsLayout;
    /**
     * Declared with the custom scroll view type, so callers can use members that type defines
     * without a cast.
     */
    @NonNull public final ObserverHorizontalScrollView scrollView;
    @NonNull public final FrameLayout imageFrame;
    @NonNull public final ImageView photoImage;
    @NonNull public final TextView priceText;
    /**
     * addressText and descriptionText are typed EllipsizingTextView, so a subclass must supply
     * views of that type in those two positions or the call will not compile.
     */
    @NonNull public final EllipsizingTextView addressText;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final View leftDivider;
    @NonNull public final View rightDivider;
    @NonNull public final TextView dateText;
    @NonNull public final EllipsizingTextView descriptionText;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final TextView statusText;
    @NonNull public final ImageView statusIcon;
    @NonNull public final TextView footerText;

    /**
     * Many parameters share a type, such as the five Views and the TextViews, so the compiler
     * cannot catch two of them passed in swapped order; each argument must sit in the position of
     * the field it is meant to fill.
     */
    public SearchResultItemBinding(Object _bindingComponent, View _root, View topDivider,
            View middleDivider, View bottomDivider, TextView titleText, ImageView iconImage,
            TextView subtitleText, Button actionButton, ConstraintLayout contentLayout,
            LinearLayout tagsLayout, ObserverHorizontalScrollView scrollView,
            FrameLayout imageFrame, ImageView photoImage, TextView priceText,
            EllipsizingTextView addressText, LinearLayout infoLayout, View leftDivider,
            View rightDivider, TextView dateText, EllipsizingTextView descriptionText,
            LinearLayout footerLayout, TextView statusText, ImageView statusIcon,
            TextView footerText) {
        // Fields are assigned only after the base constructor returns, so code run by that
        // constructor would still see them unset.
        super(0, _root, _bindingComponent);
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.tagsLayout = tagsLayout;
        this.scrollView = scrollView;
        this.imageFrame = imageFrame;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.addressText = addressText;
        this.infoLayout = infoLayout;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.footerText = footerText;
    }

}
