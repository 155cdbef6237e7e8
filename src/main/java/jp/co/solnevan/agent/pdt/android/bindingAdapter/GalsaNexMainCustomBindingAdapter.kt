/*
 * Collects one job summary area's views (labels, tags and the salary block) into a holder, binding
 * each layout id with ButterKnife when the holder is built. It also provides a helper that turns a
 * flag string into a View visibility. The holder's fields are null until its init block runs.
 * After that, each annotated field points at the child with the matching id inside the
 * LinearLayout passed in.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import jp.co.solnevan.agent.pdt.android.R

/**
 * Singleton that holds the view holder type and the visibility helper. It keeps no state of its
 * own.
 */
object GalsaNexMainCustomBindingAdapter {

    /** 「ラベル」のエリア */
    class GalsaNexMainViewHolder(view: LinearLayout) {
        @kotlin.jvm.JvmField
        var rootView: View? = null

        // ラベル
        @kotlin.jvm.JvmField
        @BindView(R.id.corp_name_title)
        var corpNameText: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.corp_name_title_new)
        var newLabelText: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.jobHeading)
        var jobHeadingText: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_interviewCommit)
        var interviewCommitLabel: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_interviewCommit_text)
        var interviewCommitLabelText: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_interviewCommit_suffix)
        var interviewCommitLabelSuffix: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_corpScout)
        var corpScoutLabel: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_offered)
        var offeredLabel: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_ichioshi)
        var ichioshiLabel: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_teMatch)
        var teMatchLabel: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_label_recommended)
        var recommendedLabel: TextView? = null

        // タグ
        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_expNoneSpecif)
        var expNoneSpecifTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_industryNoneSpecif)
        var industryNoneSpecifTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_flextime)
        var flextimeTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_dayoffAnnualDay)
        var dayoffAnnualDayTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_dayoffSaturday)
        var dayoffSaturdayTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_dayoffSunday)
        var dayoffSundayTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_overtimePay)
        var overtimePayTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.main_tag_employmentStyle)
        var employmentStyleTag: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.summary_add_info)
        var summaryAddInfo: ConstraintLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.salary_text)
        var salaryText: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.accent_salary_content)
        var accentSalaryContent: LinearLayout? = null

        init {
            // Keeping this in init means every field is filled before any caller can read it. Each
            // @BindView id is looked up inside view.
            ButterKnife.bind(this, view)
        }
    }

    @JvmStatic
    fun toVisibility(isValidValue: String?): Int {
        return if (isValidValue != null && isValidValue == "1") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
