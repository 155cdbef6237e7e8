/*
 * Building blocks for a kept-job card: each composable draws one part of a JobItem.SavedJobItem
 * with fixed padding, colour resources and text sizes, and draws nothing or an empty text when its
 * field is missing. Open and closed state is split: ExpandButtonSection keeps its own flag and
 * reports each change through onExpandChanged, while ExpandableDetailSection only reads the
 * expanded value its caller passes in. The caller must feed the reported value back for the two to
 * stay in step. The labelled detail sections all go through LabeledSection.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.solnevan.agent.pdt.android.R
import state.JobItem

/** キープした求人のカード (SavedJobItemContent) の部品の目印 (テストタグ). */
enum class ComponentTag { HORIZONTAL_DIVIDER }

/** 部品に目印 (テストタグ) を付ける. */
fun Modifier.tagged(tag: ComponentTag): Modifier = testTag(tag.name)

/** 選択の印 (選択モードで選んだカードはオン). */
@Composable
fun CheckedHeader(checked: Boolean) {
    // Decorative image: contentDescription is null, so accessibility services skip it.
    Image(
        painter = painterResource(if (checked) R.drawable.bt_checkbox_on else R.drawable.bt_checkbox_off),
        contentDescription = null,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp).size(24.dp),
    )
}

@Composable
fun JobTitleSection(item: JobItem.SavedJobItem) {
    // A null jobTitle shows as empty text, keeping the row's padding.
    Text(
        text = item.jobTitle.orEmpty(),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = colorResource(R.color.font_color_regular_main),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun CompanyNameSection(item: JobItem.SavedJobItem) {
    Text(
        text = item.companyName.orEmpty(),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = colorResource(R.color.font_color_regular_sub),
        fontSize = 12.sp,
    )
}

@Composable
fun TagListSection(item: JobItem.SavedJobItem) {
    // An empty tag list emits nothing at all, not a blank line with padding.
    if (item.tags.isEmpty()) return
    Text(
        text = item.tags.joinToString("  "),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = colorResource(R.color.font_blue_company),
        fontSize = 11.sp,
    )
}

/** 詳細を開く・閉じるボタン. 押すたびに開閉を切り替え, 新しい状態を onExpandChanged に知らせる. */
@Composable
fun ExpandButtonSection(item: JobItem.SavedJobItem, onExpandChanged: (Boolean) -> Unit) {
    // Keyed on jobofferManagementNo, so when this slot shows another job the flag starts again at
    // false (closed); the same job keeps its state across recompositions.
    var expanded by remember(item.jobofferManagementNo) { mutableStateOf(false) }
    Text(
        text = if (expanded) "詳細を閉じる" else "詳細を見る",
        modifier = Modifier
            .clickable {
                expanded = !expanded
                onExpandChanged(expanded)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(R.color.font_blue_company),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** 開いているときだけ, 求人票を開くボタンを出す. */
@Composable
fun ExpandableDetailSection(expanded: Boolean, item: JobItem.SavedJobItem, onClick: (JobItem.SavedJobItem) -> Unit) {
    // Returns before emitting anything when closed, so the button takes no space.
    if (!expanded) return
    Text(
        text = "求人票を見る",
        modifier = Modifier
            .clickable { onClick(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(R.color.font_blue_company),
        fontSize = 13.sp,
    )
}

@Composable
private fun LabeledSection(label: String, value: String?) {
    // Null and "" both skip the whole block, so a label never shows without its value; after this
    // check value is treated as non-null.
    if (value.isNullOrEmpty()) return
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(text = label, color = colorResource(R.color.font_color_regular_sub), fontSize = 11.sp, fontWeight = FontWeight.Bold)
        Text(text = value, color = colorResource(R.color.font_color_regular_main), fontSize = 12.sp)
    }
}

@Composable
fun JobDescriptionSection(item: JobItem.SavedJobItem) = LabeledSection("仕事内容", item.jobDescription)

@Composable
fun RequirementSection(item: JobItem.SavedJobItem) = LabeledSection("応募条件", item.requirement)

@Composable
fun SalarySection(item: JobItem.SavedJobItem) = LabeledSection("給与", item.salary)

@Composable
fun WorkLocationSection(item: JobItem.SavedJobItem) = LabeledSection("勤務地", item.workLocation)

@Composable
fun WorkingHoursSection(item: JobItem.SavedJobItem) = LabeledSection("勤務時間", item.workingHours)

@Composable
fun HolidaySection(item: JobItem.SavedJobItem) = LabeledSection("休日・休暇", item.holiday)

@Composable
fun BenefitSection(item: JobItem.SavedJobItem) = LabeledSection("待遇・福利厚生", item.benefit)

@Composable
fun CompanyInfoSection(item: JobItem.SavedJobItem) = LabeledSection("会社概要", item.companyInfo)

@Composable
fun FooterSection(item: JobItem.SavedJobItem) {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null updateDate still emits a Text holding ""; a value X shows as "更新日 X".
        Text(text = item.updateDate?.let { "更新日 $it" }.orEmpty(), color = colorResource(R.color.font_color_regular_sub), fontSize = 10.sp)
    }
}
