/*
 * Abstract binding for a job offer item layout that stores twenty-eight references, one of them a
 * nested binding for an included card. Being abstract, it has to be extended before it can be
 * created. The constructor passes the root and binding component to ViewDataBinding, then assigns
 * each parameter to the field of the same name, so the field order mirrors the parameter order.
 * Nothing here observes data or binds values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

public abstract class JobOfferItemBinding extends ViewDataBinding {
  /**
   * This is assigned in the static block rather than at its declaration, so it is not a
   * compile-time constant and is read at run time instead of being inlined into other classes.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView jobTypeText;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so one visibility
   * change here shows or hides the whole set; badgeGroup works the same way.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final JobOfferLabelView labelView;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final FrameLayout includedCardContainer;

  /**
   * Unlike the other fields, this one is a binding rather than a view; its views are reached
   * through it, while includedCardContainer is kept as a separate field.
   */
  @NonNull
  public final RelativeContainerBinding includedCardBinding;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView subheadlineText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  static {
    DEFAULT_VALUE = 0;
  }

  public JobOfferItemBinding(Object _bindingComponent, View _root,
      TextView titleText, ImageView logoImage, TextView companyNameText, TextView jobTypeText,
      Group detailGroup, ImageView arrowImage, Button applyButton, ImageView favoriteImage,
      TextView salaryText, View dividerTop, View dividerMiddle, View dividerBottom,
      RelativeLayout contentLayout, ConstraintLayout rootConstraintLayout, TextView locationText,
      JobOfferLabelView labelView, TextView periodText, ImageView statusImage, TextView countText,
      TextView dateText, CardView cardView, Group badgeGroup, FrameLayout includedCardContainer,
      RelativeContainerBinding includedCardBinding, TextView headlineText, TextView subheadlineText,
      ImageView iconImage, TextView footerText) {
    // The first argument is 1 here and 0 in ToolbarLayoutBinding, which holds no nested binding.
    super(1, _root, _bindingComponent);
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.companyNameText = companyNameText;
    this.jobTypeText = jobTypeText;
    this.detailGroup = detailGroup;
    this.arrowImage = arrowImage;
    this.applyButton = applyButton;
    this.favoriteImage = favoriteImage;
    this.salaryText = salaryText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.contentLayout = contentLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.locationText = locationText;
    this.labelView = labelView;
    this.periodText = periodText;
    this.statusImage = statusImage;
    this.countText = countText;
    this.dateText = dateText;
    this.cardView = cardView;
    this.badgeGroup = badgeGroup;
    this.includedCardContainer = includedCardContainer;
    this.includedCardBinding = includedCardBinding;
    this.headlineText = headlineText;
    this.subheadlineText = subheadlineText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }
}
