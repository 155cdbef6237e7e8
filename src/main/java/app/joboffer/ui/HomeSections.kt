/*
 * Renders the home screen's to-do card. HomeCard decides whether anything is shown at all, then
 * lays out a header strip and the contents in one ConstraintLayout driven by a shared constraint
 * set. HomeContents emits an optional roadmap progress block with a divider, and a list of rows.
 * For each item it chooses between a two-line ActionRow and a single-line TextActionRow. The
 * children find their slots only through their layout ids, so HomeContents must run inside that
 * ConstraintLayout. Each row keeps a remembered new-dot flag that a tap clears before the item's
 * own click handler runs.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.R
import app.viewmodel2.HomeTodoListData
import app.layout.RoadmapTaskProgress

/**
 * Header strip of the card, tagged "title" for the parent constraint set. Its 9.dp is turned into
 * sp through the current density, which divides out the font scale, so the label stays 9dp tall
 * whatever text size the user picks.
 */
@Composable
fun SectionTitle() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .background(
                colorResource(R.color.home_section_header),
                RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
            .layoutId("title"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // scale stretches the text 20% wider around its centre at draw time only, so its measured
        // width and the 12dp start padding used for layout stay unchanged.
        Text(
            text = stringResource(R.string.label_home_todo),
            modifier = Modifier
                .scale(1.2f, 1.0f)
                .padding(start = 12.dp),
            color = colorResource(R.color.font_grey_home_theme),
            fontSize = with(LocalDensity.current) { 9.dp.toSp() }
        )
    }
}

/**
 * Draws nothing when the roadmap is hidden and the to-do list is empty, so no empty card or lone
 * title appears. Otherwise the card wraps its content height and sits 10dp in from each side, with
 * only 2dp above it.
 */
@Composable
fun HomeCard(
    data: HomeTodoListData
) {
    if (data.roadMapData.isVisible || data.dtoList.isNotEmpty()) {
        // padding comes before shadow, so the 5dp shadow follows the inset area rather than the
        // full width, and clip = false keeps children from being clipped to the 16dp shape.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.dp, 2.dp, 10.dp, 10.dp)
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(16.dp),
                    clip = false,
                    ambientColor = colorResource(R.color.base_white),
                    spotColor = Color.Gray
                )
        ) {
            // Children are placed by their layout ids: "title", "roadmap", "divider" and "contents".
            val constraints = ConstraintSet(ContentsConstraintSet)
            // SectionTitle and HomeContents are emitted straight into this layout rather than
            // wrapped in a Column, so their layoutId tags are what the constraint set matches on.
            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
            ) {
                SectionTitle()
                HomeContents(data = data)
            }
        }
    }
}

/**
 * Emits up to three id-tagged siblings into the caller's ConstraintLayout: "roadmap" and "divider"
 * only when the roadmap is visible, and "contents" only when the list has items. With a visible
 * roadmap and three items there are three top-level children: the progress view, the 1dp divider
 * and a column holding three rows.
 */
@Composable
fun HomeContents(
    data: HomeTodoListData
) {
    if (data.roadMapData.isVisible) {
        RoadmapTaskProgress(
            Modifier.layoutId("roadmap"),
            schedule = data.roadMapData.items,
            taskProgress = data.roadMapData.progress
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.divider_light_blue), RectangleShape)
                .layoutId("divider")
        )
    }

    if (data.dtoList.isNotEmpty()) {
        // The 1dp gaps let the background colour show through as row dividers.
        Column(
            modifier = Modifier
                .background(
                    colorResource(R.color.divider_light_blue),
                    RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                )
                .layoutId("contents"),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            data.dtoList.forEach {
                // remember runs inside the loop, so each flag is tied to the item's position in
                // this forEach and survives recomposition. It starts from isNewIcon and is not
                // re-read if that field later changes.
                val isHighlight = remember { mutableStateOf(it.isNewIcon) }

                // The item's isHighlight only chooses the row layout; highlighted items get
                // ActionRow and then leave this iteration via return@forEach, which acts like
                // continue. The dot shown in either row comes from the remembered flag, because
                // the let block ignores its receiver and returns isHighlight.value.
                if (it.isHighlight) {
                    ActionRow(
                        it.isHighlight.let { isHighlight.value },
                        it.title,
                        it.iconRes,
                        it.message
                    ) {
                        // Cleared before the item's handler runs, so the dot is gone on the next
                        // recomposition whatever onClick does.
                        isHighlight.value = false
                        it.onClick()
                    }
                    return@forEach
                }

                // Non-highlighted items take the single-line row; the click lambda matches the one
                // above.
                TextActionRow(
                    it.isHighlight.let { isHighlight.value },
                    it.iconRes,
                    it.title
                ) {
                    isHighlight.value = false
                    it.onClick()
                }
            }
        }
    }
}

/**
 * Two-line row: a full-width title pill on top, then an icon, the message and a chevron beneath
 * it, with an optional 5dp dot in the top-left corner. Its height follows the pill plus the 28dp
 * icon and its margins.
 */
@Composable
fun ActionRow(
    isHighlight: Boolean,
    title: String,
    iconRes: Int,
    message: String,
    onClick: () -> Unit
) {
    // clickable comes after background, so the press ripple draws over the white fill rather than
    // beneath it.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colorResource(R.color.base_white), RectangleShape)
        .clickable(onClick = onClick)

    ConstraintLayout(
        modifier = modifier
    ) {
        // newDotRef is bound only when isHighlight is true, and no other element links to it, so
        // the rest of the row lays out the same with or without the dot.
        val (newDotRef, titleRef, iconRef, messageRef, chevronRef) = createRefs()

        if (isHighlight) {
            Image(
                painter = painterResource(id = R.drawable.ic_new_dot),
                contentDescription = null,
                modifier = Modifier
                    .width(5.dp)
                    .height(5.dp)
                    .constrainAs(newDotRef) {
                        top.linkTo(parent.top, 5.dp)
                        start.linkTo(parent.start, 5.dp)
                    }
            )
        }

        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    // With both ends linked and fillToConstraints, the pill takes the row width
                    // minus 15dp on each side instead of wrapping its text.
                    top.linkTo(parent.top, 15.dp)
                    start.linkTo(parent.start, 15.dp)
                    end.linkTo(parent.end, 15.dp)
                    width = Dimension.fillToConstraints
                }
                .background(
                    colorResource(R.color.home_section_header),
                    RoundedCornerShape(4.dp)
                )
                .padding(10.dp, 5.dp, 10.dp, 5.dp),
            color = colorResource(R.color.home_text_theme_dark_blue),
            fontSize = with(LocalDensity.current) { 9.dp.toSp() },
            fontWeight = FontWeight.Bold,
            letterSpacing = 4.sp
        )

        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(28.dp)
                .height(28.dp)
                .constrainAs(iconRef) {
                    // The icon sits 10dp below the pill and 10dp above the row bottom, so the
                    // lower part of the row is 28dp plus 20dp of margins.
                    top.linkTo(titleRef.bottom, 10.dp)
                    bottom.linkTo(parent.bottom, 10.dp)
                    start.linkTo(parent.start, 15.dp)
                },
            colorFilter = ColorFilter.tint(colorResource(R.color.font_grey_home_theme))
        )

        Text(
            text = message,
            modifier = Modifier.constrainAs(messageRef) {
                // The top and bottom links centre the message vertically between the pill and the
                // row bottom. The start and end links hold it between the icon and the chevron,
                // and fillToConstraints makes long text wrap in that space.
                top.linkTo(titleRef.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(iconRef.end, 10.dp)
                end.linkTo(chevronRef.start)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.home_text_theme_dark_blue),
            fontSize = with(LocalDensity.current) { 9.dp.toSp() }
        )

        Image(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier.constrainAs(chevronRef) {
                // Centred on the message rather than on the row, and held 15dp from the right
                // edge. Its start link to the message end closes a two-way horizontal link with
                // the message.
                top.linkTo(messageRef.top)
                bottom.linkTo(messageRef.bottom)
                end.linkTo(parent.end, 15.dp)
                start.linkTo(messageRef.end)
            }
        )
    }
}

/**
 * Single-line row: icon, bold 11dp title and chevron, plus the same optional corner dot. The row
 * height is set by the taller of the 28dp icon and the title text, each with 30dp of vertical
 * margins.
 */
@Composable
fun TextActionRow(
    isHighlight: Boolean,
    iconRes: Int,
    title: String,
    onClick: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colorResource(R.color.base_white), RectangleShape)
        .clickable(onClick = onClick)

    ConstraintLayout(
        modifier = modifier
    ) {
        val (newDotRef, iconRef, titleRef, chevronRef) = createRefs()

        if (isHighlight) {
            Image(
                painter = painterResource(id = R.drawable.ic_new_dot),
                contentDescription = null,
                modifier = Modifier
                    .width(5.dp)
                    .height(5.dp)
                    .constrainAs(newDotRef) {
                        top.linkTo(parent.top, 5.dp)
                        start.linkTo(parent.start, 5.dp)
                    }
            )
        }

        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    // The equal 15dp top and bottom links centre the icon vertically in the row.
                    top.linkTo(parent.top, 15.dp)
                    bottom.linkTo(parent.bottom, 15.dp)
                    start.linkTo(parent.start, 10.dp)
                }
                .width(28.dp)
                .height(28.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.font_grey_home_theme))
        )

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, 15.dp)
                bottom.linkTo(parent.bottom, 15.dp)
                start.linkTo(iconRef.end, 10.dp)
                // The title spans from 10dp past the icon to the chevron's start, and
                // fillToConstraints makes a long title wrap there rather than push the chevron
                // out.
                end.linkTo(chevronRef.start)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.home_text_theme_dark_blue),
            fontSize = with(LocalDensity.current) { 11.dp.toSp() },
            fontWeight = FontWeight.Bold
        )

        Image(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier.constrainAs(chevronRef) {
                // The chevron uses the same 15dp top and bottom links as the icon and title, so
                // all three share one vertical centre.
                top.linkTo(parent.top, 15.dp)
                bottom.linkTo(parent.bottom, 15.dp)
                end.linkTo(parent.end, 15.dp)
                start.linkTo(titleRef.end)
            }
        )
    }
}
