/*
 * Fills a job-offer working-conditions screen from a GalsaNex item: contract terms, probation,
 * salary, hours, overtime, days off, leave, insurance and a free memo. Each section is assembled
 * as a multi-line string in a TextBuffer and assigned to a view taken from a ViewHolder built on
 * the root layout. Some rows and their dividers are shown or hidden depending on flags or on
 * whether their text came out empty. bindItem stores the item, sets a dirty bit and requests a
 * rebind; executeBindings later reads and clears the bits under a lock, then rebuilds every
 * section. mDirtyFlags is the only state shared between callers and the binding pass, and every
 * access to it is synchronized on this.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.net.StringUtils
import app.text.TextFormatter
import app.text3.TextBuffer
import app.text3.ViewTextUtils
import app.util.NumberParser
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexWorkingConditionBindingAdapter
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * The six views passed to OfferActionBase are binding slots 9, 1, 3, 24, 19 and 15. In
 * VIEWS_WITH_IDS these are the annual-salary-model, comment, contract-span, leave-day,
 * working-comment and working-hours dividers.
 */
class JobOfferWorkingConditionBinding private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
: OfferActionBase(bindingComponent, root,
        bindings[9] as View,
        bindings[1] as View,
        bindings[3] as View,
        bindings[24] as View,
        bindings[19] as View,
        bindings[15] as View)
{

    /**
     * Taken from binding slot 0, the root of the inflated layout; the ViewHolder for each binding
     * pass is built on it.
     */
    val mRootLayout: LinearLayout
    /**
     * Bit 0x1 marks a new item from bindItem and bit 0x2 marks invalidateAll. It starts at -1L,
     * all bits set, but init replaces it with 0x2 before any binding runs.
     */
    var mDirtyFlags = -1L

    /**
     * mapBindings fills a 31-slot array: slot 0 is the root, and slots 1 to 30 follow
     * VIEWS_WITH_IDS.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View)
    : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, null, VIEWS_WITH_IDS));

    init {
        // The cast assumes slot 0 is a LinearLayout; any other root type fails here with
        // ClassCastException.
        mRootLayout = bindings[0] as LinearLayout
        mRootLayout.tag = null

        // The root tag is cleared first so that setRootTag can tag the root view for this binding.
        setRootTag(root);
        // Forces a first binding pass. With no item set yet, that pass writes nothing.
        invalidateAll();
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed in one locked step, so a bindItem that arrives while the
        // views are being filled sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = this.item
        // Either bit, new item (0x1) or full invalidation (0x2), rebuilds every section. A null
        // item or missing context leaves the views exactly as they were.
        if (dirtyFlags and 0x3L != 0L) {
            if (item != null) {
                val context = mRootLayout.context
                if (context != null) {
                    val vh = GalsaNexWorkingConditionBindingAdapter.ViewHolder(mRootLayout);
                    // 雇用形態
                    run {
                        val b = TextBuffer()
                        b.appendLine(item!!.employmentStyle)
                        b.append(
                                context.getString(R.string.label_job_offer_detail_work_working_condition_contract_term_def),
                                context.getString(R.string.colon_jp))
                        // getAnswerLabel turns the contract-term flag into a label on the same
                        // line as the contract caption, after the employment style line.
                        b.append(ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.contractTermFlag))
                        vh.contractTermDef.text = b.takeTrimmed()
                    }
                    // 契約期間
                    if (ViewTextUtils.AnswerViews.setVisibilityIfFlagged(vh.contractSpanLayout, item!!.contractTermFlag)) {
                        // The divider follows the contract-span row: it is visible when
                        // setVisibilityIfFlagged reports the row shown, and GONE otherwise.
                        vh.contractSpanLayoutDivider.visibility = View.VISIBLE
                        run {
                            val b = TextBuffer()
                            val dateRangePart: String
                            // Example: from "6" and to "12" gives 6, month unit, wave, 12, month
                            // unit. With only to "12" the wave comes first, as in wave, 12, month
                            // unit. With both empty the range part is empty.
                            if (StringUtils.isEmpty(item!!.contractSpanFrom) && StringUtils.isEmpty(item!!.contractSpanTo)) {
                                dateRangePart = ""
                            } else {
                                val b2 = TextBuffer()
                                if (StringUtils.isNotEmpty(item!!.contractSpanFrom)) {
                                    b2.appendAll(item!!.contractSpanFrom, context.getString(R.string.unit_month), context.getString(R.string.wave))
                                    b2.appendAll(item!!.contractSpanTo, context.getString(R.string.unit_month))
                                } else {
                                    b2.appendAll(context.getString(R.string.wave), item!!.contractSpanTo, context.getString(R.string.unit_month))
                                }
                                dateRangePart = b2.takeTrimmed()
                            }
                            val divider = "\n"

                            // The range, if any, comes first, then the renewal-plan caption and
                            // answer, then the special comment on a later line.
                            b.appendAll(dateRangePart, divider)
                            // 契約更新の有無
                            b.append(context.getString(R.string.joboffer_h3_caption_renewal_plan))
                            b.append(ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.renewalPlanFlag))
                            b.appendLine("\n", item!!.specialComment)

                            vh.contractSpan.text = b.takeTrimmed()
                        }
                    } else {
                        vh.contractSpanLayoutDivider.visibility = View.GONE
                    }

                    // 試用期間
                    run {
                        val b = TextBuffer()
                        // Probation is built as an answer label, then a space and the month count
                        // with its unit, then a comment line with caption and colon, then a
                        // condition comment line.
                        b.append(ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.probationFlag))
                        b.appendAll(
                                " ", item!!.probationMthCount, context.getString(R.string.unit_month));
                        b.appendAll("\n",
                                context.getString(R.string.joboffer_h3_caption_probation_comment),
                                context.getString(R.string.colon_jp),
                                item!!.probationComment);
                        b.appendAll("\n", item!!.probationConditionComment);
                        vh.probation.text = b.takeTrimmed();
                    }

                    // 想定年収
                    run {
                        val r = context.resources
                        val unitYen = r.getString(R.string.unit_yen_ten_thousand)
                        val wave = r.getString(R.string.delimeter_wave)

                        // Only the string "1" means the salary is closed. Any other value,
                        // including null, builds the numeric range.
                        val s = if (StringUtils.isEqual("1", item!!.salaryClosedFlag)) {
                            r.getString(R.string.label_joboffer_income_close)
                        } else {
                            val salary = StringBuilder()
                            if (StringUtils.isNotEmpty(item!!.salaryLowMin)) {
                                var part1: String
                                try {
                                    // The value is parsed as Int and grouped with the default
                                    // locale, so "4500000" becomes "4,500,000" in an English
                                    // locale. Text that is not a number, or a number beyond Int
                                    // range, falls into the catch.
                                    part1 = String.format(Locale.getDefault(), "%,d", Integer.parseInt(item!!.salaryLowMin))
                                } catch (ignored: NumberFormatException) {
                                    // On a parse failure the number becomes empty, but the unit
                                    // and wave after it are still appended.
                                    part1 = ""
                                }

                                // Example: low "300" and high "500" give "300", unit, wave, "500",
                                // unit.
                                TextFormatter.appendFormatted(salary, part1, unitYen, wave)
                            }
                            if (StringUtils.isNotEmpty(item!!.salaryHighMax)) {
                                // With no lower bound the range opens with the wave, so a high of
                                // "500" alone gives wave, "500", unit.
                                if (StringUtils.isEmpty(item!!.salaryLowMin)) {
                                    salary.append(wave)
                                }
                                var part2: String
                                try {
                                    part2 = String.format(Locale.getDefault(), "%,d", Integer.parseInt(item!!.salaryHighMax))
                                } catch (ignored: NumberFormatException) {
                                    part2 = ""
                                }

                                salary.append(part2)
                                salary.append(unitYen)
                            }
                            salary.toString()
                        }
                        // When both bounds are empty and the salary is not closed, the text is
                        // empty and the view keeps whatever text it already had.
                        if (StringUtils.isNotEmpty(s))
                            vh.assumedAnnualIncome.text = s
                    }

                    // 給与形態、単位、詳細
                    run {
                        val b = TextBuffer()
                        val part: String
                        // "1" shows the closed label and "0" builds the full salary breakdown. Any
                        // other value, including null, leaves this view with empty text.
                        when (item!!.salaryUnitClosedFlag) {
                            "1" -> part = context.getString(R.string.label_joboffer_income_close)
                            "0" -> {
                                // opened 開示
                                // 給与形態名／分割情報
                                val b2 = TextBuffer()
                                b2.append(item!!.salaryStyleName)
                                // The style name is followed by a parenthesized division count,
                                // such as "(divide: 12 count)", built from string resources.
                                b2.appendAll(" ",
                                        context.getString(R.string.parenthesis_open),
                                        context.getString(R.string.label_job_offer_detail_work_working_condition_text_divide),
                                        context.getString(R.string.colon_jp),
                                        item!!.divideCount,
                                        context.getString(R.string.count),
                                        context.getString(R.string.parenthesis_close)
                                )
                                // 単位
                                if (item!!.salaryUnitName != null) {
                                    // The unit line and money range are added only when a unit
                                    // name exists. Without one, the from/to amounts are ignored
                                    // even when they are present.
                                    b2.append("\n", item!!.salaryUnitName)
                                    val unitYen = context.getString(R.string.unit_yen)
                                    val wave = context.getString(R.string.delimeter_wave)

                                    // 単位範囲
                                    val s = run {
                                        val c = TextBuffer()
                                        // The amounts go through NumberParser.parseNumber and
                                        // default-locale grouping; the range follows the same wave
                                        // rules as the annual income above.
                                        if (StringUtils.isNotEmpty(item!!.salaryUnitMoneyFrom)) {
                                            c.append(
                                                    String.format(Locale.getDefault(), "%,d", NumberParser.parseNumber(item!!.salaryUnitMoneyFrom!!)),
                                                    unitYen,
                                                    wave
                                            )
                                        }
                                        if (StringUtils.isNotEmpty(item!!.salaryUnitMoneyTo)) {
                                            if (StringUtils.isEmpty(item!!.salaryUnitMoneyFrom)) {
                                                c.append(wave)
                                            }
                                            c.append(
                                                    String.format(Locale.getDefault(), "%,d", NumberParser.parseNumber(item!!.salaryUnitMoneyTo!!)),
                                                    unitYen
                                            )
                                        }
                                        c.takeTrimmed()
                                    }
                                    // The range sits on the unit line, separated from the unit
                                    // name by a space.
                                    b2.appendAll(" ", s)
                                }
                                // 給与備考
                                b2.appendAll("\n", item!!.salaryStyleComment)
                                // その他給与
                                b2.appendAll("\n", "\n", item!!.salaryOtherComment)
                                // The style comment follows on its own line; the other-salary
                                // comment is set off by an extra blank line.
                                part = b2.takeTrimmed()
                            }
                            else -> {
                                // Covers null and any code other than "0" or "1".
                                part = ""
                            }
                        }
                        b.append(part);
                        vh.salaryUnit.text = b.takeTrimmed()
                    }

                    // モデル年収
                    run {
                        var c: String
                        val b = TextBuffer()
                        // Up to three model incomes are summarized by buildWorkingConditionSummary
                        // in order 1, 2, 3, each passed its income, annual value, position and
                        // detail. They are separated by blank lines.
                        c = GalsaNexWorkingConditionBindingAdapter.buildWorkingConditionSummary(
                                item!!.yearlyIncome1,
                                item!!.annual1,
                                item!!.position1,
                                item!!.yearlyIncomeDetail1,
                                context)
                        b.appendAll(c)
                        c = GalsaNexWorkingConditionBindingAdapter.buildWorkingConditionSummary(
                                item!!.yearlyIncome2,
                                item!!.annual2,
                                item!!.position2,
                                item!!.yearlyIncomeDetail2,
                                context)
                        b.appendAll("\n", "\n", c)
                        c = GalsaNexWorkingConditionBindingAdapter.buildWorkingConditionSummary(
                                item!!.yearlyIncome3,
                                item!!.annual3,
                                item!!.position3,
                                item!!.yearlyIncomeDetail3,
                                context)
                        b.appendAll("\n", "\n", c)
                        val s = b.takeTrimmed()
                        // bindVisibility shows or hides both the row and its divider, and the text
                        // is written only when the row is shown.
                        if (ViewTextUtils.AnswerViews.bindVisibility(vh.annualSalaryModelLayout, vh.annualSalaryModelLayoutDivider, s))
                            vh.annualSalaryModel.text = s
                    }

                    // 勤務時間
                    run {
                        val b = TextBuffer()
                        // The start-wave-end range is built when either time is present, so a
                        // start of "9:00" alone gives "9:00" followed by the wave.
                        if (StringUtils.isNotEmpty(item!!.workingStartTime) || StringUtils.isNotEmpty(item!!.workingEndTime)) {
                            b.appendAll(item!!.workingStartTime)
                            b.append(context.getString(R.string.wave))
                            b.appendAll(item!!.workingEndTime)
                        }

                        val s = b.takeTrimmed()
                        // The working-time view stays hidden when both times are empty.
                        if (ViewTextUtils.AnswerViews.setVisibilityIfNotEmpty(vh.workingTime, s))
                            vh.workingTime.text = s
                    }

                    // フレックスタイム
                    if (ViewTextUtils.AnswerViews.setVisibilityIfFlagged(vh.flexCoreTime, item!!.flextimeFlag)) {
                        // Runs only when the flextime flag makes the flex view visible. The text
                        // is the flextime label, a line break, then an optional core-time line.
                        val b = TextBuffer()
                        b.append(context.getString(R.string.label_joboffer_detail_flextime))
                        // The line break goes straight into the underlying buffer rather than
                        // through append.
                        b.buffer.append("\n")
                        // A core-time flag of "1" adds the caption with a yes answer and, when
                        // either bound exists, the start-wave-end range. "0" adds the caption with
                        // a none answer, and any other value adds no core-time line.
                        if ("1" == item!!.coreTimeFlag) {
                            b.append(
                                    context.getString(R.string.label_joboffer_detail_core_time),
                                    context.getString(R.string.colon_jp),
                                    context.getString(R.string.answer_yes))
                            b.append(" ")
                            if (StringUtils.isNotEmpty(item!!.coretimeStartTime) || StringUtils.isNotEmpty(item!!.coretimeEndTime)) {
                                b.appendAll(item!!.coretimeStartTime)
                                b.append(context.getString(R.string.wave))
                                b.appendAll(item!!.coretimeEndTime)
                            }
                        } else if ("0" == item!!.coreTimeFlag) {
                            b.append(
                                    context.getString(R.string.label_joboffer_detail_core_time),
                                    context.getString(R.string.colon_jp),
                                    context.getString(R.string.answer_none))
                        }
                        vh.flexCoreTime.text = b.takeTrimmed()
                    }


                    // 変形労働
                    if (ViewTextUtils.AnswerViews.setVisibilityIfFlagged(vh.variableWorkName, item!!.valiableWorkHoursFlag)) {
                        // 変形労働時間制名／変形労働の時間
                        val b = TextBuffer()
                        // Shown only when the variable-hours flag makes the row visible; the
                        // schedule name and its hours are on separate lines.
                        b.append(item!!.valiableWorkHoursName, "\n", item!!.valiableWorkHoursHour)
                        vh.variableWorkName.text = b.takeTrimmed()
                    }

                    // 1日あたりの実働時間、休憩分
                    run {
                        val b = TextBuffer()
                        // Hours and minutes each carry their own unit; a full-width space
                        // separates them from the break-minutes part.
                        b.appendAll(item!!.workingHours, context.getString(R.string.time))
                        b.appendAll(item!!.workingHoursMinutes, context.getString(R.string.minute))
                        b.append(context.getString(R.string.full_space))
                        // 休憩分
                        b.appendAll(
                                context.getString(R.string.joboffer_h3_text_interval),
                                item!!.interval,
                                context.getString(R.string.minute))

                        vh.workingHours.text = b.takeTrimmed()
                    }

                    // The shared divider under the hours block is hidden only when all three of
                    // working time, flex and variable hours are GONE.
                    if (vh.workingTime.visibility == View.GONE &&
                            vh.flexCoreTime.visibility == View.GONE &&
                            vh.variableWorkName.visibility == View.GONE) {
                        vh.workingHoursDivider.visibility = View.GONE
                    }

                    // 残業
                    run {
                        val b = TextBuffer()
                        // 残業発生
                        if ("1" == item!!.overtimeFlag) {
                            // "1" gives a yes answer with an average-overtime line in hours, and
                            // "0" gives a none answer. Any other value leaves this view empty.
                            b.append(context.getString(R.string.answer_yes))
                            b.appendAll("\n",
                                    context.getString(R.string.label_job_offer_detail_work_working_condition_ave_over_time),
                                    context.getString(R.string.colon_jp),
                                    item!!.aveOvertime,
                                    context.getString(R.string.time))
                        } else if ("0" == item!!.overtimeFlag) {
                            b.append(context.getString(R.string.answer_none))
                        }
                        vh.overtime.text = b.takeTrimmed()
                    }

                    run {
                        val b = TextBuffer()
                        // The overtime pay answer follows the same "1" and "0" rule, with the pay
                        // amount on the next line.
                        if ("1" == item!!.overtimePayFlag) {
                            b.append(context.getString(R.string.answer_yes))
                        } else if ("0" == item!!.overtimePayFlag) {
                            b.append(context.getString(R.string.answer_none))
                        }
                        b.appendAll("\n", item!!.overtimePayMoney)

                        // Typed as Any?, the comment is converted with toString before matching.
                        val overtimeComment: Any? = item!!.overtimeComment
                        val s = if (overtimeComment == null) {
                            ""
                        } else {
                            // Every match of AppUtils.NEWLINE_PATTERN is removed from the comment.
                            val cleaned = AppUtils.NEWLINE_PATTERN.matcher(overtimeComment.toString()).replaceAll("")
                            // A comment that is empty after removal adds nothing. Otherwise it
                            // gets one trailing line break before being appended.
                            if (StringUtils.isEmpty(cleaned)) "" else cleaned + "\n"
                        }

                        b.appendAll("\n", s)
                        vh.overtimePay.text = b.takeTrimmed()
                    }

                    run {
                        val b = TextBuffer()
                        // The working comment goes through appendCleaned; the row and its divider
                        // are hidden when the result is empty.
                        b.appendCleaned(item!!.workingComment)
                        val s = b.takeTrimmed()
                        if (ViewTextUtils.AnswerViews.bindVisibility(vh.workingCommentLayout, vh.workingCommentLayoutDivider, s))
                            vh.workingComment.text = s
                    }

                    // The commuting allowance name and its comment are joined by a space on one
                    // line.
                    vh.commutingAllowanceName.text = run {
                        val b = TextBuffer()
                        b.append(item!!.commutingAllowanceName, " ", item!!.commutingAllowanceComment)
                        b.takeTrimmed()
                    }

                    run {
                        val dayOffText = vh.dayOff
                        val b = TextBuffer()
                        // The first lines are the annual day-off count with its day unit, then the
                        // day-off detail caption.
                        b.append(
                                context.getString(R.string.label_joboffer_detail_annual_day_count),
                                item!!.dayoffAnnualDayCount,
                                context.getString(R.string.day))
                        b.append("\n", context.getString(R.string.joboffer_h3_caption_dayoff_detail))

                        // The immediately invoked lambda lists the checked days, each flagged with
                        // "1", joined by spaces in a fixed order: five-day week, Monday to Sunday,
                        // then national holidays. Example: Saturday, Sunday and holiday flags give
                        // "Sat Sun Holiday".
                        b.appendAll("\n",
                                {
                                    val c = ArrayList<String>()
                                    if (StringUtils.isEqual(item!!.fiveDayWorkWeekFlag, "1")) {
                                        c.add(context.getString(R.string.work_week_day));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffMondayFlag, "1")) {
                                        c.add(context.getString(R.string.monday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffTuesdayFlag, "1")) {
                                        c.add(context.getString(R.string.tuesday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffWednesdayFlag, "1")) {
                                        c.add(context.getString(R.string.wednesday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffThursdayFlag, "1")) {
                                        c.add(context.getString(R.string.thursday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffFridayFlag, "1")) {
                                        c.add(context.getString(R.string.friday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffSaturdayFlag, "1")) {
                                        c.add(context.getString(R.string.satday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffSundayFlag, "1")) {
                                        c.add(context.getString(R.string.sunday));
                                    }
                                    if (StringUtils.isEqual(item!!.dayoffNatHolidayFlag, "1")) {
                                        c.add(context.getString(R.string.holiday));
                                    }

                                    StringUtils.join(c, " ");
                                }())

                        b.appendAll("\n",
                                {
                                    val c = TextBuffer()
                                    // Summer vacation and year-end days are each skipped when null
                                    // or exactly "0". Year-end is placed after summer, separated
                                    // by a space.
                                    if (item!!.summerVacationDayCount != null && "0" != item!!.summerVacationDayCount) {
                                        c.append(
                                                context.getString(R.string.label_job_offer_detail_work_working_condition_day_off_summer),
                                                item!!.summerVacationDayCount,
                                                context.getString(R.string.day))
                                    }
                                    if (item!!.dayoffYearendDayCount != null && "0" != item!!.dayoffYearendDayCount) {
                                        c.append(
                                                " ",
                                                context.getString(R.string.joboffer_h3_caption_year_end),
                                                item!!.dayoffYearendDayCount,
                                                context.getString(R.string.day)
                                        )
                                    }
                                    c.takeTrimmed()
                                }())
                        // Other days off are added in parentheses after their caption whenever the
                        // field is non-null, even if it is empty.
                        if (item!!.dayoffOther != null) {
                            b.appendAll("\n",
                                    context.getString(R.string.joboffer_h3_caption_other),
                                    context.getString(R.string.parenthesis_open),
                                    item!!.dayoffOther,
                                    context.getString(R.string.parenthesis_close))
                        }
                        dayOffText.text = b.takeTrimmed()
                    }

                    run {
                        // Both branches pass the same pieces. They differ only in whether the
                        // join-soon line goes through append or appendAll.
                        val dur = StringUtils.isNotEmpty(item!!.lwpDayJoinSoon) && StringUtils.isNotEmpty(item!!.lwpDayMin)
                        val b = TextBuffer()
                        if (dur) {
                            b.append(
                                    context.getString(R.string.joboffer_h3_text_lwp_day_join_soon),
                                    item!!.lwpDayJoinSoon,
                                    context.getString(R.string.day)
                            )
                            b.appendAll("\n",
                                    context.getString(R.string.label_job_offer_detail_work_working_condition_lwp_day_min),
                                    item!!.lwpDayMin,
                                    context.getString(R.string.day)
                            )
                        } else {
                            b.appendAll(
                                    context.getString(R.string.joboffer_h3_text_lwp_day_join_soon),
                                    item!!.lwpDayJoinSoon,
                                    context.getString(R.string.day)
                            )
                            b.appendAll("\n",
                                    context.getString(R.string.label_job_offer_detail_work_working_condition_lwp_day_min),
                                    item!!.lwpDayMin,
                                    context.getString(R.string.day)
                            )
                        }
                        // The maximum leave days and the day-off comment follow on their own
                        // lines; the leave row and its divider are hidden when the result is
                        // empty.
                        b.appendAll("\n",
                                context.getString(R.string.label_job_offer_detail_work_working_condition_lwp_day_max),
                                item!!.lwpDayMax,
                                context.getString(R.string.day)
                        )
                        b.appendAll("\n", item!!.dayoffComment);
                        val s = b.takeTrimmed()
                        if (ViewTextUtils.AnswerViews.bindVisibility(vh.lwpDayLayout, vh.lwpDayLayoutDivider, s))
                            vh.lwpDay.text = s
                    }

                    run {
                        val b = TextBuffer()
                        // Four insurance lines, each with a caption, a colon and the answer label
                        // for health, welfare, employment and compensation flags, in that order.
                        b.appendAll(
                                context.getString(R.string.label_job_offer_detail_work_working_condition_insurance_health),
                                context.getString(R.string.colon_jp),
                                ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.insuranceHelthFlag)
                        )
                        b.appendAll("\n",
                                context.getString(R.string.label_job_offer_detail_work_working_condition_insurance_welfare),
                                context.getString(R.string.colon_jp),
                                ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.insuranceWelfareFlag)
                        )
                        b.appendAll("\n",
                                context.getString(R.string.label_job_offer_detail_work_working_condition_insurance_emp),
                                context.getString(R.string.colon_jp),
                                ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.insuranceEmpFlag)
                        )
                        b.appendAll("\n",
                                context.getString(R.string.label_job_offer_detail_work_working_condition_insurance_compe),
                                context.getString(R.string.colon_jp),
                                ViewTextUtils.AnswerViews.getAnswerLabel(context, item!!.insuranceCompeFlag)
                        )
                        vh.insurance.text = b.takeTrimmed()
                    }


                    run {
                        // Here bindVisibility is given the raw memo, and the view gets the memo
                        // text unchanged.
                        if (ViewTextUtils.AnswerViews.bindVisibility(vh.commentLayout, vh.commentLayoutDivider, item!!.workConditionMemo)) {
                            vh.comment.text = item!!.workConditionMemo
                        } else {
                            // コメントが非表示なら、保険欄の下端を角丸にする
                            vh.insuranceTitleLayout.setBackgroundResource(R.drawable.shape_joboffer_bottom_radius_blue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pending means any dirty bit is still set, meaning a rebind was requested after the last
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigning rather than OR-ing drops any other pending bit, but bit 0x2 alone is enough for
     * executeBindings to rebuild everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind; only bindItem and
     * invalidateAll do.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The item is stored before the dirty bit is set, so the pass that clears the bit already sees
     * the new item.
     */
    override fun bindItem(item: GalsaNex?) {
        this.item = item

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // The property change is sent with field id 12 before the rebind is requested.
        notifyPropertyChanged(12)
        requestRebind()
    }

    companion object {

        /**
         * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root,
         * and the slots given to OfferActionBase must match these numbers.
         */
        val VIEWS_WITH_IDS: SparseIntArray
        init {
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.comment_layout_divider, 1)
            VIEWS_WITH_IDS.put(R.id.contract_term_def, 2)
            VIEWS_WITH_IDS.put(R.id.contract_span_layout_divider, 3)
            VIEWS_WITH_IDS.put(R.id.contract_span_layout, 4)
            VIEWS_WITH_IDS.put(R.id.contract_span, 5)
            VIEWS_WITH_IDS.put(R.id.probation, 6)
            VIEWS_WITH_IDS.put(R.id.assumed_annual_income, 7)
            VIEWS_WITH_IDS.put(R.id.salary_unit, 8)
            VIEWS_WITH_IDS.put(R.id.annual_salary_model_layout_divider, 9)
            VIEWS_WITH_IDS.put(R.id.annual_salary_model_layout, 10)
            VIEWS_WITH_IDS.put(R.id.annual_salary_model, 11)
            VIEWS_WITH_IDS.put(R.id.working_time, 12)
            VIEWS_WITH_IDS.put(R.id.flex_core_time, 13)
            VIEWS_WITH_IDS.put(R.id.variable_work_name, 14)
            VIEWS_WITH_IDS.put(R.id.working_hours_divider, 15)
            VIEWS_WITH_IDS.put(R.id.working_hours, 16)
            VIEWS_WITH_IDS.put(R.id.overtime, 17)
            VIEWS_WITH_IDS.put(R.id.overtime_pay, 18)
            VIEWS_WITH_IDS.put(R.id.working_comment_layout_divider, 19)
            VIEWS_WITH_IDS.put(R.id.working_comment_layout, 20)
            VIEWS_WITH_IDS.put(R.id.working_comment, 21)
            VIEWS_WITH_IDS.put(R.id.commuting_allowance_name, 22)
            VIEWS_WITH_IDS.put(R.id.day_off, 23)
            VIEWS_WITH_IDS.put(R.id.lwp_day_layout_divider, 24)
            VIEWS_WITH_IDS.put(R.id.lwp_day_layout, 25)
            VIEWS_WITH_IDS.put(R.id.lwp_day, 26)
            VIEWS_WITH_IDS.put(R.id.insurance_title_layout, 27)
            VIEWS_WITH_IDS.put(R.id.insurance, 28)
            VIEWS_WITH_IDS.put(R.id.comment_layout, 29)
            VIEWS_WITH_IDS.put(R.id.comment, 30)
        }
    }
}
