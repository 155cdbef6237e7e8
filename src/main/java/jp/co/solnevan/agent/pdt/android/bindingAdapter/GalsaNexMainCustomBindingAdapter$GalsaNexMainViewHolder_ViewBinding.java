/*
 * Looks up each view of the detail header's view holder by id inside the row's root view and
 * stores it in the holder's fields, then clears them again in unbind. The constructor does every
 * lookup at once, so a layout lacking any of these ids fails when the binding is built, not later
 * when a field is read. The target reference doubles as the flag that unbind has already run.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

/** Binds the label and tag views of the detail header's view holder, as the other holders' _ViewBinding classes do. */
public final class GalsaNexMainCustomBindingAdapter$GalsaNexMainViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; non-null from construction until the first unbind, null
     * afterwards.
     */
    private GalsaNexMainCustomBindingAdapter.GalsaNexMainViewHolder target;

    /**
     * source must be the inflated row that contains every id below; target's fields are
     * overwritten, so a holder should be bound once per view.
     */
    public GalsaNexMainCustomBindingAdapter$GalsaNexMainViewHolder_ViewBinding(GalsaNexMainCustomBindingAdapter.GalsaNexMainViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted string names the field in that exception's message.
        target.corpNameText = Utils.findRequiredViewAsType(source, R.id.corp_name_title, "field 'corpNameText'", TextView.class);
        // The view is taken as a LinearLayout, so the holder's newLabelText field must be declared
        // with a type that can hold it, even though the name reads like a text view;
        // interviewCommitLabel and accentSalaryContent are LinearLayouts in the same way.
        target.newLabelText = Utils.findRequiredViewAsType(source, R.id.corp_name_title_new, "field 'newLabelText'", LinearLayout.class);
        target.jobHeadingText = Utils.findRequiredViewAsType(source, R.id.jobHeading, "field 'jobHeadingText'", TextView.class);
        target.interviewCommitLabel = Utils.findRequiredViewAsType(source, R.id.main_label_interviewCommit, "field 'interviewCommitLabel'", LinearLayout.class);
        target.interviewCommitLabelText = Utils.findRequiredViewAsType(source, R.id.main_label_interviewCommit_text, "field 'interviewCommitLabelText'", TextView.class);
        target.interviewCommitLabelSuffix = Utils.findRequiredViewAsType(source, R.id.main_label_interviewCommit_suffix, "field 'interviewCommitLabelSuffix'", TextView.class);
        target.corpScoutLabel = Utils.findRequiredViewAsType(source, R.id.main_label_corpScout, "field 'corpScoutLabel'", TextView.class);
        target.offeredLabel = Utils.findRequiredViewAsType(source, R.id.main_label_offered, "field 'offeredLabel'", TextView.class);
        target.ichioshiLabel = Utils.findRequiredViewAsType(source, R.id.main_label_ichioshi, "field 'ichioshiLabel'", TextView.class);
        target.teMatchLabel = Utils.findRequiredViewAsType(source, R.id.main_label_teMatch, "field 'teMatchLabel'", TextView.class);
        target.recommendedLabel = Utils.findRequiredViewAsType(source, R.id.main_label_recommended, "field 'recommendedLabel'", TextView.class);
        target.expNoneSpecifTag = Utils.findRequiredViewAsType(source, R.id.main_tag_expNoneSpecif, "field 'expNoneSpecifTag'", TextView.class);
        target.industryNoneSpecifTag = Utils.findRequiredViewAsType(source, R.id.main_tag_industryNoneSpecif, "field 'industryNoneSpecifTag'", TextView.class);
        target.flextimeTag = Utils.findRequiredViewAsType(source, R.id.main_tag_flextime, "field 'flextimeTag'", TextView.class);
        target.dayoffAnnualDayTag = Utils.findRequiredViewAsType(source, R.id.main_tag_dayoffAnnualDay, "field 'dayoffAnnualDayTag'", TextView.class);
        target.dayoffSaturdayTag = Utils.findRequiredViewAsType(source, R.id.main_tag_dayoffSaturday, "field 'dayoffSaturdayTag'", TextView.class);
        target.dayoffSundayTag = Utils.findRequiredViewAsType(source, R.id.main_tag_dayoffSunday, "field 'dayoffSundayTag'", TextView.class);
        target.overtimePayTag = Utils.findRequiredViewAsType(source, R.id.main_tag_overtimePay, "field 'overtimePayTag'", TextView.class);
        target.employmentStyleTag = Utils.findRequiredViewAsType(source, R.id.main_tag_employmentStyle, "field 'employmentStyleTag'", TextView.class);
        // summaryAddInfo is the only ConstraintLayout here; changing its view class in the layout
        // means changing the class argument too.
        target.summaryAddInfo = Utils.findRequiredViewAsType(source, R.id.summary_add_info, "field 'summaryAddInfo'", ConstraintLayout.class);
        target.salaryText = Utils.findRequiredViewAsType(source, R.id.salary_text, "field 'salaryText'", TextView.class);
        target.accentSalaryContent = Utils.findRequiredViewAsType(source, R.id.accent_salary_content, "field 'accentSalaryContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GalsaNexMainCustomBindingAdapter.GalsaNexMainViewHolder target = this.target;
        // A second unbind call lands here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding already counts as unbound while the fields
        // below are still being nulled.
        this.target = null;
        // Dropping each view reference lets the holder outlive its views without keeping them; any
        // later read of these fields yields null.
        target.corpNameText = null;
        target.newLabelText = null;
        target.jobHeadingText = null;
        target.interviewCommitLabel = null;
        target.interviewCommitLabelText = null;
        target.interviewCommitLabelSuffix = null;
        target.corpScoutLabel = null;
        target.offeredLabel = null;
        target.ichioshiLabel = null;
        target.teMatchLabel = null;
        target.recommendedLabel = null;
        target.expNoneSpecifTag = null;
        target.industryNoneSpecifTag = null;
        target.flextimeTag = null;
        target.dayoffAnnualDayTag = null;
        target.dayoffSaturdayTag = null;
        target.dayoffSundayTag = null;
        target.overtimePayTag = null;
        target.employmentStyleTag = null;
        target.summaryAddInfo = null;
        target.salaryText = null;
        target.accentSalaryContent = null;
    }
}
