package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder

import jp.co.solnevan.agent.pdt.android.R

import butterknife.internal.Utils

/**
 * Keeps a reference to the view holder only until unbind; after that target is null.
 */
class `GalsaNexWelfareCustomBindingAdapter$GalsaNexWelfareViewHolder_ViewBinding`
constructor(
    target: GalsaNexWelfareCustomBindingAdapter.GalsaNexWelfareViewHolder,
    view: View
) : Unbinder {

    // region Variable

    @JvmField
    var target: GalsaNexWelfareCustomBindingAdapter.GalsaNexWelfareViewHolder? =
        target

    // endregion


    // region Constructor

    init {
        // Dividers are kept as plain View. Every other field also passes its id, field label and
        // TextView::class.java.
        target.welfareListDivider = Utils.findRequiredView(view, R.id.welfare_list_divider, "field 'welfareListDivider'")
        target.welfareListTitle = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_list_title, "field 'welfareListTitle'")
            , R.id.welfare_list_title, "field 'welfareListTitle'", TextView::class.java
        )
        target.welfareList = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_list, "field 'welfareList'")
            , R.id.welfare_list, "field 'welfareList'", TextView::class.java
        )
        target.conpamyHouse = Utils.castView(
            Utils.findRequiredView(view, R.id.conpamy_house, "field 'conpamyHouse'")
            , R.id.conpamy_house, "field 'conpamyHouse'", TextView::class.java
        )
        target.retirementAllowance = Utils.castView(
            Utils.findRequiredView(view, R.id.retirement_allowance, "field 'retirementAllowance'")
            , R.id.retirement_allowance, "field 'retirementAllowance'", TextView::class.java
        )
        target.welfareOthersDescrDivider = Utils.findRequiredView(
            view
            , R.id.welfare_others_descr_divider
            , "field 'welfareOthersDescrDivider'"
        )
        target.welfareOthersDescrTitle = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_others_descr_title, "field 'welfareOthersDescrTitle'")
            , R.id.welfare_others_descr_title
            , "field 'welfareOthersDescrTitle'"
            , TextView::class.java
        )
        target.welfareOthersDescr = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_others_descr, "field 'welfareOthersDescr'")
            , R.id.welfare_others_descr
            , "field 'welfareOthersDescr'"
            , TextView::class.java
        )
        target.welfareMemoDivider = Utils.findRequiredView(
            view
            , R.id.welfare_memo_divider
            , "field 'welfareMemoDivider'"
        )
        target.welfareMemoTitle = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_memo_title, "field 'welfareMemoTitle'")
            , R.id.welfare_memo_title
            , "field 'welfareMemoTitle'"
            , TextView::class.java
        )
        target.welfareMemo = Utils.castView(
            Utils.findRequiredView(view, R.id.welfare_memo, "field 'welfareMemo'")
            , R.id.welfare_memo
            , "field 'welfareMemo'"
            , TextView::class.java
        )
    }

    // endregion


    // region Override Method

    override fun unbind() {
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Dropping the reference first marks this binding as used, whatever happens to the fields
        // below.
        this.target = null

        // Resets exactly the eleven fields assigned in the constructor. A field added there needs
        // a matching null line here.
        target.welfareListDivider = null
        target.welfareListTitle = null
        target.welfareList = null
        target.conpamyHouse = null
        target.retirementAllowance = null
        target.welfareOthersDescrDivider = null
        target.welfareOthersDescrTitle = null
        target.welfareOthersDescr = null
        target.welfareMemoDivider = null
        target.welfareMemoTitle = null
        target.welfareMemo = null
    }

    // endregion


}
