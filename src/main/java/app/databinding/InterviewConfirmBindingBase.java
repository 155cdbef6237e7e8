/*
 * Holds direct references to the views of the interview confirmation layout, so callers can fill
 * the texts and wire the button and links without looking views up. The constructor stores exactly
 * the views it is given, and the binding observes no objects.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Interview booking confirm dialog (view_interview_register_confirm_dialog): the three candidate
 * dates and the memo, each with its label, the terms and privacy links, and the cancel button.
 */
public abstract class InterviewConfirmBindingBase extends ViewDataBinding {
    public final Button cancelButton;
    public final LinearLayout otherLayout;
    public final TextView firstCandidateLabel;
    public final TextView firstCandidateText;
    public final TextView secondCandidateLabel;
    public final TextView secondCandidateText;
    public final TextView thirdCandidateLabel;
    public final TextView thirdCandidateText;
    public final TextView memoLabel;
    public final TextView memoText;
    public final LinearLayout privacyPolicyLink;
    public final LinearLayout termsOfServiceLink;

    protected InterviewConfirmBindingBase(Object bindingComponent, View root, Button cancelButton,
            LinearLayout otherLayout, TextView firstCandidateLabel, TextView firstCandidateText,
            TextView secondCandidateLabel, TextView secondCandidateText, TextView thirdCandidateLabel,
            TextView thirdCandidateText, TextView memoLabel, TextView memoText,
            LinearLayout privacyPolicyLink, LinearLayout termsOfServiceLink) {
        // The 0 tells ViewDataBinding that this binding tracks no observable objects, so no change
        // callbacks reach it.
        super(0, root, bindingComponent);
        // Each argument is stored as given. A null passed here stays null, because the fields are
        // final.
        this.cancelButton = cancelButton;
        this.otherLayout = otherLayout;
        this.firstCandidateLabel = firstCandidateLabel;
        this.firstCandidateText = firstCandidateText;
        this.secondCandidateLabel = secondCandidateLabel;
        this.secondCandidateText = secondCandidateText;
        this.thirdCandidateLabel = thirdCandidateLabel;
        this.thirdCandidateText = thirdCandidateText;
        this.memoLabel = memoLabel;
        this.memoText = memoText;
        this.privacyPolicyLink = privacyPolicyLink;
        this.termsOfServiceLink = termsOfServiceLink;
    }
}
