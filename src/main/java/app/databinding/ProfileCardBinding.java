/*
 * Abstract binding for a profile card with two ConstraintLayout containers, five TextViews and one
 * ImageView, all fixed at construction and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public final ImageView avatarIcon;

    public final TextView titleText;

    public final TextView nameText;

    public final TextView badgeText;

    public final TextView subtitleText;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final TextView detailText;

    /**
     * Fields follow the assignments, not the parameter names. nameTextView is stored as titleText,
     * titleTextView as nameText, ageTextView as badgeText, genderTextView as detailText and
     * badgeTextView as subtitleText.
     */
    public ProfileCardBinding(Object obj, View view, TextView nameTextView,
            ConstraintLayout headerContainer, ConstraintLayout infoContainer, TextView titleTextView,
            TextView badgeTextView, TextView genderTextView, ImageView avatarImageView, TextView ageTextView) {
        super(0, view, obj);
        this.titleText = nameTextView;
        this.headerLayout = headerContainer;
        this.bodyLayout = infoContainer;
        this.nameText = titleTextView;
        this.subtitleText = badgeTextView;
        this.detailText = genderTextView;
        this.avatarIcon = avatarImageView;
        this.badgeText = ageTextView;
    }
}
