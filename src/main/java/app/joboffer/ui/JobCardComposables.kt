/*
 * Composables that draw a fixed-size job offer card and the text and icon rows used inside it.
 * renderJobCard builds the Card and lays out two text lines with ConstraintLayout:
 * renderJobSummaryText joins up to three category labels, and renderSalaryText formats a salary
 * range or a closed-salary label. Both text lines take their modifier from the caller, so the card
 * decides where they sit. renderIconLabel and renderIconTextRow are standalone helpers, and none
 * of the shown code calls them. EmptyClickHandler is the default click callback, so a card with no
 * onClick still builds but does nothing when tapped.
 */
package app.joboffer.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import entity.JobData
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import kotlin.jvm.internal.Lambda
import model.JobOfferItem

/**
 * 職種情報を表示する
 */
internal object JobCardComposables {

    /**
     * Clicks use a remembered interaction source and a null indication, so no ripple appears. Each
     * click converts the item again with toJobData() before passing it on.
     */
    @Composable
    fun renderJobCard(
        item: JobOfferItem,
        onClick: (jobData: JobData) -> Unit = EmptyClickHandler,
        onClickBookMark: (jobData: JobData, isBookmarked: Boolean) -> Unit,
    ) {
        // The Card's own elevation is 0.dp, so only the shadow modifier draws a shadow. That
        // modifier uses the same 6.dp corner shape as the card and clip=false, so the card's
        // contents are not clipped to it.
        Card(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick(item.toJobData()) },
                )
                .width(270.dp)
                .height(118.dp)
                .alpha(LocalContentAlpha.current)
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(6.dp),
                    clip = false,
                    ambientColor = colorResource(id = R.color.base_white),
                ),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = colorResource(
                if (item.applyStatus == "2") {
                    // 応募済
                    R.color.jobsearch_applied_background
                } else {
                    // Any applyStatus other than "2" falls through to the plain white background.
                    R.color.base_white
                }
            ),
            border = BorderStroke(
                width = 0.1.dp,
                color = colorResource(id = R.color.cell_border),
            ),
            elevation = 0.dp,
        ) {
            // There is no bottom padding, so the 118.dp card height sets the space left below the
            // salary line.
            ConstraintLayout(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp)
            ) {
                // createRefs destructures into exactly two references, one for each text line
                // below.
                val (summary, salary) = createRefs()
                renderJobSummaryText(
                    item = item,
                    modifier = Modifier.constrainAs(summary) { top.linkTo(parent.top) },
                )
                // Linking the top to summary.bottom places the salary line directly beneath the
                // summary, whatever height the summary takes.
                renderSalaryText(
                    item = item,
                    modifier = Modifier.constrainAs(salary) { top.linkTo(summary.bottom) },
                )
            }
        }
    }

    /**
     * 求人情報サマリテキスト
     */
    @Composable
    fun renderJobSummaryText(
        item: JobOfferItem,
        modifier: Modifier,
    ) {
        // run on JobOfferNonApplyListViewModel is what brings addLabel into scope. It is called
        // for the first, second and third category pairs in that order, with the same list each
        // time, and the list is then joined with "、". If no call adds anything, the text is an
        // empty string.
        val offerSummary = JobOfferNonApplyListViewModel.run {
            ArrayList<String>().apply {
                addLabel(this, item.firstCategory, item.firstSubCategory)
                addLabel(this, item.secondCategory, item.secondSubCategory)
                addLabel(this, item.thirdCategory, item.thirdSubCategory)
            }.joinToString(separator = "、")
        }
        // One line with an ellipsis means a long summary is cut off with "…" rather than wrapping.
        // Converting 10.dp to sp keeps the text size tied to density, not to the user's font
        // scale.
        Text(
            text = offerSummary,
            modifier = modifier,
            color = colorResource(id = R.color.font_color_regular_sub),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    /** アイコンラベル */
    @Composable
    fun renderIconLabel(
        item: IconLabel,
        modifier: Modifier,
    ) {
        // Only the 16.dp icon is drawn, and its opacity comes from item.alpha. The Row centres the
        // icon in whatever size the caller's modifier sets.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                modifier = Modifier.width(16.dp).height(16.dp),
                contentScale = ContentScale.Crop,
                alpha = item.alpha,
            )
        }
    }


    /** アイコンとラベルの行 */
    @Composable
    fun renderIconTextRow(
        @DrawableRes id: Int,
        @StringRes label: Int,
    ) {
        // Both the 12.dp icon and the label are tinted with the main font colour, and the label
        // sits 6.dp to the right of the icon.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = id),
                contentDescription = null,
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.font_color_regular_main)
                ),
            )
            Text(
                text = stringResource(id = label),
                modifier = Modifier.padding(start = 6.dp),
                color = colorResource(id = R.color.font_color_regular_main),
                fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            )
        }
    }

    /** 年収 */
    @Composable
    fun renderSalaryText(
        item: JobOfferItem,
        modifier: Modifier,
    ) {
        // When salaryPrivateFlag is "1", the fixed label resource is shown instead of any figures.
        val msg: String =
            if (item.salaryPrivateFlag == "1") {
                stringResource(id = R.string.label_joboffer_list_salary_close)
            } else {
                StringBuffer().run {
                    // A null salary is treated as empty. With min "300" and max "500" the text is
                    // "300万円", then the delimiter, then "500万円". With only min it is "300万円"
                    // followed by the delimiter. With only max it is the delimiter followed by
                    // "500万円". With neither, the text is empty.
                    val minSalary = item.minSalary ?: ""
                    val maxSalary = item.maxSalary ?: ""
                    if (minSalary.isNotEmpty()) append(minSalary + "万円")
                    if (minSalary.isNotEmpty() || maxSalary.isNotEmpty()) append(stringResource(id = R.string.delimeter_wave))
                    if (maxSalary.isNotEmpty()) append(maxSalary + "万円")
                    toString()
                }
            }
        // maxLines is 1 and no overflow is set, so a long range is clipped with no ellipsis.
        Text(
            text = msg,
            modifier = modifier,
            color = colorResource(id = R.color.font_color_regular_sub),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            maxLines = 1,
        )
    }

    /**
     * Lambda which works as empty function
     */
    private object EmptyClickHandler : Lambda<Unit>(1), (JobData) -> Unit {
        /**
         * This is the default for renderJobCard's onClick: it ignores the JobData it receives.
         */
        override fun invoke(jobData: JobData) {
        }
    }
}
