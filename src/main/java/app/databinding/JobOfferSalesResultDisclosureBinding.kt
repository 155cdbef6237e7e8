/*
 * Shows sales results for a GalsaNex. When its disclosure flag is "1", only the
 * salesResultDisclosure view is shown, and every row, divider and consolidated view is hidden.
 * Otherwise four rows of fiscal year-month, sales amount and profit are filled through
 * GalsaNexSalesResultDisclosureCustomBindingAdapter, and adoptingTypeCode picks the consolidated
 * label. setViewModel and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then copies and clears the bits and rebuilds a view holder from mboundView0.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import tags.BindingTags
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexSalesResultDisclosureCustomBindingAdapter
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * In the 26-slot array, slots 24, 7, 12 and 18 are the consolidated divider and the row 2 to 4
 * dividers handed to FourViewBinding. Slot 0 is the ConstraintLayout root and slot 1 is the
 * LinearLayout that holds the rows.
 */
class JobOfferSalesResultDisclosureBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    FourViewBinding(bindingComponent, root, bindings[24] as View, bindings[7] as View, bindings[12] as View, bindings[18] as View) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIds))

    // Bit 0: view model changed, bit 1: full rebind requested
    @JvmField
    var mDirtyFlags: Long = -1
    /**
     * The view holder is built from this LinearLayout on each pass, and it is passed to every
     * bindSalesResult call.
     */
    @JvmField
    val mboundView0: LinearLayout = bindings[1] as LinearLayout

    /**
     * Runs after the field initializers above, so mboundView0 is already set. It registers this
     * binding on the root's tag and replaces the initial -1 flags with a full rebind.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        mboundView0.tag = null
        root.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 1 lies inside the 0x3 mask, so the next pass rebinds everything.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true
            }
        }
        return false
    }

    override fun setViewModel(viewModel: GalsaNex?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Within this class, only this method and invalidateAll set flags, because W0 never
            // reports a change.
            mDirtyFlags =mDirtyFlags or 1L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * No LiveData is registered here, so every field id reports no change.
     */
    override fun W0(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean =
        when (localFieldId) {
            else -> false
        }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are read and zeroed under the lock, so a setViewModel call during this pass leaves
        // bit 0 set for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel

        if (dirtyFlags and 0x3L != 0L) {
            // With a null model nothing is touched, and the views keep whatever the last pass set.
            if (viewModel != null) {
                // The holder's view fields are nullable, and each use below asserts that the
                // layout contains that view.
                val salesResultDisclosureViewHolder = GalsaNexSalesResultDisclosureCustomBindingAdapter.GalsaNexSalesResultDisclosureViewHolder(mboundView0)
                // This is a string comparison; null or any value other than "1", for example "0",
                // takes the row-filling branch.
                if (viewModel.salesResultDisclosureFlag == "1") {
                    salesResultDisclosureViewHolder.salesResultDisclosure!!.visibility = View.VISIBLE
                    salesResultDisclosureViewHolder.salesResultDisclosure1!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure2Divider!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure2!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure3Divider!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure3!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure4Divider!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.salesResultDisclosure4!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.consolidatedDivider!!.visibility = View.GONE
                    salesResultDisclosureViewHolder.consolidated!!.visibility = View.GONE
                } else {
                    // Four bindSalesResult calls fill rows 0 to 3 from the matching fiscalYearMth,
                    // salesAmt and profits fields, each into its own row and text views.
                    salesResultDisclosureViewHolder.salesResultDisclosure!!.visibility = View.GONE
                    // The first row passes null for its divider, since only rows 2 to 4 have a
                    // divider view in this layout.
                    GalsaNexSalesResultDisclosureCustomBindingAdapter.bindSalesResult(
                        mboundView0,
                        viewModel.fiscalYearMth0,
                        viewModel.salesAmt0,
                        viewModel.profits0,
                        salesResultDisclosureViewHolder.salesResultDisclosure1!!,
                        null,
                        salesResultDisclosureViewHolder.fiscalYearMth0!!,
                        salesResultDisclosureViewHolder.salesAmt0!!,
                        salesResultDisclosureViewHolder.profits0!!
                    )

                    GalsaNexSalesResultDisclosureCustomBindingAdapter.bindSalesResult(
                        mboundView0,
                        viewModel.fiscalYearMth1,
                        viewModel.salesAmt1,
                        viewModel.profits1,
                        salesResultDisclosureViewHolder.salesResultDisclosure2!!,
                        salesResultDisclosureViewHolder.salesResultDisclosure2Divider!!,
                        salesResultDisclosureViewHolder.fiscalYearMth1!!,
                        salesResultDisclosureViewHolder.salesAmt1!!,
                        salesResultDisclosureViewHolder.profits1!!
                    )

                    GalsaNexSalesResultDisclosureCustomBindingAdapter.bindSalesResult(
                        mboundView0,
                        viewModel.fiscalYearMth2,
                        viewModel.salesAmt2,
                        viewModel.profits2,
                        salesResultDisclosureViewHolder.salesResultDisclosure3!!,
                        salesResultDisclosureViewHolder.salesResultDisclosure3Divider!!,
                        salesResultDisclosureViewHolder.fiscalYearMth2!!,
                        salesResultDisclosureViewHolder.salesAmt2!!,
                        salesResultDisclosureViewHolder.profits2!!
                    )

                    GalsaNexSalesResultDisclosureCustomBindingAdapter.bindSalesResult(
                        mboundView0,
                        viewModel.fiscalYearMth3,
                        viewModel.salesAmt3,
                        viewModel.profits3,
                        salesResultDisclosureViewHolder.salesResultDisclosure4!!,
                        salesResultDisclosureViewHolder.salesResultDisclosure4Divider!!,
                        salesResultDisclosureViewHolder.fiscalYearMth3!!,
                        salesResultDisclosureViewHolder.salesAmt3!!,
                        salesResultDisclosureViewHolder.profits3!!
                    )
                    // "1" selects the non-consolidated string and "0" selects the consolidated
                    // one; null or any other code, for example "2", clears the text.
                    val adoptingTypeCode = viewModel.adoptingTypeCode
                    if (adoptingTypeCode == "1") {
                        salesResultDisclosureViewHolder.consolidated!!.setText(R.string.joboffer_h3_text_non_consolidated)
                    } else if (adoptingTypeCode == "0") {
                        salesResultDisclosureViewHolder.consolidated!!.setText(R.string.joboffer_h3_text_consolidated)
                    } else {
                        salesResultDisclosureViewHolder.consolidated!!.text = ""
                    }

                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray().apply {
            put(R.id.sales_result_disclosure, 2)
            put(R.id.sales_result_disclosure1, 3)
            put(R.id.fiscal_year_mth0, 4)
            put(R.id.sales_amt0, 5)
            put(R.id.profits0, 6)
            put(R.id.sales_result_disclosure2_divider, 7)
            put(R.id.sales_result_disclosure2, 8)
            put(R.id.fiscal_year_mth1, 9)
            put(R.id.sales_amt1, 10)
            put(R.id.profits1, 11)
            put(R.id.sales_result_disclosure3_divider, 12)
            put(R.id.sales_result_disclosure3, 13)
            put(R.id.fiscal_year_mth2, 14)
            put(R.id.financial_period_season_three_suffix, 15)
            put(R.id.sales_amt2, 16)
            put(R.id.profits2, 17)
            put(R.id.sales_result_disclosure4_divider, 18)
            put(R.id.sales_result_disclosure4, 19)
            put(R.id.fiscal_year_mth3, 20)
            put(R.id.financial_period_season_four_suffix, 21)
            put(R.id.sales_amt3, 22)
            put(R.id.profits3, 23)
            put(R.id.consolidated_divider, 24)
            put(R.id.consolidated, 25)
        }
    }
}
