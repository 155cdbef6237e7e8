/*
 * Exposes ten views as public final fields, two of them EllipsizingTextView, plus a mutable
 * viewModel field of type SubscriptionJobOfferData. Concrete subclasses implement setSummary,
 * which accepts that model type or null. The constructor stores only the views and sets no model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bookmark.SubscriptionJobOfferData;
import calvizo.core.view.EllipsizingTextView;

public abstract class JobOfferSummaryBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final EllipsizingTextView summaryText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EllipsizingTextView detailText;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView footerText;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public SubscriptionJobOfferData viewModel;

    public JobOfferSummaryBinding(final Object o, final View view, final TextView title, final ImageView icon, final TextView subtitle, final ImageButton closeButton, final EllipsizingTextView summaryText, final ConstraintLayout container, final EllipsizingTextView detailText, final TextView label, final ImageView arrowIcon, final TextView footerText) {
        super(0, view, o);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.closeButton = closeButton;
        this.summaryText = summaryText;
        this.container = container;
        this.detailText = detailText;
        this.label = label;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
    }

    public abstract void setSummary(@Nullable final SubscriptionJobOfferData viewModel);
}
