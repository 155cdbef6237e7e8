/*
 * Formats a one-line working-condition summary from wage, joining-year and wage-type strings. It
 * also defines a holder that exposes the views of one working-condition layout as public fields.
 * The summary's labels, units and brackets come from string resources, so the given Context must
 * be able to resolve them. The holder's fields are filled by ButterKnife.bind in its constructor.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.solnevan.agent.pdt.android.R;

import app.text3.TextBuffer;

public final class GalsaNexWorkingConditionBindingAdapter {
    /**
     * Pieces go to TextBuffer in a fixed order: wage label, wage, ten-thousand-yen unit; joining
     * label, month value, year-count unit; first wage type; then the second wage type between
     * localized brackets. Each of the first three groups ends in a single space that separates it
     * from the next.
     */
    public static String buildWorkingConditionSummary (
            final String textWage,
            final String textEmployMonth,
            final String textWageType1,
            final String textWageType2,
            final Context context
    ) {
        TextBuffer buffer = new TextBuffer();
        buffer.appendAll(context.getString(R.string.label_joboffer_income), textWage, context.getString(R.string.unit_yen_ten_thousand), " ");
        buffer.appendAll(context.getString(R.string.joining_company), textEmployMonth, context.getString(R.string.year_count), " ");
        buffer.appendAll(textWageType1, " ");
        buffer.appendAll(context.getString(R.string.parenthesis_open), textWageType2, context.getString(R.string.parenthesis_close));
        return buffer.takeTrimmed();
    }

    /**
     * Text values are held in the TextView fields. Divider and layout entries are typed as plain
     * View, and insuranceTitleLayout is the only container typed as LinearLayout.
     */
    public static final class ViewHolder {

        @BindView(R.id.contract_term_def) public TextView contractTermDef;
        @BindView(R.id.contract_span_layout_divider) public View contractSpanLayoutDivider;
        @BindView(R.id.contract_span_layout) public View contractSpanLayout;
        @BindView(R.id.contract_span) public TextView contractSpan;
        @BindView(R.id.probation) public TextView probation;
        @BindView(R.id.assumed_annual_income) public TextView assumedAnnualIncome;
        @BindView(R.id.salary_unit) public TextView salaryUnit;
        @BindView(R.id.annual_salary_model_layout_divider) public View annualSalaryModelLayoutDivider;
        @BindView(R.id.annual_salary_model_layout) public View annualSalaryModelLayout;
        @BindView(R.id.annual_salary_model) public TextView annualSalaryModel;
        @BindView(R.id.working_time) public TextView workingTime;
        @BindView(R.id.flex_core_time) public TextView flexCoreTime;
        @BindView(R.id.variable_work_name) public TextView variableWorkName;
        @BindView(R.id.working_hours_divider) public View workingHoursDivider;
        @BindView(R.id.working_hours) public TextView workingHours;
        @BindView(R.id.overtime) public TextView overtime;
        @BindView(R.id.overtime_pay) public TextView overtimePay;
        @BindView(R.id.working_comment_layout_divider) public View workingCommentLayoutDivider;
        @BindView(R.id.working_comment_layout) public View workingCommentLayout;
        @BindView(R.id.working_comment) public TextView workingComment;
        @BindView(R.id.commuting_allowance_name) public TextView commutingAllowanceName;
        @BindView(R.id.day_off) public TextView dayOff;
        @BindView(R.id.lwp_day_layout_divider) public View lwpDayLayoutDivider;
        @BindView(R.id.lwp_day_layout) public View lwpDayLayout;
        @BindView(R.id.lwp_day) public TextView lwpDay;
        @BindView(R.id.insurance_title_layout) public LinearLayout insuranceTitleLayout;
        @BindView(R.id.insurance) public TextView insurance;
        @BindView(R.id.comment_layout_divider) public View commentLayoutDivider;
        @BindView(R.id.comment_layout) public View commentLayout;
        @BindView(R.id.comment) public TextView comment;
        public View rootView;

        public ViewHolder(LinearLayout rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
