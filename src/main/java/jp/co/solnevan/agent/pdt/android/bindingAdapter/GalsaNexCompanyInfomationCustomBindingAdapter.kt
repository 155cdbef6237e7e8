/*
 * Pairs a company-information view holder with a hand-written binder that fills its view fields by
 * id, and supplies static helpers that turn strings into visibility values or display text.
 * Creating the holder runs ButterKnife.bind in its initializer, which builds the nested
 * _ViewBinding class. That class's constructor looks up every field in the passed layout, and its
 * unbind sets them all back to null. The helpers use no holder state: two map a string to 0 or 8,
 * one builds a label-plus-percentage string, and one appends a line to a caller's StringBuilder.
 * The field list, the binder's assignments and the nulling in unbind must be kept in step by hand.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import jp.co.solnevan.agent.pdt.android.R
import app.util.NumberParser
import app.net.StringUtils
import butterknife.internal.Utils
import app.text3.TextBuffer

object GalsaNexCompanyInfomationCustomBindingAdapter {

    /**
     * Holds nullable references to the company-information views, filled only while a binding is
     * active, so reads before binding or after unbind see null. The layout passed in is used only
     * for binding and is not kept as a property.
     */
    class GalsaNexCompanyInfomationViewHolder(view: LinearLayout) {
        @BindView(R.id.translate_corp_name_knj)
        @JvmField
        var translateCorpNameKnj: TextView? = null

        /**
         * Non-null accessor for listedName: when the view was never bound or has been unbound, it
         * throws UninitializedPropertyAccessException naming the field, so callers get no null.
         */
        fun getListedName(): TextView {
            return listedName ?: throw UninitializedPropertyAccessException("listedName")
        }

        @BindView(R.id.ceo_title)
        @JvmField
        var ceoTitle: TextView? = null

        @BindView(R.id.ceo_fullname_knj)
        @JvmField
        var ceoFullnameKnj: TextView? = null

        @BindView(R.id.establish_date_code)
        @JvmField
        var establishDateCode: TextView? = null

        @BindView(R.id.employee_count)
        @JvmField
        var employeeCount: TextView? = null

        @BindView(R.id.capital)
        @JvmField
        var capital: TextView? = null

        @BindView(R.id.ave_age_all_divider)
        @JvmField
        var aveAgeAllDivider: View? = null

        @BindView(R.id.ave_age_all_title)
        @JvmField
        var aveAgeAllTitle: TextView? = null

        @BindView(R.id.ave_age_all)
        @JvmField
        var aveAgeAll: TextView? = null

        @BindView(R.id.free_comment_divider)
        @JvmField
        var freeCommentDivider: View? = null

        @BindView(R.id.free_comment_parent)
        @JvmField
        var freeCommentParent: LinearLayout? = null

        @BindView(R.id.free_comment)
        @JvmField
        var freeComment: TextView? = null

        @BindView(R.id.office_title_layout)
        @JvmField
        var officeTitleLayout: LinearLayout? = null

        @BindView(R.id.corporate_office)
        @JvmField
        var corporateOffice: TextView? = null

        @BindView(R.id.other_corporate_office_divider)
        @JvmField
        var otherCorporateOfficeDivider: View? = null

        @BindView(R.id.other_corporate_office_title)
        @JvmField
        var otherCorporateOfficeTitle: TextView? = null

        @BindView(R.id.other_corporate_office)
        @JvmField
        var otherCorporateOffice: TextView? = null

        @BindView(R.id.biz_dscript_divider)
        @JvmField
        var bizDscriptDivider: View? = null

        @BindView(R.id.biz_dscript_title_layout)
        @JvmField
        var bizDscriptTitleLayout: LinearLayout? = null

        @BindView(R.id.biz_dscript_title)
        @JvmField
        var bizDscriptTitle: TextView? = null

        @BindView(R.id.biz_dscript)
        @JvmField
        var bizDscript: TextView? = null

        @BindView(R.id.group_co_divider)
        @JvmField
        var groupCoDivider: View? = null

        @BindView(R.id.group_co_parent)
        @JvmField
        var groupCoParent: LinearLayout? = null

        @BindView(R.id.group_co)
        @JvmField
        var groupCo: TextView? = null

        @BindView(R.id.listed_name_divider)
        @JvmField
        var listedNameDivider: View? = null

        @BindView(R.id.listed_name_title_layout)
        @JvmField
        var listedNameTitleLayout: LinearLayout? = null

        @BindView(R.id.listed_name_title)
        @JvmField
        var listedNameTitle: TextView? = null

        /**
         * Read through getListedName, which throws while this is null.
         */
        @BindView(R.id.listed_name)
        @JvmField
        var listedName: TextView? = null

        @BindView(R.id.shareholding_divider)
        @JvmField
        var shareholdingDivider: View? = null

        @BindView(R.id.shareholding_title)
        @JvmField
        var shareholdingTitle: TextView? = null

        @BindView(R.id.shareholding)
        @JvmField
        var shareholding: TextView? = null

        @BindView(R.id.foreign_capital_ratio_divider)
        @JvmField
        var foreignCapitalRatioDivider: View? = null

        @BindView(R.id.foreign_capital_ratio_parent)
        @JvmField
        var foreignCapitalRatioParent: LinearLayout? = null

        @BindView(R.id.foreign_capital_ratio_title_layout)
        @JvmField
        var foreignCapitalRatioTitleLayout: LinearLayout? = null

        @BindView(R.id.foreign_capital_ratio)
        @JvmField
        var foreignCapitalRatio: TextView? = null

        @BindView(R.id.corp_url_divider)
        @JvmField
        var corpUrlDivider: View? = null

        @BindView(R.id.corp_url_parent)
        @JvmField
        var corpUrlParent: LinearLayout? = null

        @BindView(R.id.corp_url)
        @JvmField
        var corpUrl: TextView? = null

        @JvmField
        var itemView: View? = null

        init {
            // ButterKnife.bind finds the binder by the target's class name plus _ViewBinding,
            // which resolves to the nested binder below, and calls its (target, View) constructor.
            // Renaming either class or changing that constructor's parameters breaks the pairing.
            // The Unbinder it returns is dropped here, so this holder never calls unbind itself.
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Binder for the holder: the constructor fills every annotated field from the view tree, and
     * unbind reverses that once. It keeps a reference to the target only between those two calls.
     */
    class GalsaNexCompanyInfomationViewHolder_ViewBinding : Unbinder {
        /**
         * Non-null from construction until unbind, which uses null as its already-cleared marker.
         */
        @JvmField
        var target: GalsaNexCompanyInfomationViewHolder? = null

        /**
         * Each lookup is by id inside the given view. Utils.findRequiredView throws when the id is
         * absent, and findRequiredViewAsType throws when the view is not of the given class; both
         * errors name the field through the "field ..." text. So a layout that lacks any of these
         * ids, or uses another view class for one, fails here at bind time, not later at first
         * use.
         */
        constructor(target: GalsaNexCompanyInfomationViewHolder, view: View) {
            this.target = target
            this.target!!.translateCorpNameKnj = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.translate_corp_name_knj,
                    "field 'translateCorpNameKnj'"
                ),
                R.id.translate_corp_name_knj,
                "field 'translateCorpNameKnj'",
                TextView::class.java
            )
            this.target!!.ceoTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.ceo_title,
                    "field 'ceoTitle'"
                ),
                R.id.ceo_title,
                "field 'ceoTitle'",
                TextView::class.java
            )
            this.target!!.ceoFullnameKnj = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.ceo_fullname_knj,
                    "field 'ceoFullnameKnj'"
                ),
                R.id.ceo_fullname_knj,
                "field 'ceoFullnameKnj'",
                TextView::class.java
            )
            this.target!!.establishDateCode = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.establish_date_code,
                    "field 'establishDateCode'"
                ),
                R.id.establish_date_code,
                "field 'establishDateCode'",
                TextView::class.java
            )
            this.target!!.employeeCount = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.employee_count,
                    "field 'employeeCount'"
                ),
                R.id.employee_count,
                "field 'employeeCount'",
                TextView::class.java
            )
            this.target!!.capital = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.capital,
                    "field 'capital'"
                ),
                R.id.capital,
                "field 'capital'",
                TextView::class.java
            )
            // Dividers need only View methods, so they are looked up without the class check used
            // for the TextView and LinearLayout fields.
            this.target!!.aveAgeAllDivider = Utils.findRequiredView(
                view,
                R.id.ave_age_all_divider,
                "field 'aveAgeAllDivider'"
            )
            this.target!!.aveAgeAllTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.ave_age_all_title,
                    "field 'aveAgeAllTitle'"
                ),
                R.id.ave_age_all_title,
                "field 'aveAgeAllTitle'",
                TextView::class.java
            )
            this.target!!.aveAgeAll = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.ave_age_all,
                    "field 'aveAgeAll'"
                ),
                R.id.ave_age_all,
                "field 'aveAgeAll'",
                TextView::class.java
            )
            this.target!!.freeCommentDivider = Utils.findRequiredView(
                view,
                R.id.free_comment_divider,
                "field 'freeCommentDivider'"
            )
            // Parent and title containers are checked against LinearLayout to match their declared
            // field type, so changing this id to another layout class in the XML fails here.
            this.target!!.freeCommentParent = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.free_comment_parent,
                    "field 'freeCommentParent'"
                ),
                R.id.free_comment_parent,
                "field 'freeCommentParent'",
                LinearLayout::class.java
            )
            this.target!!.freeComment = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.free_comment,
                    "field 'freeComment'"
                ),
                R.id.free_comment,
                "field 'freeComment'",
                TextView::class.java
            )
            this.target!!.officeTitleLayout = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.office_title_layout,
                    "field 'officeTitleLayout'"
                ),
                R.id.office_title_layout,
                "field 'officeTitleLayout'",
                LinearLayout::class.java
            )
            this.target!!.corporateOffice = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.corporate_office,
                    "field 'corporateOffice'"
                ),
                R.id.corporate_office,
                "field 'corporateOffice'",
                TextView::class.java
            )
            this.target!!.otherCorporateOfficeDivider = Utils.findRequiredView(
                view,
                R.id.other_corporate_office_divider,
                "field 'otherCorporateOfficeDivider'"
            )
            this.target!!.otherCorporateOfficeTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.other_corporate_office_title,
                    "field 'otherCorporateOfficeTitle'"
                ),
                R.id.other_corporate_office_title,
                "field 'otherCorporateOfficeTitle'",
                TextView::class.java
            )
            this.target!!.otherCorporateOffice = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.other_corporate_office,
                    "field 'otherCorporateOffice'"
                ),
                R.id.other_corporate_office,
                "field 'otherCorporateOffice'",
                TextView::class.java
            )
            this.target!!.bizDscriptDivider = Utils.findRequiredView(
                view,
                R.id.biz_dscript_divider,
                "field 'bizDscriptDivider'"
            )
            this.target!!.bizDscriptTitleLayout = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.biz_dscript_title_layout,
                    "field 'bizDscriptTitleLayout'"
                ),
                R.id.biz_dscript_title_layout,
                "field 'bizDscriptTitleLayout'",
                LinearLayout::class.java
            )
            this.target!!.bizDscriptTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.biz_dscript_title,
                    "field 'bizDscriptTitle'"
                ),
                R.id.biz_dscript_title,
                "field 'bizDscriptTitle'",
                TextView::class.java
            )
            this.target!!.bizDscript = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.biz_dscript,
                    "field 'bizDscript'"
                ),
                R.id.biz_dscript,
                "field 'bizDscript'",
                TextView::class.java
            )
            this.target!!.groupCoDivider = Utils.findRequiredView(
                view,
                R.id.group_co_divider,
                "field 'groupCoDivider'"
            )
            this.target!!.groupCoParent = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.group_co_parent,
                    "field 'groupCoParent'"
                ),
                R.id.group_co_parent,
                "field 'groupCoParent'",
                LinearLayout::class.java
            )
            this.target!!.groupCo = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.group_co,
                    "field 'groupCo'"
                ),
                R.id.group_co,
                "field 'groupCo'",
                TextView::class.java
            )
            this.target!!.listedNameDivider = Utils.findRequiredView(
                view,
                R.id.listed_name_divider,
                "field 'listedNameDivider'"
            )
            this.target!!.listedNameTitleLayout = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.listed_name_title_layout,
                    "field 'listedNameTitleLayout'"
                ),
                R.id.listed_name_title_layout,
                "field 'listedNameTitleLayout'",
                LinearLayout::class.java
            )
            this.target!!.listedNameTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.listed_name_title,
                    "field 'listedNameTitle'"
                ),
                R.id.listed_name_title,
                "field 'listedNameTitle'",
                TextView::class.java
            )
            this.target!!.listedName = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.listed_name,
                    "field 'listedName'"
                ),
                R.id.listed_name,
                "field 'listedName'",
                TextView::class.java
            )
            this.target!!.shareholdingDivider = Utils.findRequiredView(
                view,
                R.id.shareholding_divider,
                "field 'shareholdingDivider'"
            )
            this.target!!.shareholdingTitle = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.shareholding_title,
                    "field 'shareholdingTitle'"
                ),
                R.id.shareholding_title,
                "field 'shareholdingTitle'",
                TextView::class.java
            )
            this.target!!.shareholding = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.shareholding,
                    "field 'shareholding'"
                ),
                R.id.shareholding,
                "field 'shareholding'",
                TextView::class.java
            )
            this.target!!.foreignCapitalRatioDivider = Utils.findRequiredView(
                view,
                R.id.foreign_capital_ratio_divider,
                "field 'foreignCapitalRatioDivider'"
            )
            this.target!!.foreignCapitalRatioParent = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.foreign_capital_ratio_parent,
                    "field 'foreignCapitalRatioParent'"
                ),
                R.id.foreign_capital_ratio_parent,
                "field 'foreignCapitalRatioParent'",
                LinearLayout::class.java
            )
            this.target!!.foreignCapitalRatioTitleLayout = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.foreign_capital_ratio_title_layout,
                    "field 'foreignCapitalRatioTitleLayout'"
                ),
                R.id.foreign_capital_ratio_title_layout,
                "field 'foreignCapitalRatioTitleLayout'",
                LinearLayout::class.java
            )
            this.target!!.foreignCapitalRatio = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.foreign_capital_ratio,
                    "field 'foreignCapitalRatio'"
                ),
                R.id.foreign_capital_ratio,
                "field 'foreignCapitalRatio'",
                TextView::class.java
            )
            this.target!!.corpUrlDivider = Utils.findRequiredView(
                view,
                R.id.corp_url_divider,
                "field 'corpUrlDivider'"
            )
            this.target!!.corpUrlParent = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.corp_url_parent,
                    "field 'corpUrlParent'"
                ),
                R.id.corp_url_parent,
                "field 'corpUrlParent'",
                LinearLayout::class.java
            )
            this.target!!.corpUrl = Utils.findRequiredViewAsType(
                Utils.findRequiredView(
                    view,
                    R.id.corp_url,
                    "field 'corpUrl'"
                ),
                R.id.corp_url,
                "field 'corpUrl'",
                TextView::class.java
            )
        }

        /**
         * Can succeed only once per binder. On success every field the constructor set reads null
         * again on the old holder, and getListedName then throws.
         */
        override fun unbind() {
            val obj = this.target
            // A second call lands here, because the first call has already cleared target.
            if (obj == null) {
                throw IllegalStateException("Bindings already cleared.")
            }
            // target is cleared before the fields. Any later unbind then sees null, even though
            // this one still works through the local obj.
            this.target = null
            // Nulls the same fields the constructor set, so the holder stops referencing the views
            // and the layout can be released; every field added to the holder needs a line here
            // too.
            obj.translateCorpNameKnj = null
            obj.ceoTitle = null
            obj.ceoFullnameKnj = null
            obj.establishDateCode = null
            obj.employeeCount = null
            obj.capital = null
            obj.aveAgeAllDivider = null
            obj.aveAgeAllTitle = null
            obj.aveAgeAll = null
            obj.freeCommentDivider = null
            obj.freeCommentParent = null
            obj.freeComment = null
            obj.officeTitleLayout = null
            obj.corporateOffice = null
            obj.otherCorporateOfficeDivider = null
            obj.otherCorporateOfficeTitle = null
            obj.otherCorporateOffice = null
            obj.bizDscriptDivider = null
            obj.bizDscriptTitleLayout = null
            obj.bizDscriptTitle = null
            obj.bizDscript = null
            obj.groupCoDivider = null
            obj.groupCoParent = null
            obj.groupCo = null
            obj.listedNameDivider = null
            obj.listedNameTitleLayout = null
            obj.listedNameTitle = null
            obj.listedName = null
            obj.shareholdingDivider = null
            obj.shareholdingTitle = null
            obj.shareholding = null
            obj.foreignCapitalRatioDivider = null
            obj.foreignCapitalRatioParent = null
            obj.foreignCapitalRatioTitleLayout = null
            obj.foreignCapitalRatio = null
            obj.corpUrlDivider = null
            obj.corpUrlParent = null
            obj.corpUrl = null
        }
    }

    /**
     * Returns 8, the value of View.GONE, for null or exactly empty text, and 0, View.VISIBLE,
     * otherwise. Whitespace-only text such as " " counts as non-empty and yields 0.
     */
    @JvmStatic
    fun visibilityIfNotEmpty(str: String?): Int {
        return if (str == null || str == "") 8 else 0
    }

    /**
     * Returns 0 only when the string equals "1" exactly; null, "0", "2" and " 1" all give 8.
     * Kotlin == on a null String compares false instead of throwing, so null needs no separate
     * check.
     */
    @JvmStatic
    fun visibilityIfOne(str: String?): Int {
        return if (str == "1") 0 else 8
    }

    /**
     * Builds a label, a half-space string resource and an optional percentage into one string; ll
     * serves only as the way to reach resources. For example, str "Ratio" with str2 "12.34" gives
     * "Ratio", the half space, then "12.3%".
     */
    @JvmStatic
    fun buildForeignRatioText(ll: LinearLayout, str: String?, str2: String?): String {
        val builder = TextBuffer()
        // str goes in as given, and the half space follows it whether or not a number is added, so
        // without a number the result ends with that space.
        builder.append(str)
        builder.append(ll.getResources().getString(R.string.half_space))
        // A null str2, or a null result from NumberParser.parseNumber, skips the percentage part
        // entirely.
        val number = str2?.let { NumberParser.parseNumber(it) }
        if (number != null) {
            // %3.1f%% rounds to one decimal, pads to at least three characters and adds a literal
            // percent sign: 12.34 gives "12.3%", 5 gives "5.0%", 0.25 gives "0.3%" because the
            // formatter rounds half up. String.format uses the default locale, so the decimal mark
            // can be a comma.
            builder.append(*arrayOf<Any>(String.format("%3.1f%%", *arrayOf<Any>(number.toDouble()))))
        }
        return builder.toString()
    }

    /**
     * Changes sb in place and returns nothing; ll serves only for the line_separator resource. The
     * separator goes before the value, so sb holding "A" with str "B" becomes "A", separator, "B",
     * while an empty sb would start with the separator.
     */
    @JvmStatic
    fun appendLineIfNotEmpty(ll: LinearLayout, sb: StringBuilder, str: String?) {
        // Whether null or whitespace counts as blank is decided by StringUtils.isBlank; only when
        // it reports false is anything appended.
        if (!StringUtils.isBlank(str)) {
            sb.append(ll.getResources().getString(R.string.line_separator)).append(str)
        }
    }
}
