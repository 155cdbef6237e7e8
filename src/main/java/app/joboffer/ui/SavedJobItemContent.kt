/*
 * Lays out one saved job entry as a fixed sequence of sections, with a divider after the
 * expandable detail part. The caller owns the checked state and only its value is read here. The
 * expanded flag is local state that links the expand button to the detail section.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import component.DividerLine
import jp.co.solnevan.agent.pdt.android.R
import state.JobItem

@Composable
fun SavedJobItemContent(
    item: JobItem.SavedJobItem,
    onClick: (JobItem.SavedJobItem) -> Unit,
    checked: MutableState<Boolean>,
) {
    // remember keeps the flag across recompositions, and it starts collapsed. The button's
    // callback writes it, and ExpandableDetailSection reads it, so a toggle recomposes that
    // section.
    val expanded = remember { mutableStateOf(false) }
    CheckedHeader(checked.value)
    JobTitleSection(item)
    CompanyNameSection(item)
    TagListSection(item)
    ExpandButtonSection(item) { isExpanded -> expanded.value = isExpanded }
    ExpandableDetailSection(expanded.value, item, onClick)
    DividerLine(
        Modifier.tagged(ComponentTag.HORIZONTAL_DIVIDER),
        colorResource(id = R.color.divider_grey),
    )
    JobDescriptionSection(item)
    RequirementSection(item)
    SalarySection(item)
    WorkLocationSection(item)
    WorkingHoursSection(item)
    HolidaySection(item)
    BenefitSection(item)
    CompanyInfoSection(item)
    FooterSection(item)
}
