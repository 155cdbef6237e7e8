/*
 * Fills each view field of GalsaNexWorkingConditionBindingAdapter.ViewHolder from a layout and
 * clears them again. The constructor runs when ButterKnife.bind is called from the holder's
 * constructor. It looks up every id under source and stores the view, casting it where the field
 * is narrower than View. unbind is the reverse step and may run only once. After it, the holder's
 * fields are null and this binding no longer refers to the holder.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public final class GalsaNexWorkingConditionBindingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  public GalsaNexWorkingConditionBindingAdapter.ViewHolder target;

  /**
   * source is the root that is searched, and each lookup is by id within it, so every id below
   * must exist in that layout or construction fails.
   */
  public GalsaNexWorkingConditionBindingAdapter$ViewHolder_ViewBinding(GalsaNexWorkingConditionBindingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent. castView throws the same way when the found view is not a TextView. A layout change
    // to any id or widget type therefore surfaces here at bind time rather than later as a null.
    target.contractTermDef = Utils.castView(Utils.findRequiredView(source, R.id.contract_term_def, "field 'contractTermDef'"), R.id.contract_term_def, "field 'contractTermDef'", TextView.class);
    // Dividers and the layout containers are stored as plain View, so no cast is applied and only
    // their presence is checked.
    target.contractSpanLayoutDivider = Utils.findRequiredView(source, R.id.contract_span_layout_divider, "field 'contractSpanLayoutDivider'");
    target.contractSpanLayout = Utils.findRequiredView(source, R.id.contract_span_layout, "field 'contractSpanLayout'");
    target.contractSpan = Utils.castView(Utils.findRequiredView(source, R.id.contract_span, "field 'contractSpan'"), R.id.contract_span, "field 'contractSpan'", TextView.class);
    target.probation = Utils.castView(Utils.findRequiredView(source, R.id.probation, "field 'probation'"), R.id.probation, "field 'probation'", TextView.class);
    target.assumedAnnualIncome = Utils.castView(Utils.findRequiredView(source, R.id.assumed_annual_income, "field 'assumedAnnualIncome'"), R.id.assumed_annual_income, "field 'assumedAnnualIncome'", TextView.class);
    target.salaryUnit = Utils.castView(Utils.findRequiredView(source, R.id.salary_unit, "field 'salaryUnit'"), R.id.salary_unit, "field 'salaryUnit'", TextView.class);
    target.annualSalaryModelLayoutDivider = Utils.findRequiredView(source, R.id.annual_salary_model_layout_divider, "field 'annualSalaryModelLayoutDivider'");
    target.annualSalaryModelLayout = Utils.findRequiredView(source, R.id.annual_salary_model_layout, "field 'annualSalaryModelLayout'");
    target.annualSalaryModel = Utils.castView(Utils.findRequiredView(source, R.id.annual_salary_model, "field 'annualSalaryModel'"), R.id.annual_salary_model, "field 'annualSalaryModel'", TextView.class);
    target.workingTime = Utils.castView(Utils.findRequiredView(source, R.id.working_time, "field 'workingTime'"), R.id.working_time, "field 'workingTime'", TextView.class);
    target.flexCoreTime = Utils.castView(Utils.findRequiredView(source, R.id.flex_core_time, "field 'flexCoreTime'"), R.id.flex_core_time, "field 'flexCoreTime'", TextView.class);
    target.variableWorkName = Utils.castView(Utils.findRequiredView(source, R.id.variable_work_name, "field 'variableWorkName'"), R.id.variable_work_name, "field 'variableWorkName'", TextView.class);
    target.workingHoursDivider = Utils.findRequiredView(source, R.id.working_hours_divider, "field 'workingHoursDivider'");
    target.workingHours = Utils.castView(Utils.findRequiredView(source, R.id.working_hours, "field 'workingHours'"), R.id.working_hours, "field 'workingHours'", TextView.class);
    target.overtime = Utils.castView(Utils.findRequiredView(source, R.id.overtime, "field 'overtime'"), R.id.overtime, "field 'overtime'", TextView.class);
    target.overtimePay = Utils.castView(Utils.findRequiredView(source, R.id.overtime_pay, "field 'overtimePay'"), R.id.overtime_pay, "field 'overtimePay'", TextView.class);
    target.workingCommentLayoutDivider = Utils.findRequiredView(source, R.id.working_comment_layout_divider, "field 'workingCommentLayoutDivider'");
    target.workingCommentLayout = Utils.findRequiredView(source, R.id.working_comment_layout, "field 'workingCommentLayout'");
    target.workingComment = Utils.castView(Utils.findRequiredView(source, R.id.working_comment, "field 'workingComment'"), R.id.working_comment, "field 'workingComment'", TextView.class);
    target.commutingAllowanceName = Utils.castView(Utils.findRequiredView(source, R.id.commuting_allowance_name, "field 'commutingAllowanceName'"), R.id.commuting_allowance_name, "field 'commutingAllowanceName'", TextView.class);
    target.dayOff = Utils.castView(Utils.findRequiredView(source, R.id.day_off, "field 'dayOff'"), R.id.day_off, "field 'dayOff'", TextView.class);
    target.lwpDayLayoutDivider = Utils.findRequiredView(source, R.id.lwp_day_layout_divider, "field 'lwpDayLayoutDivider'");
    target.lwpDayLayout = Utils.findRequiredView(source, R.id.lwp_day_layout, "field 'lwpDayLayout'");
    target.lwpDay = Utils.castView(Utils.findRequiredView(source, R.id.lwp_day, "field 'lwpDay'"), R.id.lwp_day, "field 'lwpDay'", TextView.class);
    // This is the only field cast to LinearLayout, so the matching view must be a LinearLayout or
    // a subclass of it.
    target.insuranceTitleLayout = Utils.castView(Utils.findRequiredView(source, R.id.insurance_title_layout, "field 'insuranceTitleLayout'"), R.id.insurance_title_layout, "field 'insuranceTitleLayout'", LinearLayout.class);
    target.insurance = Utils.castView(Utils.findRequiredView(source, R.id.insurance, "field 'insurance'"), R.id.insurance, "field 'insurance'", TextView.class);
    target.commentLayoutDivider = Utils.findRequiredView(source, R.id.comment_layout_divider, "field 'commentLayoutDivider'");
    target.commentLayout = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'", TextView.class);
  }

  /**
   * Drops the holder's references to its views so they can be released with the layout. The holder
   * object itself remains, but its view fields must not be read afterwards.
   */
  @Override public final void unbind() {
    GalsaNexWorkingConditionBindingAdapter.ViewHolder target = this.target;
    // A second call, or any call after this binding was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above even while the fields below are
    // still being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or it will keep its view after unbind or stay null after binding.
    target.contractTermDef = null;
    target.contractSpanLayoutDivider = null;
    target.contractSpanLayout = null;
    target.contractSpan = null;
    target.probation = null;
    target.assumedAnnualIncome = null;
    target.salaryUnit = null;
    target.annualSalaryModelLayoutDivider = null;
    target.annualSalaryModelLayout = null;
    target.annualSalaryModel = null;
    target.workingTime = null;
    target.flexCoreTime = null;
    target.variableWorkName = null;
    target.workingHoursDivider = null;
    target.workingHours = null;
    target.overtime = null;
    target.overtimePay = null;
    target.workingCommentLayoutDivider = null;
    target.workingCommentLayout = null;
    target.workingComment = null;
    target.commutingAllowanceName = null;
    target.dayOff = null;
    target.lwpDayLayoutDivider = null;
    target.lwpDayLayout = null;
    target.lwpDay = null;
    target.insuranceTitleLayout = null;
    target.insurance = null;
    target.commentLayoutDivider = null;
    target.commentLayout = null;
    target.comment = null;
  }
}
