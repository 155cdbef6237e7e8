/*
 * Binds a job offer detail model and a view model onto a card layout showing income, salary range,
 * annual days off, work location count, department, and a row of labels and tags. Setting either
 * model stores it, marks a dirty bit and requests a rebind. executeBindings then takes and clears
 * the dirty bits under a lock and derives the display values in one pass. Text views and the
 * custom main block are written when any bit is set, while salary unit and delimiter visibility
 * are written only after a detail change or a full invalidation.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import tags.BindingTags
import app.net.StringUtils
import app.text3.TextBuffer
import app.text3.ViewTextUtils
import app.viewmodel2.GalsaNexViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexMainCustomBindingAdapter
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * The private constructor receives the array filled by mapBindings and hands the base class fixed
 * slots from it. Each index here must match the slot that the layout and viewIndexById give that
 * view, or the casts fail or the wrong view is bound.
 */
class GalsaNexMainBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : DetailPanelBinding(
    bindingComponent,
    root,
    bindings[12] as TextView,
    bindings[14] as LinearLayout,
    bindings[28] as ImageView,
    bindings[9] as TextView,
    bindings[6] as TextView,
    bindings[30] as ImageView,
    bindings[11] as ImageView,
    bindings[10] as TextView,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[1] as ImageView,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[26] as View,
)
{
    // 1: view model changed, 2: detail changed, 4: everything invalidated
    var dirtyFlags: Long = -1L
    /**
     * Root of the layout, taken from binding slot 0; executeBindings builds the main view holder
     * from it on each rebind.
     */
    val galsaNexMainLayout: LinearLayout
    /**
     * Container of the free text block, taken from slot 13; it is hidden or filled from the
     * detail's text block content.
     */
    val textBlockLayout: LinearLayout
    // The views the base class holds, under the names this layout gives them (binding index order)
    private val departmentIcon: ImageView get() = badgeIcon
    private val departmentText: TextView get() = statusText
    private val salaryMinText: TextView get() = footerText
    private val salaryMinUnit: TextView get() = categoryText
    private val salaryDelimiter: TextView get() = tagText
    private val salaryMaxText: TextView get() = bodyText
    private val salaryMaxUnit: TextView get() = priceText
    private val annualDayOffText: TextView get() = locationText
    private val workLocationCountText: TextView get() = subtitleText
    private val incomeTitle: TextView get() = ratingText
    private val incomeIcon: ImageView get() = rightIcon
    private val incomeText: TextView get() = titleText

    /**
     * Public entry point: maps the 43 binding slots of the inflated root, using viewIndexById for
     * the views that carry an id, and passes the resulting array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 43, null, viewIndexById),
    )

    /**
     * Clears the tag of each bound view once mapBindings has located it, then registers the
     * binding on the root and schedules the first bind.
     */
    init {
        workLocationCountText.tag = null
        annualDayOffText.tag = null
        salaryDelimiter.tag = null
        departmentIcon.tag = null
        departmentText.tag = null
        salaryMaxText.tag = null
        salaryMaxUnit.tag = null
        galsaNexMainLayout = bindings[0] as LinearLayout
        galsaNexMainLayout.tag = null
        textBlockLayout = bindings[13] as LinearLayout
        textBlockLayout.tag = null
        salaryMinText.tag = null
        salaryMinUnit.tag = null
        incomeIcon.tag = null
        incomeText.tag = null
        incomeTitle.tag = null
        // Storing the binding under this key on the root lets code that holds only the view find
        // the binding again.
        root.setTag(BindingTags.dataBinding, this)
        // Sets the full-invalidation bit so the first executeBindings writes every view, even
        // before any model is set.
        invalidateAll()
    }

    /**
     * Replaces all pending bits with the full-invalidation bit 4 rather than OR-ing it in; every
     * view is rewritten on the next pass, because the masks 7 and 6 both include bit 4.
     */
    override fun invalidateAll()
    {
        // The lock on this binding guards dirtyFlags, because setters and executeBindings may run
        // on different threads.
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any dirty bit is still set; the check is made under the same
     * lock as the writers.
     */
    override fun hasPendingBindings(): Boolean
    {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * No observable fields are registered, so changes made inside either model never trigger a
     * rebind by themselves; a setter must be called again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean
    {
        return false
    }

    /**
     * Marks bit 1 only, so a view model change alone reruns the text bindings but leaves the
     * salary unit and delimiter visibility untouched.
     */
    override fun setOfferModel(offerModel: GalsaNexViewModel?)
    {
        this.offerModel = offerModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    /**
     * Marks bit 2, which falls under both the mask 7 and the mask 6, so a detail change rewrites
     * the text views and also the salary unit and delimiter visibility.
     */
    override fun setDetailModel(detailModel: GalsaNex?)
    {
        this.detailModel = detailModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * Derives every value into locals first and writes views only at the end, gated by which dirty
     * bits were taken, so one pass covers any mix of model changes.
     */
    override fun executeBindings()
    {
        // Takes and clears the bits atomically; a setter called during this pass sets new bits and
        // causes another pass instead of being lost.
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel: GalsaNexViewModel? = offerModel
        val item: GalsaNex? = detailModel
        // Mask 7 is nonzero when any of the three dirty bits is set.
        val modelFlags = flags and 7L
        var incomeString: String? = null
        var incomeVisibility = 0
        var workLocationVisibility = 0
        var hasSalaryMin = false
        var hasSalaryMax = false
        var workLocationCount: String? = null
        var annualDayOff: String? = null
        var formattedSalaryMax: String? = null
        var salaryMinUnitVisibility = 0
        var departmentString: String? = null
        var departmentIconVisibility = 0
        var formattedSalaryMin: String? = null
        var salaryMaxUnitVisibility = 0
        // When the view model is null, most values keep their defaults of null or 0, and the views
        // are written with those defaults.
        if (modelFlags != 0L) {
            if (viewModel != null) {
                if (item == null) {
                    incomeString = ""
                } else {
                    // Resource strings come from the view model, so income, annual days off and
                    // location count are built only when a view model is present.
                    val unitText = viewModel.resources.getString(R.string.unit_yen_ten_thousand)
                    val delimiterText = viewModel.resources.getString(R.string.delimeter_wave)
                    // A salary closed flag of "1" replaces the range with a fixed closed label;
                    // any other value, including null, builds the range from the two numbers.
                    if (StringUtils.equals("1", item.salaryClosedFlag)) {
                        incomeString = viewModel.resources.getString(R.string.label_joboffer_income_close)
                    } else {
                        // Each end of the range is included only if it parses as an Int. With min
                        // "300" and max "1200", the result is 300 plus unit plus delimiter plus
                        // 1,200 plus unit, with grouping taken from the default locale.
                        val builder = StringBuilder()
                        val salaryMin = item.salaryLowMin
                        if (salaryMin != null) {
                            val number = salaryMin.toIntOrNull()
                            if (number != null) {
                                builder.append(String.format("%,d", number))
                                builder.append(unitText)
                                builder.append(delimiterText)
                            }
                        }
                        val salaryMax = item.salaryHighMax
                        if (salaryMax != null) {
                            val number = salaryMax.toIntOrNull()
                            if (number != null) {
                                // With no usable minimum, the delimiter is placed before the
                                // maximum. A max of "500" alone gives delimiter plus 500 plus
                                // unit; if neither end parses, the string is empty and the income
                                // views are hidden.
                                if (builder.length == 0) {
                                    builder.append(delimiterText)
                                }
                                builder.append(String.format("%,d", number))
                                builder.append(unitText)
                            }
                        }
                        incomeString = builder.toString()
                    }
                }
                // The annual days off text is the prefix resource, then the raw count from the
                // detail, then the day resource, joined with no separators.
                if (item == null) {
                    annualDayOff = ""
                } else {
                    val prefixText = viewModel.resources.getString(R.string.label_joboffer_detail_annual_day_count)
                    val dayText = viewModel.resources.getString(R.string.day)
                    annualDayOff = prefixText + item.dayoffAnnualDayCount + dayText
                }
                // Starts empty so the location count view is hidden unless at least one office
                // qualifies.
                workLocationCount = ""
                if (item != null) {
                    // The count format resource is filled with the number of qualifying offices,
                    // 0, 1 or 2.
                    val countFormat = viewModel.resources.getString(R.string.label_job_offer_detail_work_location_string)
                    // The first location counts unless its name, address, access and notes are all empty
                    var locationCount: Int
                    // Office 1 qualifies when it has a name or a joined address. Failing those, it
                    // qualifies through any of its three access routes formatted by formatAccess,
                    // and failing those, through its smoking type or memo.
                    if (!StringUtils.isNotEmpty(item.officeName1)
                        && !StringUtils.isNotEmpty(
                            GalsaNexViewModel.joinAddress(
                                item.prefName1,
                                item.cityName1,
                                item.streetAddress1,
                                item.station1,
                            )
                        )
                    ) {
                        val context = viewModel.context
                        val accessBuffer = TextBuffer()
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName1OfOffice1,
                                item.railwayLineName1OfOffice1,
                                item.stationName1OfOffice1,
                                item.walkingTime1OfOffice1,
                                context,
                            )
                        )
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName2OfOffice1,
                                item.railwayLineName2OfOffice1,
                                item.stationName2OfOffice1,
                                item.walkingTime2OfOffice1,
                                context,
                            )
                        )
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName3OfOffice1,
                                item.railwayLineName3OfOffice1,
                                item.stationName3OfOffice1,
                                item.walkingTime3OfOffice1,
                                context,
                            )
                        )
                        // The access text is checked only after all three routes are appended, so
                        // any one non-empty route qualifies the office.
                        if (!StringUtils.isNotEmpty(accessBuffer.toString())) {
                            val noteBuffer = TextBuffer()
                            noteBuffer.appendAll(item.smokingTypeNameOfOffice1, "\n", item.smokingMemo1)
                            if (!StringUtils.isNotEmpty(noteBuffer.toString())) {
                                // Only this path leaves the count at 0: office 1 has no name,
                                // address, access or smoking notes.
                                locationCount = 0
                            } else {
                                locationCount = 1
                            }
                        } else {
                            locationCount = 1
                        }
                    } else {
                        locationCount = 1
                    }
                    // Office 2 is tested by the same rules as office 1 but adds to the count
                    // instead of setting it. For example, office 1 with a name and office 2
                    // entirely empty gives 1.
                    if (!StringUtils.isNotEmpty(item.officeName2)
                        && !StringUtils.isNotEmpty(
                            GalsaNexViewModel.joinAddress(
                                item.prefName2,
                                item.cityName2,
                                item.streetAddress2,
                                item.station2,
                            )
                        )
                    ) {
                        val context = viewModel.context
                        val accessBuffer = TextBuffer()
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName1OfOffice2,
                                item.railwayLineName1OfOffice2,
                                item.stationName1OfOffice2,
                                item.walkingTime1OfOffice2,
                                context,
                            )
                        )
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName2OfOffice2,
                                item.railwayLineName2OfOffice2,
                                item.stationName2OfOffice2,
                                item.walkingTime2OfOffice2,
                                context,
                            )
                        )
                        accessBuffer.append(
                            GalsaNexViewModel.formatAccess(
                                item.railwayCompanyName3OfOffice2,
                                item.railwayLineName3OfOffice2,
                                item.stationName3OfOffice2,
                                item.walkingTime3OfOffice2,
                                context,
                            )
                        )
                        if (!StringUtils.isNotEmpty(accessBuffer.toString())) {
                            val noteBuffer = TextBuffer()
                            noteBuffer.appendAll(item.smokingTypeNameOfOffice2, "\n", item.smokingMemo2)
                            if (StringUtils.isNotEmpty(noteBuffer.toString())) {
                                locationCount++
                            }
                        } else {
                            locationCount++
                        }
                    } else {
                        locationCount++
                    }
                    // A count of 0 leaves the text empty, which later hides the view through its
                    // zero length.
                    if (locationCount > 0) {
                        workLocationCount = String.format(countFormat, locationCount)
                    }
                }
                // The department text joins the department, position and job title names with no
                // separator, skipping each one that is empty; all three empty gives an empty
                // string.
                if (item == null) {
                    departmentString = ""
                } else {
                    val builder = StringBuilder()
                    if (StringUtils.isNotEmpty(item.departmentName)) {
                        builder.append(item.departmentName)
                    }
                    if (StringUtils.isNotEmpty(item.positionName)) {
                        builder.append(item.positionName)
                    }
                    if (StringUtils.isNotEmpty(item.jobTitleName)) {
                        builder.append(item.jobTitleName)
                    }
                    departmentString = builder.toString()
                }
            }
            // These raw detail fields are read whether or not a view model is present, and are
            // null when there is no detail.
            val jobTitleName: String?
            val departmentName: String?
            val salaryMax: String?
            val salaryMin: String?
            val positionName: String?
            if (item != null) {
                jobTitleName = item.jobTitleName
                departmentName = item.departmentName
                salaryMax = item.salaryHighMax
                salaryMin = item.salaryLowMin
                positionName = item.positionName
            } else {
                jobTitleName = null
                departmentName = null
                salaryMax = null
                salaryMin = null
                positionName = null
            }
            val incomeLength = incomeString?.length ?: 0
            val workLocationCountLength = workLocationCount?.length ?: 0
            // The formatted salary ends and the department icon visibility are computed only with
            // a view model; without one they stay null and 0.
            if (viewModel != null) {
                formattedSalaryMax = GalsaNexViewModel.formatSalary(salaryMax)
                formattedSalaryMin = GalsaNexViewModel.formatSalary(salaryMin)
                // The icon is hidden (8) when any of the three names is null, even if the other
                // two are present, and visible (0) otherwise. An empty but non-null name still
                // counts as present here.
                departmentIconVisibility =
                    if (departmentName == null || positionName == null || jobTitleName == null) 8 else 0
            }
            // Income and location count visibility come from string length alone; a null or empty
            // string gives length 0 and hides the view.
            val hasIncome = incomeLength > 0
            val hasWorkLocationCount = workLocationCountLength > 0
            if (modelFlags != 0L) {
                flags = flags or (if (hasIncome) 256L else 128L)
            }
            if ((flags and 7L) != 0L) {
                flags = flags or (if (hasWorkLocationCount) 4096L else 2048L)
            }
            // The income icon and income title share this visibility, so both disappear together
            // when there is no income text.
            incomeVisibility = if (hasIncome) 0 else 8
            workLocationVisibility = if (hasWorkLocationCount) 0 else 8
            // Mask 6 is nonzero only for a detail change or a full invalidation. The salary unit
            // visibilities are computed only then, and otherwise keep their defaults.
            val detailFlags = flags and 6L
            if (detailFlags != 0L) {
                val salaryMaxLength = salaryMax?.length ?: 0
                val salaryMinLength = salaryMin?.length ?: 0
                hasSalaryMax = salaryMaxLength > 0
                hasSalaryMin = salaryMinLength > 0
                if (detailFlags != 0L) {
                    flags = flags or (if (hasSalaryMax) 16L else 8L)
                }
                if ((flags and 6L) != 0L) {
                    flags = flags or (if (hasSalaryMin) 17408L else 8704L)
                }
                salaryMaxUnitVisibility = if (hasSalaryMax) 0 else 8
                salaryMinUnitVisibility = if (hasSalaryMin) 0 else 8
            }
        }
        // Same mask as the final write of the salary unit and delimiter visibility, so these
        // values are computed exactly when they will be applied.
        val salaryFlags = flags and 6L
        val salaryDelimiterVisibility: Int
        if (salaryFlags != 0L) {
            // The delimiter is shown when either end of the salary range is present
            if (hasSalaryMin) {
                hasSalaryMax = true
            }
            if (salaryFlags != 0L) {
                flags = flags or (if (hasSalaryMax) 64L else 32L)
            }
            // The delimiter is hidden only when both ends are missing. Min "300" with max null
            // still shows it, because a present minimum forces hasSalaryMax to true just above.
            salaryDelimiterVisibility = if (!hasSalaryMax) 8 else 0
        } else {
            salaryDelimiterVisibility = 0
        }
        // Any dirty bit rewrites all text-bearing views. The main block and the text block are
        // written only when both the detail and the view model are present.
        if ((flags and 7L) != 0L) {
            BindingAdapters.setTextValue(workLocationCountText, workLocationCount)
            workLocationCountText.visibility = workLocationVisibility
            BindingAdapters.setTextValue(annualDayOffText, annualDayOff)
            departmentIcon.visibility = departmentIconVisibility
            BindingAdapters.setTextValue(departmentText, departmentString)
            BindingAdapters.setTextValue(salaryMaxText, formattedSalaryMax)
            val mainLayout = galsaNexMainLayout
            val mainViewModel = viewModel
            // Without both models, the labels and tags below keep whatever state an earlier bind
            // left them in.
            if (item != null && mainViewModel != null) {
                // A new holder is built from the root layout on every pass; each view it exposes
                // is dereferenced with !!, so the layout must contain all of them.
                val holder = GalsaNexMainCustomBindingAdapter.GalsaNexMainViewHolder(mainLayout)
                holder.corpNameText!!.text = item.translateCorpNameKnj
                val newLabelText = holder.newLabelText!!
                val newFlag = item.newFlag
                // The new label uses 4 rather than 8 when the flag is not "1", so it is invisible
                // but still takes up its space.
                newLabelText.visibility = if (newFlag != null && newFlag == "1") 0 else 4
                holder.jobHeadingText!!.text = item.jobHeading
                holder.interviewCommitLabel!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.interviewCommitFlag)
                // A null or blank timestamp hides both the interview commit suffix and its text;
                // otherwise both are shown with the text reformatted when possible.
                var interviewCommitDate = item.interviewCommitGuaranteeTstamp
                if (interviewCommitDate == null || interviewCommitDate.isBlank()) {
                    holder.interviewCommitLabelSuffix!!.visibility = 8
                    holder.interviewCommitLabelText!!.visibility = 8
                } else {
                    holder.interviewCommitLabelSuffix!!.visibility = 0
                    holder.interviewCommitLabelText!!.visibility = 0
                    try {
                        // The source pattern is month/day, an English AM/PM marker, a 12-hour hour
                        // and a fixed trailing character. For example, "03/15 PM 02" followed by
                        // that character parses and is shown as "03/15 14:00".
                        val sourceFormat: DateFormat = SimpleDateFormat("MM/dd a hh\u6642", Locale.ENGLISH)
                        val targetFormat: DateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.JAPAN)
                        // parse reads from the start of the string; if the start does not match
                        // the pattern, ParseException leaves the original text in place.
                        val date: Date? = sourceFormat.parse(interviewCommitDate)
                        if (date != null) {
                            interviewCommitDate = targetFormat.format(date)
                        }
                    } catch (e: ParseException) {
                        // Text that cannot be parsed is shown as it is
                    }
                    // Shows either the reformatted date or the untouched input.
                    holder.interviewCommitLabelText!!.text = interviewCommitDate
                }
                holder.corpScoutLabel!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.corpScoutFlag)
                holder.offeredLabel!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.offeredFlag)
                holder.ichioshiLabel!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.ichiosiFlag)
                holder.teMatchLabel!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.teMatchFlag)
                // The recommended label is shown only when the hosting activity is one of the two
                // job offer activities, the title is not null, and ViewTextUtils accepts it for
                // this context.
                val recommendedMarkTitle = item.recommendedLabelName
                val recommendedLabel = holder.recommendedLabel!!
                val activity = mainViewModel.activity
                val recommendedVisibility: Int
                if ((activity is GalsaNexActivity || activity is GalsaNexListActivity)
                    && recommendedMarkTitle != null
                ) {
                    if (ViewTextUtils.isValidRecommendLabel(mainLayout.context, recommendedMarkTitle)) {
                        recommendedVisibility = 0
                    } else {
                        recommendedVisibility = 8
                    }
                } else {
                    recommendedVisibility = 8
                }
                recommendedLabel.visibility = recommendedVisibility
                // The label text is the trimmed title, and a null or blank title becomes an empty
                // string. The text is set even when the label is hidden.
                holder.recommendedLabel!!.text = recommendedMarkTitle?.let {
                    if (!it.isBlank()) it.trim().toString() else ""
                } ?: ""
                holder.expNoneSpecifTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.expNoneSpecifFlag)
                holder.industryNoneSpecifTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.industryNoneSpecifFlag)
                holder.flextimeTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.flextimeFlag)
                val dayoffAnnualDayTag = holder.dayoffAnnualDayTag!!
                val annualHolidays = item.dayoffAnnualDayCount
                // The annual days off tag is shown only for a count that parses to at least 120.
                // For example, "125" shows it, while "119", null or non-numeric text hides it.
                val holidayCount = annualHolidays?.toIntOrNull()
                dayoffAnnualDayTag.visibility = if (holidayCount != null && holidayCount >= 120) 0 else 8
                holder.dayoffSaturdayTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.dayoffSaturdayFlag)
                holder.dayoffSundayTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.dayoffSundayFlag)
                holder.overtimePayTag!!.visibility =
                    GalsaNexMainCustomBindingAdapter.toVisibility(item.overtimePayFlag)
                // Shown only when the employment style equals this fixed string exactly.
                holder.employmentStyleTag!!.visibility =
                    if (item.employmentStyle == "\u6b63\u793e\u54e1") 0 else 8
                // The check is against "0" here, while the income text checks "1". A null or any
                // other value shows salaryText and hides the accent salary content.
                if (item.salaryClosedFlag == "0") {
                    holder.salaryText!!.visibility = 8
                    holder.accentSalaryContent!!.visibility = 0
                } else {
                    holder.salaryText!!.visibility = 0
                    holder.accentSalaryContent!!.visibility = 8
                }
                // Sets the view model's flag after the main block is filled, then lets the view
                // model react through updateBindingState.
                mainViewModel.mainLayoutBound = true
                mainViewModel.updateBindingState()
            }
            val textBlockView: View = textBlockLayout
            // The text block, like the main block, is touched only when both models are present,
            // and both of its branches mark textBlockBound.
            if (item != null && mainViewModel != null) {
                // Empty content hides the whole block. Otherwise the content is written into its
                // text_block_content child before the block is shown.
                if (StringUtils.isEmpty(item.textBlockContent)) {
                    textBlockView.visibility = 8
                    mainViewModel.textBlockBound = true
                    mainViewModel.updateBindingState()
                } else {
                    textBlockView.findViewById<TextView>(R.id.text_block_content).text = item.textBlockContent
                    textBlockView.visibility = 0
                    mainViewModel.textBlockBound = true
                    mainViewModel.updateBindingState()
                }
            }
            // These writes run even without a view model; in that case the minimum salary text and
            // the income text are null, and the income icon and title are visible (0).
            BindingAdapters.setTextValue(salaryMinText, formattedSalaryMin)
            incomeIcon.visibility = incomeVisibility
            BindingAdapters.setTextValue(incomeText, incomeString)
            incomeTitle.visibility = incomeVisibility
        }
        // Only a detail change or a full invalidation reaches here, matching the pass that
        // computed these three visibilities.
        if ((6L and flags) != 0L) {
            salaryDelimiter.visibility = salaryDelimiterVisibility
            salaryMaxUnit.visibility = salaryMaxUnitVisibility
            salaryMinUnit.visibility = salaryMinUnitVisibility
        }
    }

    /**
     * Holds the id-to-slot table that mapBindings uses on every construction.
     */
    companion object
    {
        // Views that have an id but no binding expression, mapped to their binding index
        @JvmField
        val viewIndexById: SparseIntArray = SparseIntArray()

        // Slots 14 to 42 are filled from these ids. Slots 14, 26, 28 and 30 are also cast to view
        // types in the private constructor, so each id must name a view of that type in the
        // layout.
        init {
            viewIndexById.put(R.id.corp_name_title_new, 14)
            viewIndexById.put(R.id.corp_name_title, 15)
            viewIndexById.put(R.id.jobHeading, 16)
            viewIndexById.put(R.id.main_label_interviewCommit, 17)
            viewIndexById.put(R.id.main_label_interviewCommit_text, 18)
            viewIndexById.put(R.id.main_label_interviewCommit_suffix, 19)
            viewIndexById.put(R.id.main_label_corpScout, 20)
            viewIndexById.put(R.id.main_label_offered, 21)
            viewIndexById.put(R.id.main_label_ichioshi, 22)
            viewIndexById.put(R.id.main_label_teMatch, 23)
            viewIndexById.put(R.id.main_label_recommended, 24)
            viewIndexById.put(R.id.summary_add_info, 25)
            viewIndexById.put(R.id.summary_border, 26)
            viewIndexById.put(R.id.accent_salary_content, 27)
            viewIndexById.put(R.id.day_off_icon, 28)
            viewIndexById.put(R.id.day_off_title, 29)
            viewIndexById.put(R.id.location_icon, 30)
            viewIndexById.put(R.id.location_title, 31)
            viewIndexById.put(R.id.main_tag_expNoneSpecif, 32)
            viewIndexById.put(R.id.main_tag_industryNoneSpecif, 33)
            viewIndexById.put(R.id.main_tag_flextime, 34)
            viewIndexById.put(R.id.main_tag_dayoffAnnualDay, 35)
            viewIndexById.put(R.id.main_tag_dayoffSaturday, 36)
            viewIndexById.put(R.id.main_tag_dayoffSunday, 37)
            viewIndexById.put(R.id.main_tag_overtimePay, 38)
            viewIndexById.put(R.id.main_tag_employmentStyle, 39)
            viewIndexById.put(R.id.pr_title, 40)
            viewIndexById.put(R.id.text_block_content, 41)
            viewIndexById.put(R.id.text_block_content_notice, 42)
        }
    }
}
