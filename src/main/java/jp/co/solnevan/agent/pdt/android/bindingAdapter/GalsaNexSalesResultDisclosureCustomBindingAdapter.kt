/*
 * Fills rows of a sales result table and hides any row that has no statement date. Each row holds
 * a statement date, a sales amount and a profit, and each amount is followed by a unit string from
 * resources. The view holder gathers, through ButterKnife in its init block, the table container,
 * four row layouts, dividers named for rows two to four, four cells each for fiscal year, sales
 * and profit, and a consolidated label with its divider. bindSalesResult works only on the views
 * handed to it, so it can be called once per row with that row's container, divider and text
 * cells.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import app.text.TextFormatter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import jp.co.solnevan.agent.pdt.android.R

import app.util.NumberParser

object GalsaNexSalesResultDisclosureCustomBindingAdapter {

    class GalsaNexSalesResultDisclosureViewHolder(view: LinearLayout) {
        @kotlin.jvm.JvmField
        var rootView: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure)
        var salesResultDisclosure: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure1)
        var salesResultDisclosure1: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure2_divider)
        var salesResultDisclosure2Divider: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure2)
        var salesResultDisclosure2: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure3_divider)
        var salesResultDisclosure3Divider: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure3)
        var salesResultDisclosure3: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure4_divider)
        var salesResultDisclosure4Divider: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_result_disclosure4)
        var salesResultDisclosure4: LinearLayout? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.fiscal_year_mth0)
        var fiscalYearMth0: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.fiscal_year_mth1)
        var fiscalYearMth1: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.fiscal_year_mth2)
        var fiscalYearMth2: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.fiscal_year_mth3)
        var fiscalYearMth3: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_amt0)
        var salesAmt0: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_amt1)
        var salesAmt1: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_amt2)
        var salesAmt2: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.sales_amt3)
        var salesAmt3: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.profits0)
        var profits0: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.profits1)
        var profits1: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.profits2)
        var profits2: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.profits3)
        var profits3: TextView? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.consolidated_divider)
        var consolidatedDivider: View? = null

        @kotlin.jvm.JvmField
        @BindView(R.id.consolidated)
        var consolidated: TextView? = null

        init {
            // Binding happens here, so every annotated field stays null until the holder has been
            // constructed.
            ButterKnife.bind(this, view)
        }
    }

    // 実際の内容設定処理
    @JvmStatic
    fun bindSalesResult(
            layout: LinearLayout,
            statementDate: String?,
            salesAmt: String?,
            salesProfit: String?,
            parentLayout: LinearLayout,
            divide: View?,
            textStatementDate: TextView,
            textSalesAmt: TextView,
            textSalesProfit: TextView
    ) {
        // The row and its divider follow the date alone. A null or empty statementDate hides both
        // with GONE even when amounts are present, and any non-empty date shows them.
        val visibility = if (!statementDate.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null divide is skipped, so a row can be bound without a divider.
        divide?.visibility = visibility
        parentLayout.visibility = visibility

        // Text is set only for shown rows, and hidden rows keep whatever text they had before.
        // Reading back the visibility just assigned makes this branch run exactly when
        // statementDate is non-empty.
        if (parentLayout.visibility == View.VISIBLE) {
            textStatementDate.text = statementDate ?: layout.resources.getString(R.string.hyphen)

            // A null amount shows the hyphen string. Otherwise the value goes through
            // NumberParser, then "%,d" adds grouping separators for the default locale, and
            // TextFormatter.withUnit appends the unit string. For example, if parsing gives 12345,
            // "%,d" yields "12,345" in a locale that groups with commas.
            textSalesAmt.text = if (salesAmt == null) {
                layout.resources.getString(R.string.hyphen)
            }
            else {
                val number = NumberParser.parseNumber(salesAmt)
                TextFormatter.withUnit("%,d".format(number), layout.resources.getString(R.string.unit_yen_million))
            }

            // Profit follows the same rule as the sales amount: null gives the hyphen, and
            // anything else is parsed, grouped and given the unit.
            textSalesProfit.text = if (salesProfit == null) {
                layout.resources.getString(R.string.hyphen)
            }
            else {
                val number = NumberParser.parseNumber(salesProfit)
                TextFormatter.withUnit("%,d".format(number), layout.resources.getString(R.string.unit_yen_million))
            }
        }
    }
}
