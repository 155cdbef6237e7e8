/*
 * Holds a view holder for a welfare section layout and a helper that turns text into a visibility
 * value. The holder's constructor hands itself and the layout to ButterKnife, which fills every
 * `@BindView` field from the layout. Until that happens each field is null. `textVisibility`
 * returns `GONE` for a null or empty string and `VISIBLE` otherwise.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import jp.co.solnevan.agent.pdt.android.R

object GalsaNexWelfareCustomBindingAdapter {

    class GalsaNexWelfareViewHolder(layout: LinearLayout) {

        lateinit var rootView: View

        @BindView(R.id.welfare_list_divider)
        @JvmField
        var welfareListDivider: View? = null

        @BindView(R.id.welfare_list_title)
        @JvmField
        var welfareListTitle: TextView? = null

        @BindView(R.id.welfare_list)
        @JvmField
        var welfareList: TextView? = null

        @BindView(R.id.conpamy_house)
        @JvmField
        var conpamyHouse: TextView? = null

        @BindView(R.id.retirement_allowance)
        @JvmField
        var retirementAllowance: TextView? = null

        @BindView(R.id.welfare_others_descr_divider)
        @JvmField
        var welfareOthersDescrDivider: View? = null

        @BindView(R.id.welfare_others_descr_title)
        @JvmField
        var welfareOthersDescrTitle: TextView? = null

        @BindView(R.id.welfare_others_descr)
        @JvmField
        var welfareOthersDescr: TextView? = null

        @BindView(R.id.welfare_memo_divider)
        @JvmField
        var welfareMemoDivider: View? = null

        @BindView(R.id.welfare_memo_title)
        @JvmField
        var welfareMemoTitle: TextView? = null

        @BindView(R.id.welfare_memo)
        @JvmField
        var welfareMemo: TextView? = null


        init {
            // ButterKnife looks up the binding class by this holder's binary name plus
            // `_ViewBinding` and runs it. Calling it in `init` ensures the fields are set as soon
            // as the holder exists.
            ButterKnife.bind(this, layout)
        }
    }

    @JvmStatic
    fun textVisibility(str: String?): Int {
        return if (str == null || str == "") return View.GONE
        else View.VISIBLE
    }
}
