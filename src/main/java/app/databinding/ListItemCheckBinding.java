/*
 * Binds one check row: a ConstraintLayout, a CheckBox, and title and value TextViews, plus two
 * mutable data fields. Subclasses implement one setter per data field, and both setters accept
 * null. The static inflate method creates the binding from
 * view_joboffer_detail_matching_feedback_cell through DataBindingUtil.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.joboffer.detail.FeedbackReasonAdapter;
import bookmark.CheckableItem;

public abstract class ListItemCheckBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public FeedbackReasonAdapter viewModel;

    /**
     * The row's CheckableItem; also null until assigned.
     */
    public CheckableItem listItem;

    public ListItemCheckBinding(
            final Object o,
            final View root,
            final ConstraintLayout container,
            final CheckBox checkBox,
            final TextView titleText,
            final TextView valueText
    ) {
        super(1, root, o);
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Setter names differ from field names: setJobOffer takes the FeedbackReasonAdapter type of
     * viewModel, and setCondition takes the CheckableItem type of listItem.
     */
    public abstract void setJobOffer(@Nullable final FeedbackReasonAdapter feedbackReasonAdapter);

    public abstract void setCondition(@Nullable final CheckableItem listItem);

    /** Inflates view_joboffer_detail_matching_feedback_cell (into parent when attachToParent). */
    public static ListItemCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast here, so the layout must generate a ListItemCheckBinding
        // subclass, or the call throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.view_joboffer_detail_matching_feedback_cell, parent, attachToParent);
    }
}
