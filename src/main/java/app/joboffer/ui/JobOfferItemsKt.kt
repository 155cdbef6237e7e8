/*
 * Builds the rows of a job offer list card in Jetpack Compose from a single JobofferItem.
 * ExpandableItem wraps everything in CardContainer and calls each row composable inside a
 * ConstraintLayout driven by JobDetailConstraintSet. Each row first formats its fields into one
 * string. If there is something to show, it emits a LabeledIconTitle plus a ValueText tagged with
 * its JobCardField values; if not, it emits a zero-size ItemTitle with the title tag. JobOfferTags
 * and NoSpecLabelsItem flow optional chips through RoadmapFlow. The expanded flag remembered in
 * ExpandableItem is the one piece of state that several rows read: it drives UnreadIcon and
 * QuestionLink.
 */
package app.joboffer.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.content.ContextCompat
import app.contracts.JobofferListResponse.JobofferItem
import app.layout.Label
import app.layout.RoadmapFlow
import app.text3.ViewTextUtils
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * Shows the employee count followed by the R.string.person text, so "350" is displayed as "350"
 * plus that suffix. When the count is empty, only the zero-size title placeholder is emitted; no
 * element tagged EMPLOYEE_COUNT_VALUE is placed in that case.
 */
@Composable
fun EmployeeCountItem(
    item: JobofferItem,
) {
    if (StringUtils.isNotEmpty(item.employeeCount)) {
        // 人
        val strPerson = stringResource(R.string.person)
        val employeeCountValue = item.employeeCount + strPerson
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.EMPLOYEE_COUNT_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_staff,
            title = R.string.label_joboffer_list_employee_count,
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.EMPLOYEE_COUNT_VALUE)
                .padding(top = 10.dp),
            text = employeeCountValue,
        )
    } else {
        ItemTitle(JobCardField.EMPLOYEE_COUNT_TITLE)
    }
}

// 項目が無いときの、大きさを持たない置き場所
@Composable
fun ItemTitle(
    field: JobCardField
) {
    // The tag carries the field, so an element tagged with that JobCardField exists even when the
    // row has no data, while 0.dp in both directions keeps it from taking any room in the card.
    Spacer(
        modifier = Modifier
            .testTag(field)
            .height(0.dp)
            .width(0.dp)
    )
}

/**
 * Builds a range text from the two optional bounds. With from "2" and to "3" the result is "2",
 * wave, "3", count. With only from "2" it is "2", count, wave, an open-ended range. With only to
 * "3" it is wave, "3", count. When both are empty the builder stays empty and only the placeholder
 * is shown.
 */
@Composable
fun InterviewCountItem(
    item: JobofferItem
) {
    val strBuilder = StringBuilder()
    if (StringUtils.isNotEmpty(item.interviewCountFrom) || StringUtils.isNotEmpty(item.interviewCountTo)) {
        val strWave = stringResource(R.string.wave) // ～
        val strCount = stringResource(R.string.count) // 回数
        if (StringUtils.isNotEmpty(item.interviewCountFrom)) {
            strBuilder.append(item.interviewCountFrom)
            if (StringUtils.isNotEmpty(item.interviewCountTo)) {
                strBuilder.append(strWave).append(item.interviewCountTo).append(strCount)
            } else {
                // With no upper bound, the count suffix goes before the wave, so the wave ends the
                // text to mark the range as open.
                strBuilder.append(strCount).append(strWave)
            }
        } else {
            strBuilder.append(strWave).append(item.interviewCountTo).append(strCount)
        }
    }
    // The builder is empty exactly when both bounds were empty, because every branch above appends
    // at least the bound that was present.
    if (StringUtils.isNotEmpty(strBuilder)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.INTERVIEW_COUNT_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_mensetsu,
            title = R.string.label_joboffer_list_interview_count
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.INTERVIEW_COUNT_VALUE)
                .padding(top = 10.dp),
            text = strBuilder.toString()
        )
    } else {
        ItemTitle(JobCardField.INTERVIEW_COUNT_TITLE)
    }
}

/**
 * Top-level card for one job offer. Tapping anywhere on the card collapses it and reports the item
 * through onChange. The small question link reports through onClick instead. Items whose
 * closedFlag is "1" get a translucent overlay on top of the whole card.
 */
@Composable
fun ExpandableItem(
    item: JobofferItem,
    onChange: (JobofferItem) -> Unit = {},
    onClick: (JobofferItem) -> Unit = {},
) {
    // Starts expanded only when readFlag is exactly "0". The state is remembered without a key, so
    // it keeps its value across recompositions even if a different item arrives in the same slot.
    val isExpanded = remember { mutableStateOf(StringUtils.equals("0", item.readFlag)) }
    // Collapsing hides the question link and makes UnreadIcon transparent on the next
    // recomposition. onChange is called with the same item, so the caller can record it as read.
    val onCheck: () -> Unit = {
        isExpanded.value = false
        onChange(item)
    }

    CardContainer(onCheck) {
        Box(Modifier.fillMaxWidth()) {
            // Where each row sits is decided by JobDetailConstraintSet, not by the call order
            // below. The top padding of 20.dp leaves space above the first row.
            ConstraintLayout(
                constraintSet = ConstraintSet(JobDetailConstraintSet),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 20.dp)
            ) {
                UnreadIcon(isExpanded.value)
                ProgressStatusLabel(item)
                JobHeadingText(item)
                CorpNameText(item)
                // The callback reporting whether any tag chips were drawn is ignored here.
                JobOfferTags(item) { }
                SalaryItem(item)
                BizPlaceItem(item)
                WorkingTimeItem(item)
                PaidHolidaysItem(item)
                EmployeeCountItem(item)
                InterviewCountItem(item)
                AbilityHeadlineItem(item)
                CustomerPrItem(item)
                NoSpecLabelsItem(item)
                QuestionLink(isExpanded.value, item, onClick)
            }
            // 募集終了の求人は半透明で覆う
            if (item.closedFlag == "1") {
                // This Box comes after the ConstraintLayout inside the same Box, so it is drawn on
                // top. matchParentSize stretches it over the card content without changing the
                // card's measured size.
                Box(
                    Modifier
                        .matchParentSize()
                        .background(
                            colorResource(R.color.job_offer_applied_closed_cell_background).copy(alpha = 0.38f),
                            RectangleShape
                        )
                )
            }
        }
    }
}

/**
 * Shared card frame: a 4.dp rounded card with a thin border and a 3.dp shadow. The whole card
 * surface is clickable.
 */
@Composable
fun CardContainer(onClick: () -> Unit,
                  content: @Composable () -> Unit) {
    // indication = null turns off the pressed ripple, so a tap runs onClick with no visual
    // feedback. The alpha follows LocalContentAlpha from the surrounding composition. clip = false
    // lets the shadow draw outside the card bounds.
    Card(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(LocalContentAlpha.current)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(4.dp),
                clip = false,
                ambientColor = colorResource(R.color.base_white),
                spotColor = Color.Black
            ),
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(0.1.dp, colorResource(R.color.cell_border)),
    ) {
        content()
    }
}

/**
 * Draws a 17.dp tinted icon with a bold label to its right. The width parameter is used as the
 * font size, not as a width. Converting it with toSp under LocalDensity keeps the text at that
 * many dp whatever the system font scale is.
 */
@Composable
fun LabeledIconTitle(
    modifier: Modifier = Modifier,
    icon: Int,
    title: Int,
    width: Dp = 12.dp
) {
    ConstraintLayout(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        val (mark, value) = createRefs()

        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(mark) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .height(17.dp)
                .width(17.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.home_text_theme_dark_blue))
        )
        Text(
            modifier = Modifier
                .constrainAs(value) {
                    // The label's bottom is aligned with the icon's bottom rather than centred on
                    // it, with a 6.dp gap after the icon.
                    bottom.linkTo(mark.bottom)
                    start.linkTo(mark.end, margin = 6.dp)
                },
            text = stringResource(title),
            color = colorResource(id = R.color.font_color_regular_main),
            fontSize = with(LocalDensity.current) { width.toSp() },
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Value text shown under or beside a row title. align is passed as maxLines, so the default 1
 * gives a single line and the value is cut with an ellipsis past that line. width is the font size
 * in dp, converted the same way as in LabeledIconTitle.
 */
@Composable
fun ValueText(
    modifier: Modifier = Modifier,
    text: String,
    width: Dp = 12.dp,
    align: Int = 1
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.joboffer_list_value_font),
        fontSize = with(LocalDensity.current) { width.toSp() },
        overflow = TextOverflow.Ellipsis,
        maxLines = align
    )
}

/**
 * Formats working hours as start, wave, end. Either side may be missing: start "9:00" alone gives
 * "9:00" plus the wave. Only when both are empty is the placeholder shown.
 */
@Composable
fun WorkingTimeItem(item: JobofferItem) {
    val workingTimeBuilder = StringBuilder()
    if (StringUtils.isNotEmpty(item.workingStartTime) || StringUtils.isNotEmpty(item.workingEndTime)) {
        if (StringUtils.isNotEmpty(item.workingStartTime)) {
            workingTimeBuilder.append(item.workingStartTime)
        }
        // The wave is appended whenever either time exists, so an open-ended range still shows its
        // separator.
        workingTimeBuilder.append(stringResource(R.string.wave)) // ～区切り
        if (StringUtils.isNotEmpty(item.workingEndTime)) {
            workingTimeBuilder.append(item.workingEndTime)
        }
    }
    if (StringUtils.isNotEmpty(workingTimeBuilder)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.WORKING_TIME_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_time,
            title = R.string.label_joboffer_list_working_time
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.WORKING_TIME_VALUE)
                .padding(top = 10.dp),
            text = workingTimeBuilder.toString()
        )
    } else {
        ItemTitle(JobCardField.WORKING_TIME_TITLE)
    }
}

/**
 * Joins the ability headline entries with newlines and shows at most two lines at 14.dp. When the
 * joined text is empty, both the title and the value placeholders are emitted, unlike most rows,
 * which emit only the title placeholder.
 */
@Composable
fun AbilityHeadlineItem(item: JobofferItem) {
    val abilityHeadline = AppUtils.join(item.abilityHeadline, "\n")
    if (StringUtils.isNotEmpty(abilityHeadline)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.ABILITY_HEADLINE_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_skill,
            title = R.string.label_joboffer_list_ability_headline
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.ABILITY_HEADLINE_VALUE),
            text = abilityHeadline,
            width = 14.dp,
            align = 2
        )
    } else {
        ItemTitle(JobCardField.ABILITY_HEADLINE_TITLE)
        ItemTitle(JobCardField.ABILITY_HEADLINE_VALUE)
    }
}

/**
 * Lists the business places as prefecture plus city, each followed by the comma resource. A place
 * whose prefecture and city are both empty is skipped entirely. A null list leaves the builder
 * empty, so only the placeholder is shown.
 */
@Composable
fun BizPlaceItem(item: JobofferItem) {
    val strBuilder = StringBuilder()
    item.bizPlaceList?.forEach { place ->
        val strCity = StringBuilder()
        if (StringUtils.isNotEmpty(place.prefName)) {
            strCity.append(place.prefName) // 東京都
        }
        if (StringUtils.isNotEmpty(place.cityName)) {
            strCity.append(place.cityName)
        }
        if (StringUtils.isNotEmpty(strCity)) {
            strBuilder.append(strCity.toString())
                .append(stringResource(R.string.delimeter_comma)) // 、
        }
    }
    if (StringUtils.isNotEmpty(strBuilder)) {
        // Drops the final character so the text doesn't end with the delimiter that was appended
        // after the last place.
        strBuilder.deleteCharAt(strBuilder.length - 1)
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.BIZ_PLACE_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_location_20x20,
            title = R.string.label_joboffer_list_biz_place
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.BIZ_PLACE_VALUE)
                .padding(top = 10.dp),
            text = strBuilder.toString()
        )
    } else {
        ItemTitle(JobCardField.BIZ_PLACE_TITLE)
    }
}

/**
 * A null corpName renders as an empty Text that still carries its tag. Long names are cut to two
 * lines with an ellipsis.
 */
@Composable
fun CorpNameText(item: JobofferItem) {
    Text(
        text = item.corpName ?: "",
        modifier = Modifier.testTag(JobCardField.CORP_NAME),
        color = colorResource(R.color.joboffer_list_value_font),
        fontSize = with(LocalDensity.current) { 12.dp.toSp() },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Same pattern as AbilityHeadlineItem: entries joined by newlines, two lines at 14.dp. When the
 * text is empty, both CUSTOMER_PR placeholders are emitted.
 */
@Composable
fun CustomerPrItem(item: JobofferItem) {
    val customerPr = AppUtils.join(item.customerPrComment, "\n")
    if (StringUtils.isNotEmpty(customerPr)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.CUSTOMER_PR_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_pr,
            title = R.string.label_joboffer_list_customer_pr_comment
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.CUSTOMER_PR_VALUE),
            text = customerPr,
            width = 14.dp,
            align = 2
        )
    } else {
        ItemTitle(JobCardField.CUSTOMER_PR_TITLE)
        ItemTitle(JobCardField.CUSTOMER_PR_VALUE)
    }
}

/**
 * Bold 14.dp heading limited to two lines. A null jobHeading yields an empty but still tagged
 * Text.
 */
@Composable
fun JobHeadingText(item: JobofferItem) {
    Text(
        text = item.jobHeading ?: "",
        modifier = Modifier.testTag(JobCardField.JOB_HEADING),
        color = colorResource(R.color.font_blue_company),
        fontSize = with(LocalDensity.current) { 14.dp.toSp() },
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Shows the status chips of an offer and reports through onChange whether any were drawn. A closed
 * offer shows no chips at all, even if its flags are set. onChange is called directly during
 * composition, so it runs on every recomposition of this row.
 */
@Composable
fun JobOfferTags(
    item: JobofferItem,
    onChange: (Boolean) -> Unit,
) {

    val isClosed = StringUtils.equals("1", item.closedFlag)
    // The job offer chip needs both the commit flag set to "1" and a non-empty guarantee
    // timestamp; the flag alone is not enough.
    val isJobOfferEnabled =
        if (StringUtils.equals(item.interviewCommitFlag, "1")
            && StringUtils.isNotEmpty(item.interviewCommitGuaranteeTstamp)
        ) {
            true
        } else {
            false
        }
    val isCorpScoutEnabled = StringUtils.equals(item.corpScoutFlag, "1")
    val isOfferedEnabled = StringUtils.equals(item.offeredFlag, "1")
    val isIchiosiEnabled = StringUtils.equals(item.ichiosiFlag, "1")
    val isTeMatchEnabled = StringUtils.equals(item.teMatchFlag, "1")
    val isNewEnabled = StringUtils.equals(item.newFlag, "1")

    val context = LocalContext.current
    // Unlike the other chips, this one is decided from the recommended label name through
    // ViewTextUtils, which needs a Context.
    val isGroupRecruitingEnabled = ViewTextUtils.isGroupRecruiting(context, item.recommendedLabelName)

    if (isClosed) {
        ItemTitle(JobCardField.JOB_OFFER_TAGS)
        onChange(false)
    } else if (!isJobOfferEnabled && !isCorpScoutEnabled && !isOfferedEnabled && !isIchiosiEnabled
        && !isTeMatchEnabled && !isNewEnabled && !isGroupRecruitingEnabled
    ) {
        // なし
        ItemTitle(JobCardField.JOB_OFFER_TAGS)
        onChange(false)
    } else {
        // あり
        Box(
            modifier = Modifier.testTag(JobCardField.JOB_OFFER_TAGS)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, end = 20.dp)
        ) {
            // Chips appear in the fixed order of the checks below, with 2.dp spacing, wrapping to
            // new lines as RoadmapFlow lays them out.
            RoadmapFlow(Modifier, 2.dp, 2.dp) {
                if (isJobOfferEnabled) {
                    // ジョブオファー
                    val openInterviewLabel =
                        StringUtils.equals(item.interviewOpenCode, "1")
                    // A job offer chip shows one of two texts: the open-interview label when
                    // interviewOpenCode is "1", otherwise the regular job offer label.
                    if (openInterviewLabel) {
                        JobTagChip(R.string.label_jboffer_list_interview_open)
                    } else {
                        JobTagChip(R.string.label_joboffer_list_joboffer_allow)
                    }
                }
                if (isCorpScoutEnabled) {
                    // スカウト
                    JobTagChip(R.string.label_joboffer_list_corp_scout)
                }
                if (isOfferedEnabled) {
                    JobTagChip(R.string.label_joboffer_list_offered)
                }
                if (isIchiosiEnabled) {
                    JobTagChip(R.string.label_joboffer_list_ichiosi)
                }
                if (isTeMatchEnabled) {
                    JobTagChip(R.string.label_joboffer_list_te_match)
                }
                if (isNewEnabled) {
                    // NEW
                    JobTagChip(R.string.label_joboffer_list_new)
                }
                if (isGroupRecruitingEnabled) {
                    JobTagChip(R.string.label_joboffer_list_group_recommended)
                }
            }
        }
        onChange(true)
    }
}

/**
 * Builds the paid holiday text from up to two parts: a lower part and a maximum part, each with
 * its prefix label and the day suffix. A space separates the lower part from the maximum when both
 * exist.
 */
@Composable
fun PaidHolidaysItem(item: JobofferItem) {
    // 日
    val strDay = stringResource(R.string.day)
    val strDayJoinSoon = stringResource(R.string.joboffer_h3_text_lwp_day_join_soon)
    // 最低
    val strDayMin = stringResource(R.string.joboffer_h3_text_lwp_day_min)
    // 最高
    val strDayMax = stringResource(R.string.joboffer_h3_text_lwp_day_max)
    // 半角スペース
    val strSpace = stringResource(R.string.half_space)
    val strBuilder = StringBuilder()
    // The join-soon value wins over the minimum. If lwpDayJoinSoon is set, lwpDayMin is not shown
    // even when it has a value.
    if (StringUtils.isNotEmpty(item.lwpDayJoinSoon)) {
        strBuilder.append(strDayJoinSoon)
        strBuilder.append(item.lwpDayJoinSoon).append(strDay).append(strSpace)
    } else if (StringUtils.isNotEmpty(item.lwpDayMin)) {
        strBuilder.append(strDayMin)
        strBuilder.append(item.lwpDayMin).append(strDay).append(strSpace)
    }
    if (StringUtils.isNotEmpty(item.lwpDayMax)) {
        strBuilder.append(strDayMax).append(item.lwpDayMax).append(strDay)
    }
    // 最低・最高がともに2桁以上ならフォントサイズを小さくする
    val lwpDayMin = item.lwpDayMin ?: ""
    val lwpDayMax = item.lwpDayMax ?: ""

    // The size check always reads lwpDayMin and lwpDayMax, even when the join-soon value is shown
    // instead of the minimum. Min "10" with max "20" gives 11.dp; min "5" with max "20" gives
    // 12.dp; a null value counts as length 0.
    val fontSizePaidHoliday = if (lwpDayMin.length > 1 && lwpDayMax.length > 1) 11.dp else 12.dp
    if (StringUtils.isNotEmpty(strBuilder)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.PAID_HOLIDAYS_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_yukyu,
            title = R.string.label_joboffer_list_paid_holidays
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.PAID_HOLIDAYS_VALUE)
                .padding(top = 10.dp),
            text = strBuilder.toString(),
            width = fontSizePaidHoliday
        )
    } else {
        ItemTitle(JobCardField.PAID_HOLIDAYS_TITLE)
    }
}

/**
 * Shows a progress label for the status codes in the list. Codes 10 and 30 use Label with only a
 * text, so its default colours apply; 40 and 50 pass three colour resources. Any other code,
 * including "20" or null, gives the placeholder instead.
 */
@Composable
fun ProgressStatusLabel(item: JobofferItem) {
    // 選考進捗ステータスコード：10（書類選考）～50（選考終了）
    val codes = listOf("10", "30", "40", "50")
    // The membership check runs first so that an unlisted code emits the placeholder rather than
    // an empty Box carrying the label tag.
    val hasLabel = codes.contains(item.getProgressStatusCode())
    if (hasLabel) {
        Box(
            modifier = Modifier.testTag(JobCardField.PROGRESS_STATUS_LABEL)
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = 20.dp)
        ) {
            when (item.getProgressStatusCode()) {
                "10" -> {
                    Label(stringResource(R.string.label_job_offer_applies_after_document_title))
                }
                "30" -> {
                    Label(stringResource(R.string.label_job_offer_applies_after_interview_title))
                }
                "40" -> {
                    Label(
                        stringResource(R.string.label_job_offer_applies_after_decision_title),
                        R.color.base_white,
                        R.color.job_offer_applied_progress_status_label,
                        R.color.job_offer_applied_progress_status_label
                    )
                }
                "50" -> {
                    Label(
                        stringResource(R.string.label_job_offer_applies_after_selection_end_title),
                        R.color.font_color_text_light_grey,
                        R.color.font_color_text_light_grey,
                        R.color.button_disable
                    )
                }
            }
        }
    } else {
        ItemTitle(JobCardField.PROGRESS_STATUS_LABEL)
    }
}

/**
 * Draws a 14.dp circular badge inside a 70.dp tappable box, so the touch area is much larger than
 * the visible mark. When isVisible is false nothing is emitted at all, not even a placeholder.
 */
@Composable
fun QuestionLink(isVisible: Boolean, item: JobofferItem, onClick: (JobofferItem) -> Unit = {}) {
    if (isVisible) {
        Box(
            modifier = Modifier
                .testTag(JobCardField.QUESTION)
                .size(70.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick(item) },
            contentAlignment = Alignment.CenterStart
        ) {
            // The circle comes from clip(CircleShape) applied before the rectangular background,
            // so the background is cut to the circle.
            Text(
                text = stringResource(R.string.question_link),
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.question_link_background), RectangleShape),
                color = colorResource(R.color.font_white),
                fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Formats the salary range, or shows the closed-salary label when salaryClosedFlag is "1". With
 * low and high both set, the result is low, suffix, wave, high, suffix. With only a low bound, the
 * text ends with the wave. With neither, the text is empty and the placeholder is shown.
 */
@Composable
fun SalaryItem(item: JobofferItem) {
    var salary = ""
    if (StringUtils.equals("1", item.salaryClosedFlag)) {
        salary = stringResource(R.string.label_joboffer_list_salary_close)
    } else {
        val salaryBuilder = StringBuilder()
        val salaryLowMin = AppUtils.formatAmount(item.salaryLowMin)
        val salaryHighMax = AppUtils.formatAmount(item.salaryHighMax)
        val strSuffix = stringResource(R.string.label_joboffer_list_salary_suffix)
        val tilDelimiter = stringResource(R.string.delimeter_wave) // ～
        // formatAmount is applied before the emptiness checks, so the decision rests on the
        // formatted values here.
        if (StringUtils.isNotEmpty(salaryLowMin)) {
            salaryBuilder.append(salaryLowMin)
                .append(strSuffix)
                .append(tilDelimiter)
        }
        if (StringUtils.isNotEmpty(salaryHighMax)) {
            // With no low part, the wave is put in front of the high amount so the text reads as
            // an upper bound only.
            if (StringUtils.isEmpty(item.salaryLowMin)) {
                salaryBuilder.append(tilDelimiter)
            }
            salaryBuilder.append(salaryHighMax)
                .append(strSuffix)
        }
        salary = salaryBuilder.toString()
    }
    if (StringUtils.isNotEmpty(salary)) {
        LabeledIconTitle(
            modifier = Modifier.testTag(JobCardField.SALARY_TITLE)
                .padding(top = 10.dp),
            icon = R.drawable.ic_money_25x25,
            title = R.string.label_joboffer_list_salary
        )
        ValueText(
            modifier = Modifier.testTag(JobCardField.SALARY_VALUE)
                .padding(top = 10.dp),
            text = salary
        )
    } else {
        ItemTitle(JobCardField.SALARY_TITLE)
    }
}

/**
 * Draws one tag chip: the bg_job_tag drawable painted behind bold 10.dp single-line text.
 */
@Composable
fun JobTagChip(resId: Int) {
    val context = LocalContext.current
    val drawable =
        ContextCompat.getDrawable(context, R.drawable.bg_job_tag)
    val tag = stringResource(resId)
    // 4文字に満たないラベルは全角スペースで埋める
    val fillTag = if (tag.length < 4) {
        // Labels shorter than four characters are padded to exactly four: a three-character label
        // such as "NEW" gets one full-width space. Labels of four or more characters are left as
        // they are.
        val fill = "　".repeat(4)
        (tag + fill).take(4)
    } else {
           tag
       }
    Box(
        Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .drawBehind {
                // The drawable's bounds are reset to the Box size on every draw, so the background
                // stretches to the padded text. If the drawable can't be loaded, nothing is drawn
                // behind the text.
                drawIntoCanvas { canvas ->
                    drawable?.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    drawable?.draw(canvas.nativeCanvas)
                }
            }
    ) {
        // One extra full-width space is put before the padded label, so every chip text is at
        // least five characters wide.
        Text(
            text = "　" + fillTag,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = 6.dp,
                    top = 2.dp,
                    end = 6.dp,
                    bottom = 2.dp
                ),
            color = Color(0xFF2A395C),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }

}

/**
 * Shows icon labels for the offer's easy-entry and working-condition attributes. Most come from
 * flags equal to "1"; the holiday and employment-style labels are derived from values. If none
 * apply, only the placeholder is emitted.
 */
@Composable
fun NoSpecLabelsItem(item: JobofferItem) {

    val isNoExpSpecEnabled = StringUtils.equals("1", item.expNoneSpecifFlag)
    val isNoIndustrySpecEnabled = StringUtils.equals("1", item.industryNoneSpecifFlag)
    val isFlexWorkEnabled = StringUtils.equals("1", item.flextimeFlag)
    var isHolidaySpecEnabled = false
    if (StringUtils.isNotEmpty(item.dayoffAnnualDayCount)) {
        // The annual day-off count must parse as an integer of at least 120: "125" sets the label,
        // "119" does not. A value such as "abc" throws NumberFormatException, which is caught so
        // that the label simply stays off.
        try {
            item.dayoffAnnualDayCount?.toInt()?.let {
                if (it >= 120) isHolidaySpecEnabled = true
            }
        } catch (nfe: NumberFormatException) {
            // 数値でなければ表示しない
        }
    }
    val isNoSaturdayWorkEnabled = StringUtils.equals("1", item.dayoffSaturdayFlag)
    val isNoSundayWorkEnabled = StringUtils.equals("1", item.dayoffSundayFlag)
    val isOvertimePayEnabled = StringUtils.equals("1", item.overtimePayFlag)

    // Employment style is compared with the localized text of the regular-employee label itself.
    // The match therefore depends on the string resource having exactly the value sent in the
    // item.
    val isRegularEmployeeEnabled =
        if (StringUtils.isNotEmpty(item.employmentStyle)
            && StringUtils.equals(
                item.employmentStyle,
                stringResource(R.string.label_joboffer_list_regular_employee)
            )
        ) {
            true
        } else {
            false
        }

    if (!(
                isNoExpSpecEnabled ||
                isNoIndustrySpecEnabled ||
                isFlexWorkEnabled ||
                isHolidaySpecEnabled ||
                isNoSaturdayWorkEnabled ||
                isNoSundayWorkEnabled ||
                isOvertimePayEnabled ||
                isRegularEmployeeEnabled
               )) {
        ItemTitle(JobCardField.NO_SPEC_IF_LABELS)
    } else {

        Box(modifier = Modifier.testTag(JobCardField.NO_SPEC_IF_LABELS)
            .padding(top = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            // Labels flow with 5.dp spacing in the order of the checks below. These calls pass no
            // modifier, so they carry no JobCardField tags of their own.
            RoadmapFlow(Modifier, 5.dp, 5.dp) {
                if (isNoExpSpecEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title = R.string.label_joboffer_list_no_exp_spec
                    )
                }
                if (isNoIndustrySpecEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title =
                        R.string.label_joboffer_list_no_industry_spec
                    )
                }
                if (isFlexWorkEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title =
                        R.string.label_joboffer_list_flex_work
                    )
                }
                if (isHolidaySpecEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title =
                        R.string.label_joboffer_list_annual_holiday_spec_ok
                    )
                }
                if (isNoSaturdayWorkEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title = R.string.label_joboffer_list_no_saturday_work
                    )
                }
                if (isNoSundayWorkEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title = R.string.label_joboffer_list_no_sunday_work
                    )
                }
                if (isOvertimePayEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title = R.string.label_joboffer_list_overtime_pay
                    )
                }
                if (isRegularEmployeeEnabled) {
                    LabeledIconTitle(
                        icon = R.drawable.ic_cross_cutsome_on_list,
                        title = R.string.label_joboffer_list_regular_employee
                    )
                }
            }
        }

    }
}

/**
 * The icon is hidden with alpha 0 instead of being left out, so it keeps its place in the layout
 * after the card is collapsed and the rows laid out against it don't shift.
 */
@Composable
fun UnreadIcon(unread: Boolean) {
    Image(
        painter = painterResource(id = R.drawable.ic_new),
        contentDescription = null,
        modifier = Modifier
            .testTag(JobCardField.UNREAD_VIEW)
            .alpha(if (unread) 1f else 0f)
    )
}
