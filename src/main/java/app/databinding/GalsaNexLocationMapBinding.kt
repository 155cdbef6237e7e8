/*
 * Derives everything the map dialog shows from the summary view model and its three LiveData
 * sources. setSummary and invalidateAll set bits in dirtyFlags and request a rebind, and
 * onFieldChange sets the bit of whichever registered LiveData changed. executeBindings takes a
 * snapshot of the bits and clears them, re-registers the summary's three LiveData slots, builds
 * strings from their current values, and writes only the views whose mask overlaps the snapshot.
 * The footer controls are not held as fields but found by id under topLayout, and their state
 * depends on the offer's flags and the list tag in the arguments Bundle.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.ArgumentUtil
import analytics.newStringBuilder
import adapters.BindingAdapters
import app.net.StringUtils
import app.viewmodel2.GalsaNexViewModel
import app.viewmodel2.JobofferLocationMapDialogViewModel
import androidx.core.content.ContextCompat
import app.util.NumberParser
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * Binds the job offer summary, location text and apply/bookmark footer from a
 * JobofferLocationMapDialogViewModel.
 */
class GalsaNexLocationMapBinding(
    bindingComponent: Any?,
    root: View,
    appBarHeader: LinearLayout,
    headerLayout: LinearLayout,
    closeIcon: ImageView,
    footerLayout: ConstraintLayout,
    corpNameText: TextView,
    dayOffIcon: ImageView,
    annualDayCountText: TextView,
    errorLayout: ConstraintLayout,
    googleLogo: View,
    mapErrorIcon: ImageView,
    jobHeadingText: TextView,
    locationIcon: ImageView,
    locationText: TextView,
    summaryInfoBase: ConstraintLayout,
    summaryIcon: ImageView,
    incomeIcon: ImageView,
    incomeText: TextView,
    incomeLabel: TextView
) : ActivityJobofferLocationMapBinding(
    bindingComponent, root, appBarHeader, headerLayout, closeIcon, footerLayout, corpNameText, dayOffIcon,
    annualDayCountText, errorLayout, googleLogo, mapErrorIcon, jobHeadingText, locationIcon, locationText,
    summaryInfoBase, summaryIcon, incomeIcon, incomeText, incomeLabel
) {
    // Bit 0x1: jobOfferResponse, 0x2: locationNumber, 0x4: arguments, 0x8: summary, 0x10: invalidate all
    @JvmField
    var dirtyFlags: Long = 0

    // The base class's views under the names this layout gives them (constructor order)
    private val corpNameText: TextView get() = titleText
    private val annualDayCountText: TextView get() = subtitleText
    private val jobHeadingText: TextView get() = priceText
    private val locationText: TextView get() = badgeText
    /**
     * This reads the base class's closeIcon, so every visibility change made through incomeIcon
     * lands on that view.
     */
    private val incomeIcon: ImageView get() = closeIcon
    private val incomeText: TextView get() = countText
    private val incomeLabel: TextView get() = footerText

    /**
     * Only this binding's own bits count, since no nested binding is held here.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        // Plain assignment drops any other bits. Because 0x10 is in every mask that
        // executeBindings tests, all views are rewritten on the next pass.
        synchronized(this) { dirtyFlags = 0x10L }
        requestRebind()
    }

    /**
     * A fieldId of 0 means the whole observed object changed. Local ids 0, 1 and 2 are the
     * LiveData registered in executeBindings and map to bits 0x1, 0x2 and 0x4.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Stays false for any fieldId other than 0, which is a change inside the value rather than
        // a new value.
        var changed = false
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                    changed = true
                }
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                    changed = true
                }
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                    changed = true
                }
            }
            else -> return false
        }
        return changed
    }

    override fun setSummary(summary: JobofferLocationMapDialogViewModel?) {
        // Written before the bit is set, so the requested pass reads the new summary.
        this.mSummary = summary
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
        // Property id 8 is the same id the other bindings here report for their model.
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so updates during binding trigger another pass
     * rather than being lost.
     */
    override fun executeBindings() {
        // This local copy shadows the field, and all mask tests below read the snapshot.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val summary = this.mSummary
        var arguments: Bundle? = null
        var jobOffer: GalsaNex? = null
        var jobHeading: String? = null
        var translateCorpNameKnj: String? = null
        var annualDayCount: String? = null
        var location: String? = null
        var income: String? = null
        // VISIBLE is only a default; the 0x19 write that uses this value always recomputes it
        // first.
        var incomeVisibility = View.VISIBLE
        // 0x1f covers every input bit. Registrations are refreshed on any change, so swapping the
        // summary also moves the observers to its LiveData.
        if (dirtyFlags and 0x1fL != 0L) {
            val jobOfferResponse = summary?.jobOfferResponse
            // A null summary passes null, which drops the previous registration in slot 0.
            updateLiveDataRegistration(0, jobOfferResponse)
            jobOffer = jobOfferResponse?.value
            // 0x19 means the response, the summary or invalidate-all changed. These are the only
            // inputs to the header texts.
            val textFlags = dirtyFlags and 0x19L
            if (textFlags != 0L) {
                // Both texts come straight from the offer and are null before it arrives, which
                // clears the views.
                jobHeading = jobOffer?.jobHeading
                translateCorpNameKnj = jobOffer?.translateCorpNameKnj
                if (summary != null) {
                    if (jobOffer == null) {
                        // A summary with no offer yet gives an empty income, and an empty income
                        // hides the income row.
                        income = ""
                    } else {
                        // Example: salaryMin "300" and salaryMax "1200" give "300", unit, wave,
                        // "1,200", unit. With only the max, the text starts with the wave. With
                        // only the min, it ends with the wave. With neither, it is empty and the
                        // income row is hidden.
                        val unitTenThousand = summary.getContext().getString(R.string.unit_ten_thousand)
                        val delimiterWave = summary.getContext().getString(R.string.delimeter_wave)
                        // A closed salary shows the closed label instead of a range, and that
                        // label keeps the income row visible.
                        if (StringUtils.isEqual("1", jobOffer.salaryClosedFlag)) {
                            income = summary.getContext().getString(R.string.label_joboffer_income_close)
                        } else {
                            val builder = StringBuilder()
                            // Only salaryLowMin and salaryHighMax feed the range.
                            val salaryMin = jobOffer.salaryLowMin
                            if (salaryMin != null) {
                                val number = NumberParser.parseIntOrNull(salaryMin)
                                if (number != null) {
                                    // "%,d" groups digits with the default locale's separator, for
                                    // example 1200 becomes "1,200". Unparseable values are skipped
                                    // silently.
                                    builder.append("%,d".format(number.toInt()))
                                    builder.append(unitTenThousand)
                                    builder.append(delimiterWave)
                                }
                            }
                            val salaryMax = jobOffer.salaryHighMax
                            if (salaryMax != null) {
                                val number = NumberParser.parseIntOrNull(salaryMax)
                                if (number != null) {
                                    val intValue = number.toInt()
                                    // The builder is empty here only when no valid minimum was
                                    // appended.
                                    if (builder.length == 0) {
                                        builder.append(delimiterWave)
                                    }
                                    builder.append("%,d".format(intValue))
                                    builder.append(unitTenThousand)
                                }
                            }
                            income = builder.toString()
                        }
                    }
                    if (jobOffer == null) {
                        // Like the income, the day count text is blank until the offer arrives.
                        annualDayCount = ""
                    } else {
                        val annualDayCountLabel =
                            summary.getContext().getString(R.string.label_joboffer_detail_annual_day_count)
                        val dayUnit = summary.getContext().getString(R.string.day)
                        // The text is the label, then the offer's dayoffAnnualDayCount, then the
                        // day unit, with no spaces added between them.
                        annualDayCount = newStringBuilder(annualDayCountLabel)
                            .append(jobOffer.dayoffAnnualDayCount)
                            .append(dayUnit)
                            .toString()
                    }
                }
                // When summary is null, income stays null, so the income icon, text and label are
                // all hidden.
                val hasIncome = income != null && income.length > 0
                // This sits inside the same test, so 0x40 or 0x20 is always ORed into the local
                // snapshot. The later masks 0x19, 0x1b and 0x1d contain neither bit, so the choice
                // does not change which views are written.
                if (textFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (hasIncome) 64L else 32L
                }
                incomeVisibility = if (hasIncome) View.VISIBLE else View.GONE
            }
            // 0x1b adds the location tab bit. jobOffer here is the value already read from
            // jobOfferResponse above.
            if (dirtyFlags and 0x1bL != 0L) {
                // Slot 1 follows the summary's locationNumber, so a change of tab arrives as bit
                // 0x2.
                val locationNumber = summary?.locationNumber
                updateLiveDataRegistration(1, locationNumber)
                // Null until the LiveData emits, and in that case no address is built.
                val tabType = locationNumber?.value
                if (summary != null) {
                    // Empty rather than null once a summary exists, so the location text is
                    // cleared when the offer or the tab is missing.
                    location = ""
                    if (jobOffer != null && tabType != null) {
                        val builder = StringBuilder()
                        // The address parts shown depend on the selected location tab
                        when (listOf(GalsaNexViewModel.GalsaNexEvent.LocationDetailOneEvent, GalsaNexViewModel.GalsaNexEvent.LocationDetailTwoEvent, GalsaNexViewModel.GalsaNexEvent.LocationDetailThreeEvent).indexOf(tabType)) {
                            0 -> {
                                if (StringUtils.isNotEmpty(jobOffer.prefName1)) {
                                    builder.append(jobOffer.prefName1)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.cityName1)) {
                                    builder.append(jobOffer.cityName1)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.streetAddress1)) {
                                    builder.append(jobOffer.streetAddress1)
                                }
                            }
                            1 -> {
                                if (StringUtils.isNotEmpty(jobOffer.prefName2)) {
                                    builder.append(jobOffer.prefName2)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.cityName2)) {
                                    builder.append(jobOffer.cityName2)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.streetAddress2)) {
                                    builder.append(jobOffer.streetAddress2)
                                }
                            }
                            2 -> {
                                if (StringUtils.isNotEmpty(jobOffer.prefName3)) {
                                    builder.append(jobOffer.prefName3)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.cityName3)) {
                                    builder.append(jobOffer.cityName3)
                                }
                                if (StringUtils.isNotEmpty(jobOffer.streetAddress3)) {
                                    builder.append(jobOffer.streetAddress3)
                                }
                            }
                        }
                        location = builder.toString()
                    }
                }
            }
            // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, so the arguments are re-read and re-registered on an
            // invalidate, a new summary, an arguments change or an offer change.
            if (dirtyFlags and 0x1dL != 0L) {
                val summaryArguments = summary?.arguments
                // Slot 2 must stay paired with bit 0x4 in onFieldChange.
                updateLiveDataRegistration(2, summaryArguments)
                if (summaryArguments != null) {
                    arguments = summaryArguments.value
                }
            }
        }
        // The footer is only touched when both jobOffer and arguments are present. Otherwise it
        // keeps its previous state.
        if (dirtyFlags and 0x1dL != 0L) {
            // The apply and bookmark views are looked up by id under topLayout on every such pass
            // rather than held as fields.
            val footerView: View = topLayout
            if (jobOffer != null && arguments != null) {
                // Both lookups search under topLayout, so the footer must be laid out inside it.
                val buttonApply = footerView.findViewById<View>(R.id.button_apply)
                val bookmarkFooter = footerView.findViewById<ViewGroup>(R.id.bookmark_footer)
                // applyButton resolves to buttonApply itself, because findViewById matches a
                // view's own id before searching its children.
                val resources = buttonApply!!.getResources()
                val applyButton = buttonApply.findViewById<View>(R.id.button_apply)
                val applyImage = buttonApply.findViewById<View>(R.id.button_apply_image)
                val applyText = buttonApply.findViewById<TextView>(R.id.button_apply_text)
                buttonApply.setTag(jobOffer.jobofferManagementNo)
                // The button starts non-clickable, and only the apply branch makes it clickable
                // again.
                buttonApply.setClickable(false)
                // Branch order matters. An inactive offer reached from list tag 4 shows the
                // applied label before appliedFlag is checked.
                if (ArgumentUtil.matchesTag(4, arguments.getString("ARG_KEY_TRANSITION_FROM_LIST_TAG")) && !jobOffer.isActive) {
                    applyButton.setEnabled(false)
                    applyImage.setEnabled(false)
                    applyText.setEnabled(false)
                    applyText.setText(resources.getString(R.string.button_joboffer_applied))
                } else if (StringUtils.isEqual("1", jobOffer.appliedFlag)) {
                    applyButton.setEnabled(false)
                    applyImage.setEnabled(false)
                    applyText.setEnabled(false)
                    applyText.setText(resources.getString(R.string.button_joboffer_applied))
                } else if (!StringUtils.isEqual("1", jobOffer.closedFlag) && !StringUtils.isEqual("99999", jobOffer.folderTypeCode)) {
                    applyButton.setEnabled(true)
                    applyImage.setEnabled(true)
                    applyText.setEnabled(true)
                    applyText.setText(resources.getString(R.string.button_joboffer_apply_other))
                    buttonApply.setClickable(true)
                } else {
                    applyButton.setEnabled(false)
                    applyImage.setEnabled(false)
                    applyText.setEnabled(false)
                    applyText.setText(resources.getString(R.string.button_joboffer_closed))
                }
                // The !! throws if no bookmark_footer view exists under topLayout, and the apply
                // button above is asserted the same way.
                bookmarkFooter!!
                // bookmarkStatus and jobOffer.folderTypeCode are the same value, and the branches
                // below read it under both names.
                val bookmarkStatus = jobOffer.folderTypeCode
                val context = bookmarkFooter.getContext()
                val bookmarkImage = bookmarkFooter.findViewById<ImageView>(R.id.icon_bookmark_image)
                bookmarkFooter.setTag(jobOffer.jobofferManagementNo)
                // Alpha and visibility are reset first because an earlier pass may have left 0.4
                // or GONE. Each branch below then sets its own state.
                bookmarkImage?.setAlpha(1.0f)
                bookmarkFooter.setVisibility(View.VISIBLE)
                val isActive = jobOffer.isActive
                // The off star is the default, and it is replaced only for a bookmarked offer in
                // the clickable branch.
                var starIcon = R.drawable.ic_favo_star_off
                // An inactive offer with an empty bookmark status still gets a usable off star.
                // This is checked before the tag-4 rule that hides the footer.
                if (!isActive && StringUtils.isEmpty(bookmarkStatus)) {
                    if (bookmarkImage != null) {
                        // getDrawable may return null, and in that case the image keeps its
                        // previous drawable.
                        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_favo_star_off)
                        if (drawable != null) {
                            bookmarkImage.setImageDrawable(drawable)
                        }
                    }
                    // Clickable and enabled but not selected, so the footer reads as not
                    // bookmarked.
                    bookmarkFooter.setClickable(true)
                    bookmarkFooter.setEnabled(true)
                    bookmarkFooter.setSelected(false)
                } else if (ArgumentUtil.matchesTag(4, arguments.getString("ARG_KEY_TRANSITION_FROM_LIST_TAG")) && !jobOffer.isActive) {
                    bookmarkFooter.setVisibility(View.GONE)
                } else if (!StringUtils.isEqual("1", jobOffer.appliedFlag) && !StringUtils.isEqual(bookmarkStatus, "2")) {
                    // isBookmarked is true only for folderTypeCode "1".
                    val isBookmarked = StringUtils.isEqual("1", jobOffer.folderTypeCode)
                    // Offers that are closed or whose bookmarkStatus is "99999" keep a greyed,
                    // non-clickable star that still reflects the bookmark.
                    if (!StringUtils.isEqual("1", jobOffer.closedFlag) && !StringUtils.isEqual("99999", jobOffer.folderTypeCode)) {
                        if (isBookmarked) {
                            starIcon = R.drawable.ic_favo_star_on
                        }
                        if (bookmarkImage != null) {
                            val drawable = ContextCompat.getDrawable(context, starIcon)
                            if (drawable != null) {
                                bookmarkImage.setImageDrawable(drawable)
                            }
                        }
                        bookmarkFooter.setClickable(true)
                        bookmarkFooter.setEnabled(true)
                        // Selected mirrors the bookmark, so the footer's state matches the star
                        // shown.
                        bookmarkFooter.setSelected(isBookmarked)
                    } else {
                        // The disabled icon still shows whether the offer is bookmarked. The 0.4
                        // alpha set below is undone by the reset at the top on a later pass.
                        val disabledIcon = if (isBookmarked) R.drawable.ic_favo_star_on_disable else R.drawable.ic_favo_star_disable
                        if (bookmarkImage != null) {
                            val drawable = ContextCompat.getDrawable(context, disabledIcon)
                            if (drawable != null) {
                                bookmarkImage.setImageDrawable(drawable)
                            }
                            bookmarkImage.setAlpha(0.4f)
                        }
                        // Disabled and not selected, so the footer accepts no clicks in this
                        // state.
                        bookmarkFooter.setClickable(false)
                        bookmarkFooter.setEnabled(false)
                        bookmarkFooter.setSelected(false)
                    }
                } else {
                    // Hides the footer for applied offers and for a status of "2".
                    bookmarkFooter.setVisibility(View.GONE)
                }
            }
        }
        // When summary or jobOffer is null, these texts receive null or empty values, which clears
        // what a previous pass showed.
        if (dirtyFlags and 0x19L != 0L) {
            BindingAdapters.setText(corpNameText, translateCorpNameKnj)
            BindingAdapters.setText(annualDayCountText, annualDayCount)
            BindingAdapters.setText(jobHeadingText, jobHeading)
            // The icon, text and label share one visibility, so the income row hides as a unit.
            incomeIcon.setVisibility(incomeVisibility)
            BindingAdapters.setText(incomeText, income)
            incomeText.setVisibility(incomeVisibility)
            incomeLabel.setVisibility(incomeVisibility)
        }
        if (dirtyFlags and 0x1bL != 0L) {
            // Written on a locationNumber change as well, while the header texts above are not.
            BindingAdapters.setText(locationText, location)
        }
    }

    /**
     * Slots 9 to 27 for views reached by id, including the apply and bookmark children that
     * executeBindings looks up again with findViewById.
     */
    companion object {
        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            put(R.id.app_bar_header, 9)
            put(R.id.toolbar, 10)
            put(R.id.map_content, 11)
            put(R.id.google_logo, 12)
            put(R.id.error_layout, 13)
            put(R.id.map_error_icon, 14)
            put(R.id.map_error_title, 15)
            put(R.id.map_error_message, 16)
            put(R.id.summary_info_base, 17)
            put(R.id.summary_info, 18)
            put(R.id.day_off_icon, 19)
            put(R.id.day_off_title, 20)
            put(R.id.location_icon, 21)
            put(R.id.location_title, 22)
            put(R.id.bookmark_footer, 23)
            put(R.id.icon_bookmark_image, 24)
            put(R.id.button_apply, 25)
            put(R.id.button_apply_image, 26)
            put(R.id.button_apply_text, 27)
        }
    }
}
