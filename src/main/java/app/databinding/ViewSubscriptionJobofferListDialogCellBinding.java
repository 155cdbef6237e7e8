/*
 * Exposes the views of one job offer cell in a list dialog as final public fields, filled once by
 * the constructor. The constructor takes twelve views after the component and the root and assigns
 * eleven of them to fields in its own order. The argument's position, not its name, decides which
 * field it fills.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSubscriptionJobofferListDialogCellBinding extends ViewDataBinding {

    public final ImageView arrowIcon;

    public final TextView badgeText;

    public final TextView companyText;

    public final ConstraintLayout contentLayout;

    public final TextView detailText;

    public final ImageView iconImage;

    public final TextView footerText;

    public final TextView locationText;

    public final CheckBox selectBox;

    public final TextView titleText;

    public final TextView salaryText;

    /**
     * Each field takes the argument at the position shown below, whatever that argument is named;
     * for example, selectBox takes the CheckBox parameter timeText.
     */
    public ViewSubscriptionJobofferListDialogCellBinding(Object obj, View root, TextView caseNum, ImageView caseImage, TextView caseTitleSub, TextView jobTypeText, TextView patientNameText,
            ConstraintLayout divider, TextView amountText, CheckBox timeText, ConstraintLayout dmForm, TextView deliverText, ImageView roomsText, TextView tillDateText) {
        // Passes 0 as the first argument.
        super(0, root, obj);
        // The first view argument becomes titleText, and the second, an ImageView, becomes
        // iconImage.
        this.titleText = caseNum;
        this.iconImage = caseImage;
        this.salaryText = caseTitleSub;
        this.locationText = jobTypeText;
        this.companyText = patientNameText;
        this.contentLayout = divider;
        this.detailText = amountText;
        this.selectBox = timeText;
        this.badgeText = deliverText;
        // The second ImageView argument, named roomsText, is the one stored as arrowIcon.
        this.arrowIcon = roomsText;
        this.footerText = tillDateText;
    }
}
