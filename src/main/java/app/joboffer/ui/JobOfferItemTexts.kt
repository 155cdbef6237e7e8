package app.joboffer.ui

import android.content.Context
import app.text3.ViewTextUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/** The lines of [value] joined by [separator] (null gives an empty text). */
fun AppUtils.join(value: String?, separator: String): String = value.orEmpty().lines().joinToString(separator)

/** An amount with grouping separators, as [AppUtils.formatNumber] writes it. */
fun AppUtils.formatAmount(value: String?): String? = formatNumber(value)

/** True when the offer's recommend label is the group-recruiting one. */
fun ViewTextUtils.AnswerViews.isGroupRecruiting(context: Context, label: String?): Boolean =
    label != null && label == context.getString(R.string.label_joboffer_list_group_recommended)
