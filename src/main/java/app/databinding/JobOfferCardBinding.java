/*
 * Binds a job offer card through 38 final view references. One of them, includedRow, is itself a
 * nested binding for an included relative layout. Two data variables, a
 * JobOfferNonApplyListAdapter and a JobOfferNonApplyListViewModel, sit beside the views as public
 * mutable fields. The constructor leaves both variables null, and a concrete subclass supplies
 * their abstract setters. Construction is a single pass that copies each argument into its field,
 * so the views are fixed once the binding exists.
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

import app.chart.JobOfferNonApplyListAdapter;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel;

public abstract class JobOfferCardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView logoImage;
    public final TextView companyText;
    public final TextView dateText;
    public final ImageView thumbImage;
    public final TextView statusText;
    public final Button applyButton;
    public final TextView salaryText;
    public final TextView areaText;
    public final ImageView favoriteIcon;
    public final TextView jobTypeText;
    public final View dividerTop;
    public final View dividerBottom;
    public final TextView closingText;
    public final ImageView bannerImage;
    public final TextView hintText;
    /**
     * Reached as a binding rather than a View, so the included row's views are found through its
     * own fields.
     */
    public final RelativeContainerBinding includedRow;
    public final TextView countText;
    public final ImageView arrowImage;
    public final TextView footerText;
    public final ConstraintLayout contentLayout;
    public final TextView noteText;
    public final CardView cardView;
    public final Button detailButton;
    public final CheckBox checkBox;
    public final JobOfferLabelView labelView;
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final TextView priceText;
    public final ImageView iconImage;
    public final TextView sublabelText;
    public final TextView extraText;
    public final ImageView extraIcon;
    public final TextView extraInfoText;
    public final ImageView tagIcon;
    public final TextView tagText;
    public final ImageView endIcon;
    public final TextView endText;
    /**
     * Named jobOffer but typed as the list adapter; it stays null until setJobOffer or a direct
     * write assigns it.
     */
    public JobOfferNonApplyListAdapter jobOffer;
    public JobOfferNonApplyListViewModel jobOfferViewModel;

    /**
     * All 38 views arrive by position and must be passed in exactly this order; swapping two views
     * of the same type, such as two TextViews, still compiles but stores each in the other's
     * field.
     */
    public JobOfferCardBinding(Object C, View root, TextView titleText, ImageView logoImage, TextView companyText, TextView dateText, ImageView thumbImage, TextView statusText, Button applyButton, TextView salaryText, TextView areaText, ImageView favoriteIcon, TextView jobTypeText, View dividerTop, View dividerBottom, TextView closingText, ImageView bannerImage, TextView hintText, RelativeContainerBinding includedRow, TextView countText, ImageView arrowImage, TextView footerText, ConstraintLayout contentLayout, TextView noteText, CardView cardview, Button detailButton, CheckBox checkbox, JobOfferLabelView jobLabel, FrameLayout jobOfferTag, LinearLayout jobOfferTagContainer, TextView areaSalaryText, ImageView clockIcon, TextView applyType, TextView md, ImageView peopleIcon, TextView recruitmentCount, ImageView welfareIcon, TextView welfareText, ImageView lockIcon, TextView period) {
        super(1, root, C);
            this.titleText = titleText;
            this.logoImage = logoImage;
            this.companyText = companyText;
            this.dateText = dateText;
            this.thumbImage = thumbImage;
            this.statusText = statusText;
            this.applyButton = applyButton;
            this.salaryText = salaryText;
            this.areaText = areaText;
            this.favoriteIcon = favoriteIcon;
            this.jobTypeText = jobTypeText;
            this.dividerTop = dividerTop;
            this.dividerBottom = dividerBottom;
            this.closingText = closingText;
            this.bannerImage = bannerImage;
            this.hintText = hintText;
            this.includedRow = includedRow;
            this.countText = countText;
            this.arrowImage = arrowImage;
            this.footerText = footerText;
            this.contentLayout = contentLayout;
            this.noteText = noteText;
            // From here on, several names change: cardview is stored as cardView, checkbox as
            // checkBox and jobLabel as labelView.
            this.cardView = cardview;
            this.detailButton = detailButton;
            this.checkBox = checkbox;
            this.labelView = jobLabel;
            // jobOfferTag and jobOfferTagContainer are kept under the generic names frameLayout
            // and linearLayout.
            this.frameLayout = jobOfferTag;
            this.linearLayout = jobOfferTagContainer;
            // Renamed inputs continue: areaSalaryText is priceText, clockIcon is iconImage,
            // applyType is sublabelText, md is extraText, peopleIcon is extraIcon and
            // recruitmentCount is extraInfoText.
            this.priceText = areaSalaryText;
            this.iconImage = clockIcon;
            this.sublabelText = applyType;
            this.extraText = md;
            this.extraIcon = peopleIcon;
            this.extraInfoText = recruitmentCount;
            // welfareIcon and welfareText land in tagIcon and tagText; lockIcon and period land in
            // endIcon and endText.
            this.tagIcon = welfareIcon;
            this.tagText = welfareText;
            this.endIcon = lockIcon;
            this.endText = period;
    }
    public abstract void setJobOffer(JobOfferNonApplyListAdapter jobOffer);
    public abstract void setJobOfferViewModel(JobOfferNonApplyListViewModel jobOfferViewModel);
}
