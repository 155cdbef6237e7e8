/*
 * Fills a job offer's welfare section from a GalsaNex model. setViewModel stores the model and
 * sets a dirty bit, and executeBindings later takes and clears those bits under the lock, then
 * writes text and visibility into the child views. Child views are found once by mapBindings
 * through the id-to-slot table in viewIndexes, with the root LinearLayout in slot 0. Each rebind
 * wraps that root in a new welfare view holder to reach the children.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import tags.BindingTags
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexWelfareCustomBindingAdapter
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * Binds the welfare fields of a GalsaNex into this section. The three views passed to the
 * base are the dividers at view indexes 3, 9 and 6 of viewIndexes.
 */
class JobOfferWelfareBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ModelViewBinding(
    bindingComponent,
    view,
    bindings[3] as View,
    bindings[9] as View,
    bindings[6] as View
) {
    /**
     * Root element of the layout.
     */
    @JvmField
    val welfareContainer: LinearLayout

    // Bit 0x1: viewModel changed, bit 0x2: invalidate all
    @JvmField
    var dirtyFlags = -1L

    /**
     * Slot 0 is the root container. The binding registers itself in the root view's tag and then
     * forces a full first bind through invalidateAll.
     */
    init {
        welfareContainer = bindings[0] as LinearLayout
        welfareContainer.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    /**
     * Public entry point: mapBindings fills a 12-slot array, slot 0 with the root and slots 1 to
     * 11 from viewIndexes, before the private constructor casts the entries.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewIndexes)
    )

    /**
     * Any set bit counts as a pending rebind, including the initial value of -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // This assigns the flags rather than ORing them, so a pending 0x1 is folded into the full
        // rebind. The value 0x2 still passes the 0x3 mask in executeBindings.
        synchronized(this) { dirtyFlags = 0x2 }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The model is stored before the bit is set, so a rebind scheduled here reads the new value.
     */
    override fun setViewModel(jobOffer: GalsaNex?) {
        this.viewModel = jobOffer
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock. A change that arrives during the rebind
        // then sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val jobOffer = viewModel
        var viewVisibility: Int
        if (dirtyFlags and 0x3L != 0L) {
            // With a null model nothing is written, so the views keep whatever text and visibility
            // they had before.
            if (jobOffer != null) {
                /**
                 * 福利厚生
                 */
                val viewHolder = GalsaNexWelfareCustomBindingAdapter.GalsaNexWelfareViewHolder(welfareContainer)
                viewHolder.welfareList!!.setText("")
                val sb = StringBuilder()
                val welfareList = jobOffer.welfareList
                if (welfareList != null) {
                    // Entries are joined with newlines. Each entry adds its name if non-empty,
                    // then its levelName wrapped in the two escaped bracket characters if
                    // non-empty. For example, A with level L followed by B gives A, bracket, L,
                    // bracket, a newline, then B.
                    for (welfare in welfareList) {
                        if (sb.toString().length > 0) {
                            sb.append('\n')
                        }
                        if (welfare.name?.length ?: 0 > 0 == true) {
                            sb.append(welfare.name)
                        }
                        if (welfare.levelName?.length ?: 0 > 0 == true) {
                            sb.append("\uff08" + welfare.levelName + "\uff09")
                        }
                    }
                }
                // The title, divider and text of the list share one visibility computed from the
                // built string, so an empty list can hide the whole block.
                viewVisibility =
                    GalsaNexWelfareCustomBindingAdapter.textVisibility(sb.toString())
                viewHolder.welfareListDivider!!.setVisibility(viewVisibility)
                viewHolder.welfareListTitle!!.setVisibility(viewVisibility)
                viewHolder.welfareList!!.setVisibility(viewVisibility)
                viewHolder.welfareList!!.setText(sb)
                val conpamyHouseFlag = jobOffer.conpamyHouseFlag
                val remark = jobOffer.companyHouseRemark
                val sb2 = StringBuilder()
                // Only the exact string "1" selects the yes answer; null or any other value
                // selects the none answer.
                if (conpamyHouseFlag == "1") {
                    sb2.append(welfareContainer.getResources().getString(R.string.answer_yes))
                } else {
                    sb2.append(welfareContainer.getResources().getString(R.string.answer_none))
                }
                // A non-empty remark goes on after the line_separator resource; a null or empty
                // remark leaves only the yes or none answer.
                if (!remark.isNullOrEmpty()) {
                    sb2.append(
                        welfareContainer.getResources().getString(R.string.line_separator)
                    )
                    sb2.append(remark)
                }
                viewHolder.conpamyHouse!!.setText(sb2)
                if (jobOffer.retirementAllowanceFlag == "1") {
                    viewHolder.retirementAllowance!!.setText(R.string.answer_yes)
                } else {
                    viewHolder.retirementAllowance!!.setText(R.string.answer_none)
                }
                viewHolder.welfareOthersDescr!!.setText(jobOffer.welfareOthersDescr)
                // The other-welfare description and the memo each drive the visibility of their
                // own divider, title and text in the same way.
                viewVisibility =
                    GalsaNexWelfareCustomBindingAdapter.textVisibility(jobOffer.welfareOthersDescr)
                viewHolder.welfareOthersDescrDivider!!.setVisibility(viewVisibility)
                viewHolder.welfareOthersDescrTitle!!.setVisibility(viewVisibility)
                viewHolder.welfareOthersDescr!!.setVisibility(viewVisibility)
                viewHolder.welfareMemo!!.setText(jobOffer.welfareMemo)
                viewVisibility =
                    GalsaNexWelfareCustomBindingAdapter.textVisibility(jobOffer.welfareMemo)
                viewHolder.welfareMemoDivider!!.setVisibility(viewVisibility)
                viewHolder.welfareMemoTitle!!.setVisibility(viewVisibility)
                viewHolder.welfareMemo!!.setVisibility(viewVisibility)
            }
        }
    }

    companion object {
        /**
         * Maps each child view id to its slot in the bindings array. These numbers must match the
         * casts in the constructor, such as the dividers at 3, 9 and 6.
         */
        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            put(
                R.id.welfare_list_title,
                1
            )
            put(
                R.id.welfare_list,
                2
            )
            put(
                R.id.welfare_list_divider,
                3
            )
            put(
                R.id.conpamy_house,
                4
            )
            put(
                R.id.retirement_allowance,
                5
            )
            put(
                R.id.welfare_others_descr_divider,
                6
            )
            put(
                R.id.welfare_others_descr_title,
                7
            )
            put(
                R.id.welfare_others_descr,
                8
            )
            put(
                R.id.welfare_memo_divider,
                9
            )
            put(
                R.id.welfare_memo_title,
                10
            )
            put(
                R.id.welfare_memo,
                11
            )
        }
    }
}
