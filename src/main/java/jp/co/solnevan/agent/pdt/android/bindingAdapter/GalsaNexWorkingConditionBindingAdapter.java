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
     * Builds one line from the wage, joining period and two wage types, in that fixed order. Each
     * of the first three groups ends with a space to separate it from the next. The last group
     * adds none.
     */
    public static String buildWorkingConditionSummary (
            final String textWage,
            final String textEmployMonth,
            final String textWageType1,
            final String textWageType2,
            final Context context
    ) {
        TextBuffer buffer = new TextBuffer();
        // Labels and units come from string resources, so their wording follows the app's
        // resources. Only the four text arguments come from the caller.
        buffer.appendAll(context.getString(R.string.label_joboffer_income), textWage, context.getString(R.string.unit_yen_ten_thousand), " ");
        buffer.appendAll(context.getString(R.string.joining_company), textEmployMonth, context.getString(R.string.year_count), " ");
        buffer.appendAll(textWageType1, " ");
        // The parentheses are always appended, whatever textWageType2 holds.
        buffer.appendAll(context.getString(R.string.parenthesis_open), textWageType2, context.getString(R.string.parenthesis_close));
        return buffer.takeTrimmed();
    }

    /**
     * Holds the views of the working-condition section. Each annotated field is filled by the
     * generated ViewBinding class, so every id listed must exist under the root passed in.
     */
    public static final class ViewHolder {

        /**
         * Fields stay public because the binding class assigns them directly.
         */
        @BindView(R.ViewIds.contract_term_def) public TextView contractTermDef;
        @BindView(R.ViewIds.contract_span_layout_divider) public View contractSpanLayoutDivider;
        @BindView(R.ViewIds.contract_span_layout) public View contractSpanLayout;
        @BindView(R.ViewIds.contract_span) public TextView contractSpan;
        @BindView(R.ViewIds.probation) public TextView probation;
        @BindView(R.ViewIds.assumed_annual_income) public TextView assumedAnnualIncome;
        @BindView(R.ViewIds.salary_unit) public TextView salaryUnit;
        @BindView(R.ViewIds.annual_salary_model_layout_divider) public View annualSalaryModelLayoutDivider;
        @BindView(R.ViewIds.annual_salary_model_layout) public View annualSalaryModelLayout;
        @BindView(R.ViewIds.annual_salary_model) public TextView annualSalaryModel;
        @BindView(R.ViewIds.working_time) public TextView workingTime;
        @BindView(R.ViewIds.flex_core_time) public TextView flexCoreTime;
        @BindView(R.ViewIds.variable_work_name) public TextView variableWorkName;
        @BindView(R.ViewIds.working_hours_divider) public View workingHoursDivider;
        @BindView(R.ViewIds.working_hours) public TextView workingHours;
        @BindView(R.ViewIds.overtime) public TextView overtime;
        @BindView(R.ViewIds.overtime_pay) public TextView overtimePay;
        @BindView(R.ViewIds.working_comment_layout_divider) public View workingCommentLayoutDivider;
        @BindView(R.ViewIds.working_comment_layout) public View workingCommentLayout;
        @BindView(R.ViewIds.working_comment) public TextView workingComment;
        @BindView(R.ViewIds.commuting_allowance_name) public TextView commutingAllowanceName;
        @BindView(R.ViewIds.day_off) public TextView dayOff;
        @BindView(R.ViewIds.lwp_day_layout_divider) public View lwpDayLayoutDivider;
        @BindView(R.ViewIds.lwp_day_layout) public View lwpDayLayout;
        @BindView(R.ViewIds.lwp_day) public TextView lwpDay;
        @BindView(R.ViewIds.insurance_title_layout) public LinearLayout insuranceTitleLayout;
        @BindView(R.ViewIds.insurance) public TextView insurance;
        @BindView(R.ViewIds.comment_layout_divider) public View commentLayoutDivider;
        @BindView(R.ViewIds.comment_layout) public View commentLayout;
        @BindView(R.ViewIds.comment) public TextView comment;
        public View rootView;

        public ViewHolder(LinearLayout rootView) {
            ButterKnife.a(rootView, this);
        }
    }
}
