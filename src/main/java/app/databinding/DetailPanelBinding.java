/*
 * Declares the abstract binding for a detail panel layout. It holds sixteen view references that
 * are fixed at construction, plus two mutable model fields that a concrete subclass fills through
 * the two abstract setters. Callers reach the views through the public final fields. They hand
 * over a GalsaNex and a GalsaNexViewModel through setDetailModel and setOfferModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public abstract class DetailPanelBinding extends ViewDataBinding {

    /**
     * The constructor does not set this field, so it stays null until something assigns it, such
     * as a subclass's setDetailModel.
     */
    public GalsaNex detailModel;

    public GalsaNexViewModel offerModel;

    public final LinearLayout contentLayout;

    public final View dividerView;

    public final ImageView leftIcon;

    public final TextView tagText;

    public final TextView titleText;

    public final ImageView thumbnailIcon;

    public final TextView footerText;

    public final TextView statusText;

    public final ImageView rightIcon;

    public final TextView bodyText;

    public final TextView priceText;

    public final TextView categoryText;

    public final TextView subtitleText;

    public final TextView ratingText;

    public final TextView locationText;

    public final ImageView badgeIcon;

    /**
     * Arguments land by position, not by name. Each parameter ends up in the field its assignment
     * below names, so mainTitleText becomes bodyText, dateText becomes footerText and leftDot
     * becomes dividerView. A caller must pass the views in exactly this order.
     */
    public DetailPanelBinding(Object obj, View view, TextView mainTitle, LinearLayout expenseRows, ImageView avatarIcon, TextView infoText, TextView mainTitleText, ImageView leadingIcon, ImageView trailingIcon, TextView titleTextSub,
            TextView bodyTextView, TextView infoText2, TextView infoText3, TextView categoryTextView, ImageView badge, TextView dateText, TextView linkText, View leftDot) {
        super(0, view, obj);
        this.titleText = mainTitle;
        this.contentLayout = expenseRows;
        this.thumbnailIcon = avatarIcon;
        this.subtitleText = infoText;
        this.bodyText = mainTitleText;
        this.leftIcon = leadingIcon;
        this.rightIcon = trailingIcon;
        this.ratingText = titleTextSub;
        this.priceText = bodyTextView;
        this.locationText = infoText2;
        this.categoryText = infoText3;
        this.tagText = categoryTextView;
        this.badgeIcon = badge;
        this.footerText = dateText;
        this.statusText = linkText;
        this.dividerView = leftDot;
    }

    public abstract void setDetailModel(GalsaNex value);

    public abstract void setOfferModel(GalsaNexViewModel value);
}
