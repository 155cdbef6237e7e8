/*
 * Renders a card that lists SdsInfo entries: a colored header strip above a column of rows. Each
 * row shows an icon, a bold title of up to two lines and, for entries with detail, a chevron.
 * InfoList places InfoTitle and InfoContents by layout id. InfoContents creates one InfoItem per
 * entry and wires the row's tap to that entry's content.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import jp.co.solnevan.agent.pdt.android.R
import model.SdsInfo

/**
 * The whole row is the tap target, but clickable is disabled when hasDetail is false, so onClick
 * fires only for rows that also show a chevron.
 */
@Composable
fun InfoItem(item: SdsInfo, onClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = item.hasDetail, onClick = onClick)
            .background(colorResource(R.color.base_white), RectangleShape)
    ) {
        val (icon, title, chevron) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_information),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(icon, ItemConstraints)
        )
        // 14dp, so it follows the screen density but not the font scale.
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(title, DetailConstraints(icon, chevron)),
            color = colorResource(R.color.home_text_theme_dark_blue),
            fontSize = with(LocalDensity.current) { 14.dp.toSp() },
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Both branches constrain the chevron ref, so the title's end link to chevron.start always
        // has a target. Without detail, an invisible zero-width Spacer fills that slot.
        if (item.hasDetail) {
            Image(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .constrainAs(chevron, ChevronConstraints(title))
            )
        } else {
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .wrapContentHeight()
                    .constrainAs(chevron, NoChevronConstraints(title))
            )
        }
    }
}

/**
 * A tap hands the entry's content (the dialog's text) to the callback. An empty
 * list shows just the header strip.
 */
@Composable
fun InfoList(sdsInfoList: List<SdsInfo>, onClickInfo: (String) -> Unit) {
    // Padding comes before the shadow in the modifier chain. The shadow therefore outlines the
    // inset area, leaving 10dp of space at the sides and bottom and 2dp at the top.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 10.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(16.dp),
                clip = false,
                ambientColor = colorResource(R.color.base_white),
                spotColor = Color.Gray
            )
    ) {
        // Placement works by string id. "title" and "contents" must match the layoutId modifiers
        // in InfoTitle and InfoContents. Otherwise the contents lose their top link and overlap
        // the header.
        ConstraintLayout(
            constraintSet = ConstraintSet {
                val title = createRefFor("title")
                val contents = createRefFor("contents")
                constrain(contents) {
                    top.linkTo(title.bottom)
                }
            }
        ) {
            InfoTitle()
            InfoContents(sdsInfoList, onClickInfo)
        }
    }
}

@Composable
fun InfoTitle() {
    // An empty 18dp strip whose 4dp top corners round the card's top; InfoContents rounds the
    // bottom with 8dp corners.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .background(
                colorResource(R.color.home_information_header),
                RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
            .layoutId("title")
    ) {
    }
}

@Composable
fun InfoContents(sdsInfoList: List<SdsInfo>, onClickInfo: (String) -> Unit) {
    // Rows sit 1dp apart on a light-blue background, and each InfoItem paints itself white, so the
    // gaps show as blue divider lines.
    Column(
        modifier = Modifier
            .background(
                colorResource(R.color.divider_light_blue),
                RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
            )
            .layoutId("contents"),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        for (info in sdsInfoList) {
            // Each lambda captures its own entry, so tapping the third row passes the third
            // entry's content.
            InfoItem(info) { onClickInfo(info.content) }
        }
    }
}
