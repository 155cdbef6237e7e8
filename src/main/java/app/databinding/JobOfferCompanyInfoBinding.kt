/*
 * Binds a job offer's company details into a prebuilt LinearLayout of labelled rows. The
 * constructor takes views from an array laid out by the id table in the companion, passes ten of
 * them to JobDetailBinding and requests a full rebind. setJobOffer stores the offer, sets a dirty
 * bit and calls Y0. O0 then copies and clears the dirty bits under a lock. When a bit was set and
 * an offer is present, it formats each field into text and shows or hides each row with its
 * divider and title. Last, it picks which section title gets the rounded bottom background.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import tags.BindingTags
import app.text.TextFormatter
import app.text3.ViewTextUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexCompanyInfomationCustomBindingAdapter
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexCompanyInfomationCustomBindingAdapter.GalsaNexCompanyInfomationViewHolder
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import app.util.NumberParser
import app.net.StringUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The ten views handed to JobDetailBinding are all dividers, picked by index: 15 ave_age_all, 3
 * biz_dscript, 9 ceo, 7 corp_url, 6 foreign_capital_ratio, 2 free_comment, 4 group_co, 5
 * listed_name, 22 other_corporate_office and 33 shareholding. Any change to the companion table
 * must keep these indices in step.
 */
class JobOfferCompanyInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    view: Array<Any?>
) : JobDetailBinding(
    bindingComponent,
    root,
    view[15] as View,
    view[3] as View,
    view[9] as View,
    view[7] as View,
    view[6] as View,
    view[2] as View,
    view[4] as View,
    view[5] as View,
    view[22] as View,
    view[33] as View
) {
    // bit 1: job offer changed, bit 2: full rebind requested
    @JvmField
    var mDirtyFlags: Long

    /**
     * Root layout taken from view[0]; O0 builds its view holder from it and reads string resources
     * through it.
     */
    @JvmField
    val mRoot: LinearLayout

    /**
     * The 41 passed along is one more than 40, the highest index in sViewsWithIds, so indices 0
     * through 40 are covered.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.V0(bindingComponent, root, 41, null, sViewsWithIds)
    )

    init {
        // -1 sets every bit, but the T0 call at the end of this block replaces it with 2 before
        // construction finishes.
        mDirtyFlags = -1
        mRoot = (view[0]) as LinearLayout
        mRoot.tag = null
        ((view[1]) as LinearLayout).tag = null
        // Stores this binding on the root view under BindingTags.dataBinding, so code holding only
        // the root view can get the binding back.
        root.setTag(BindingTags.dataBinding, this)
        T0()
    }

    /**
     * Assigns exactly 2 rather than OR-ing it in, which drops bit 1. That loses nothing, because
     * O0 treats either bit the same way, then Y0 is called.
     */
    override fun T0() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        Y0()
    }

    /**
     * Reports true from any setJobOffer or T0 call until the next O0 clears the flags back to 0.
     */
    override fun R0(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The offer is stored outside the lock. The OR keeps a pending bit 2, so flags of 2 right
     * after construction become 3.
     */
    override fun setJobOffer(jobOffer: GalsaNex?) {
        this.mJobOffer = jobOffer
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        // Notifies listeners of field id 12 before Y0 is called.
        notifyPropertyChanged(12)
        Y0()
    }

    /**
     * No observable fields are registered by this binding, so a field change never asks for a
     * rebind here.
     */
    override fun W0(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Runs the rebind from the current offer and the dirty flags. With a null offer it writes
     * nothing, so the views keep whatever the previous pass set.
     */
    override fun O0() {
        val DBFlags: Long
        // The offer is read before the flags are taken, using the same snapshot for the whole
        // pass.
        val jobOffer = this.mJobOffer
        // Copying and zeroing under the lock setJobOffer also uses means a setJobOffer arriving
        // after this point leaves bit 1 set for the next pass.
        synchronized(this) {
            DBFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // The mask 3 covers both bits, so flags of 1, 2 or 3 all rebind every row and 0 skips the
        // pass.
        if ((DBFlags and 3L) != 0L) {
            val layout = this.mRoot
            run {
                var dateStr: String = ""
                run {
                    var establishDate: String? = ""
                    if (jobOffer != null) {
                        // A new holder is built from the root layout on each pass, and every row
                        // below is reached through it.
                        val viewHolder: GalsaNexCompanyInfomationViewHolder =
                            GalsaNexCompanyInfomationViewHolder(layout)
                        viewHolder.translateCorpNameKnj!!.setText(jobOffer.translateCorpNameKnj)
                        viewHolder.ceoTitle!!.setText(jobOffer.ceoTitle)
                        viewHolder.ceoFullnameKnj!!.setText(jobOffer.ceoFullnameKnj)
                        // When the code is null, the establishment date row is not touched and
                        // keeps its earlier text.
                        if (jobOffer.establishDateCode != null) {
                            dateStr = jobOffer.establishDateCode as String
                            try {
                                run {
                                    // The input length picks the pattern. For example, "2001/04"
                                    // has 7 characters and becomes "2001年04月", while "2001/04/15"
                                    // has 10 and becomes "2001年04月15日". Any other length leaves
                                    // establishDate as "".
                                    when (dateStr.length) {
                                        7 -> {
                                            run {
                                                val dateFormat =
                                                    SimpleDateFormat("yyyy/MM", Locale.JAPAN)
                                                // Non-lenient parsing rejects out-of-range parts
                                                // such as "2001/13". The exception goes to the catch
                                                // below and the row is set to "".
                                                dateFormat.isLenient = false
                                                val date = dateFormat.parse(dateStr)
                                                if (date != null) {
                                                    val outputFormat =
                                                        SimpleDateFormat(
                                                            "yyyy年MM月",
                                                            Locale.JAPAN
                                                        )
                                                    establishDate =
                                                        outputFormat.format(date)
                                                }
                                            }
                                        }

                                        10 -> {
                                            run {
                                                val dateFormat =
                                                    SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                                                dateFormat.isLenient = false
                                                val date = dateFormat.parse(dateStr)
                                                if (date != null) {
                                                    val outputFormat =
                                                        SimpleDateFormat(
                                                            "yyyy年MM月dd日",
                                                            Locale.JAPAN
                                                        )
                                                    establishDate = outputFormat.format(date)
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                // an unparsable date leaves the text empty
                            }
                            viewHolder.establishDateCode!!.setText(establishDate)
                        }
                        val employeeCountText = jobOffer.employeeCount
                        if (employeeCountText != null) {
                            // Text that does not parse as a number clears the row, as a null count
                            // does.
                            val employeeNumber = NumberParser.parseNumberOrNull(employeeCountText)
                            if (employeeNumber != null) {
                                // "%,d" groups digits with the default locale's separator, so
                                // "1200" is shown as "1,200" followed by the men-count unit
                                // string. A null from TextFormatter.withSuffix falls back to "".
                                viewHolder.employeeCount!!.setText(
                                    TextFormatter.withSuffix(
                                        String.format(
                                            "%,d",
                                            employeeNumber.toInt()
                                        ), layout.resources.getString(R.string.joboffer_unit_men_count)
                                    ) ?: ""
                                )
                            } else {
                                viewHolder.employeeCount!!.setText("")
                            }
                        } else {
                            viewHolder.employeeCount!!.setText("")
                        }
                        val capitalText = jobOffer.capital
                        // There are three cases. Null shows the not-open text, the exact string
                        // "0" shows a hyphen, and anything else is formatted as a grouped number
                        // with the million-yen unit.
                        if (capitalText == null) {
                            viewHolder.capital!!.setText(R.string.joboffer_h3_text_not_open)
                        } else if (capitalText == "0") {
                            viewHolder.capital!!.setText(R.string.hyphen)
                        } else {
                            // For example, "5000" becomes "5,000" with the unit string appended
                            // from resources.
                            viewHolder.capital!!.setText(
                                java.lang.String.format(
                                    "%,d",
                                    NumberParser.parseNumberOrNull(capitalText)
                                ).toString() + layout.resources.getString(R.string.unit_yen_million)
                            )
                        }
                        // The divider, title and value rows all take the same helper result from
                        // aveAgeAll, so they always show or hide together.
                        viewHolder.aveAgeAll!!.setText(jobOffer.aveAgeAll + layout.resources.getString(R.string.unit_age))
                        viewHolder.aveAgeAllDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.aveAgeAll)
                        viewHolder.aveAgeAllTitle!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.aveAgeAll)
                        viewHolder.aveAgeAll!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.aveAgeAll)
                        viewHolder.freeComment!!.text = jobOffer.freeComment
                        viewHolder.freeCommentDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.freeComment)
                        viewHolder.freeCommentParent!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.freeComment)
                        // Linkifying runs after the text is set, on the same TextView and text.
                        ViewTextUtils.linkifyText(viewHolder.freeComment!!, jobOffer.freeComment)
                        val corpOfficeBuilder = StringBuilder()
                        // The postal sign and zip come first. A line break is added only when at
                        // least one of pref, city or residence is non-null. For example, a zip
                        // with only pref set gives sign, zip, break, then pref.
                        if (jobOffer.zipNo != null) {
                            corpOfficeBuilder.append(layout.resources.getString(R.string.postal_sign))
                            corpOfficeBuilder.append(jobOffer.zipNo)
                            if (jobOffer.pref != null || jobOffer.city != null || jobOffer.residence != null) {
                                corpOfficeBuilder.append(layout.resources.getString(R.string.line_separator))
                            }
                        }
                        // Each part goes through StringUtils.defaultString with an empty default
                        // before being appended.
                        corpOfficeBuilder
                            .append(StringUtils.defaultString(jobOffer.pref, ""))
                            .append(StringUtils.defaultString(jobOffer.city, ""))
                            .append(StringUtils.defaultString(jobOffer.residence, ""))
                        viewHolder.corporateOffice!!.text = corpOfficeBuilder.toString()
                        viewHolder.otherCorporateOffice!!.text = jobOffer.otherCorporateOffice
                        viewHolder.otherCorporateOfficeDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.otherCorporateOffice)
                        viewHolder.otherCorporateOfficeTitle!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.otherCorporateOffice)
                        viewHolder.otherCorporateOffice!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.otherCorporateOffice)
                        viewHolder.bizDscript!!.text = jobOffer.bizDscript
                        viewHolder.bizDscript!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.bizDscript)
                        ViewTextUtils.linkifyText(viewHolder.bizDscript!!, jobOffer.bizDscript)
                        // 0 is View.VISIBLE, so this divider is shown whatever bizDscript holds.
                        viewHolder.bizDscriptDivider!!.visibility = 0
                        viewHolder.groupCo!!.text = jobOffer.groupCo
                        viewHolder.groupCoDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.groupCo)
                        viewHolder.groupCoParent!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.groupCo)
                        // Only "1" shows the listed name and "0" shows the not-open text. Any
                        // other code, including null, leaves the row empty.
                        if (jobOffer.listedCode == "1") {
                            viewHolder.listedName!!.setText(jobOffer.listedName)
                        } else if (jobOffer.listedCode == "0") {
                            viewHolder.listedName!!.setText(R.string.joboffer_h3_text_not_open)
                        } else {
                            viewHolder.listedName!!.setText("")
                        }
                        // These visibilities read back the TextView's text, so they must stay
                        // after the branch above. For example, code "0" yields the not-open
                        // string, so all three views follow the helper's result for that text.
                        viewHolder.listedNameDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(viewHolder.listedName!!.text.toString())
                        viewHolder.listedNameTitle!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(viewHolder.listedName!!.text.toString())
                        viewHolder.listedName!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(viewHolder.listedName!!.text.toString())
                        // Up to three shareholder lines are collected, one per name and ratio
                        // pair. Each is built by buildForeignRatioText and added through
                        // appendLineIfNotEmpty.
                        val shareholdingBuilder = StringBuilder()
                        GalsaNexCompanyInfomationCustomBindingAdapter.appendLineIfNotEmpty(
                            layout,
                            shareholdingBuilder,
                            GalsaNexCompanyInfomationCustomBindingAdapter.buildForeignRatioText(
                                layout,
                                jobOffer.corpName1,
                                jobOffer.shareholdingRatio1
                            )
                        )
                        GalsaNexCompanyInfomationCustomBindingAdapter.appendLineIfNotEmpty(
                            layout,
                            shareholdingBuilder,
                            GalsaNexCompanyInfomationCustomBindingAdapter.buildForeignRatioText(
                                layout,
                                jobOffer.corpName2,
                                jobOffer.shareholdingRatio2
                            )
                        )
                        GalsaNexCompanyInfomationCustomBindingAdapter.appendLineIfNotEmpty(
                            layout,
                            shareholdingBuilder,
                            GalsaNexCompanyInfomationCustomBindingAdapter.buildForeignRatioText(
                                layout,
                                jobOffer.corpName3,
                                jobOffer.shareholdingRatio3
                            )
                        )
                        // Trimming drops every leading and trailing character at or below ' ',
                        // which covers spaces, line breaks and control characters around the
                        // lines.
                        val shareholdingText = shareholdingBuilder.trim { it <= ' ' }
                        // In the blank branch the shareholding text is not rewritten, so it keeps
                        // its earlier value while the helper sets the three views' visibility.
                        if (StringUtils.isBlank(shareholdingText)) {
                            viewHolder.shareholdingDivider!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("0")
                            viewHolder.shareholdingTitle!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("0")
                            viewHolder.shareholding!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("0")
                        } else {
                            viewHolder.shareholding!!.text = shareholdingText
                            viewHolder.shareholdingDivider!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("1")
                            viewHolder.shareholdingTitle!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("1")
                            viewHolder.shareholding!!.visibility =
                                GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfOne("1")
                        }
                        // "%3.1f%%" keeps one decimal and appends a percent sign, so a ratio of
                        // 12.34 prints as "12.3%". The default locale sets the decimal mark.
                        viewHolder.foreignCapitalRatio!!.setText(
                            String.format(
                                "%3.1f%%",
                                jobOffer.foreignCapitalRatio?.toDouble()
                            )
                        )
                        viewHolder.foreignCapitalRatioDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.foreignCapitalRatio)
                        viewHolder.foreignCapitalRatioParent!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.foreignCapitalRatio)
                        viewHolder.corpUrl!!.text = jobOffer.corpUrl
                        viewHolder.corpUrlDivider!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.corpUrl)
                        viewHolder.corpUrlParent!!.visibility =
                            GalsaNexCompanyInfomationCustomBindingAdapter.visibilityIfNotEmpty(jobOffer.corpUrl)
                        // the last visible section title gets the rounded bottom
                        if (viewHolder.corpUrlParent!!.visibility == 8) {
                            // 8 is View.GONE and 0 is View.VISIBLE. This only runs when the
                            // corporate URL row is gone. It checks foreign ratio, then listed
                            // name, then business description, with the office title as fallback.
                            // It reads the visibilities set above, so it must stay after them.
                            if (viewHolder.foreignCapitalRatioParent!!.visibility == 0) {
                                viewHolder.foreignCapitalRatioTitleLayout!!.setBackgroundResource(
                                    R.drawable.shape_joboffer_bottom_radius_blue
                                )
                            } else if (viewHolder.listedNameTitle!!.visibility == 0) {
                                viewHolder.listedNameTitleLayout!!.setBackgroundResource(
                                    R.drawable.shape_joboffer_bottom_radius_blue
                                )
                            } else if (viewHolder.bizDscriptTitle!!.visibility == 0) {
                                viewHolder.bizDscriptTitleLayout!!.setBackgroundResource(
                                    R.drawable.shape_joboffer_bottom_radius_blue
                                )
                            } else {
                                viewHolder.officeTitleLayout!!.setBackgroundResource(
                                    R.drawable.shape_joboffer_bottom_radius_blue
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each view id to its slot in the view array. Slots 0 and 1 are missing because they hold
     * the root and the inner LinearLayout, which the init block casts directly.
     */
    companion object {
        // view ids mapped to their index in the bound views
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sViewsWithIds2 = SparseIntArray()
            sViewsWithIds = sViewsWithIds2
            // Slots 2 to 7 are dividers, and the superclass arguments above pick some of them by
            // these same numbers.
            sViewsWithIds2.put(R.id.free_comment_divider, 2)
            sViewsWithIds2.put(R.id.biz_dscript_divider, 3)
            sViewsWithIds2.put(R.id.group_co_divider, 4)
            sViewsWithIds2.put(R.id.listed_name_divider, 5)
            sViewsWithIds2.put(R.id.foreign_capital_ratio_divider, 6)
            sViewsWithIds2.put(R.id.corp_url_divider, 7)
            sViewsWithIds2.put(R.id.translate_corp_name_knj, 8)
            sViewsWithIds2.put(R.id.ceo_divider, 9)
            sViewsWithIds2.put(R.id.ceo_title, 10)
            sViewsWithIds2.put(R.id.ceo_fullname_knj, 11)
            sViewsWithIds2.put(R.id.establish_date_code, 12)
            sViewsWithIds2.put(R.id.employee_count, 13)
            sViewsWithIds2.put(R.id.capital, 14)
            sViewsWithIds2.put(R.id.ave_age_all_divider, 15)
            sViewsWithIds2.put(R.id.ave_age_all_title, 16)
            sViewsWithIds2.put(R.id.ave_age_all, 17)
            sViewsWithIds2.put(R.id.free_comment_parent, 18)
            sViewsWithIds2.put(R.id.free_comment, 19)
            sViewsWithIds2.put(R.id.office_title_layout, 20)
            sViewsWithIds2.put(R.id.corporate_office, 21)
            sViewsWithIds2.put(R.id.other_corporate_office_divider, 22)
            sViewsWithIds2.put(R.id.other_corporate_office_title, 23)
            sViewsWithIds2.put(R.id.other_corporate_office, 24)
            sViewsWithIds2.put(R.id.biz_dscript_title_layout, 25)
            sViewsWithIds2.put(R.id.biz_dscript_title, 26)
            sViewsWithIds2.put(R.id.biz_dscript, 27)
            sViewsWithIds2.put(R.id.group_co_parent, 28)
            sViewsWithIds2.put(R.id.group_co, 29)
            sViewsWithIds2.put(R.id.listed_name_title_layout, 30)
            sViewsWithIds2.put(R.id.listed_name_title, 31)
            sViewsWithIds2.put(R.id.listed_name, 32)
            sViewsWithIds2.put(R.id.shareholding_divider, 33)
            sViewsWithIds2.put(R.id.shareholding_title, 34)
            sViewsWithIds2.put(R.id.shareholding, 35)
            sViewsWithIds2.put(R.id.foreign_capital_ratio_parent, 36)
            sViewsWithIds2.put(R.id.foreign_capital_ratio_title_layout, 37)
            sViewsWithIds2.put(R.id.foreign_capital_ratio, 38)
            sViewsWithIds2.put(R.id.corp_url_parent, 39)
            // The highest slot, 40, is why the secondary constructor asks for 41 views.
            sViewsWithIds2.put(R.id.corp_url, 40)
        }
    }
}
