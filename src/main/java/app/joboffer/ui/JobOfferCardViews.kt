/*
 * Composes the home job-offer card as a column. The column holds a clickable count card and, below
 * it, a clickable row that leads to the non-applied list. JobOfferCard takes two click handlers
 * and gives each one its own area, so tapping the card and tapping the row fire separate
 * callbacks. CardContent wraps the layout built by HomeCountContent in a rounded, shadowed
 * surface.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.solnevan.agent.pdt.android.R

/**
 * 求人カードのView
 */
@Composable
fun JobOfferCard(cardViewData: SectionCard, onClickCard: () -> Unit, onClickNonApplied: () -> Unit) {
    // The padding has no bottom value, so any space below the row is left to the caller.
    Column(Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp)) {
        CardContent(cardData = cardViewData , onClick = onClickCard)
        // The row sits beside the Surface in the column rather than inside it, so taps on the row
        // never reach onClickCard.
        NonAppliedRow(onClickNonApplied)
    }
}

/**
 * 求人カードの全体を表示する箇所
 * @param cardData 保持しているカードデータ
 * @param onClick 求人カードを触った時の処理
 */
@Composable
fun CardContent(cardData: SectionCard, onClick: () -> Unit) {
    // The click has a null indication, so taps show no ripple. The interaction source is
    // remembered so it lasts across recompositions. The shadow and the surface both use
    // RoundedCornerShape(16), a percentage of the shorter side, so the two outlines match.
    Surface(Modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
        .shadow(
            5.dp,
            RoundedCornerShape(16),
            false,
            colorResource(R.color.base_white),
            Color.Unspecified)
        , shape = RoundedCornerShape(16)) {
        // The count and error rules come from HomeCountContent, so changing what the card shows
        // means editing that file.
        ConstraintLayout(
            Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 15.dp),
            content = HomeCountContent(cardData)
        )
    }
}

/**
 * 未応募一覧への導線を表示する
 */
@Composable
fun NonAppliedRow(onClick: () -> Unit) {
    // The whole full-width row is the touch target, not only the label or the chevron, and it
    // shows no ripple.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 10.dp, end = 6.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        val (labelText, chevronIcon) = createRefs()
        Text(
            stringResource(R.string.label_home_non_apply_list),
            fontSize = with(LocalDensity.current) { 11.dp.toSp() },
            color = colorResource(R.color.font_blue_home_theme),
            modifier = Modifier
                .constrainAs(labelText) {
                    // The label's end sits 4dp before the chevron's start, which right-aligns the
                    // label next to the chevron.
                    end.linkTo(chevronIcon.start, 4.dp)
                }
        )
        Image(
            painterResource(R.drawable.ic_chevron),
            null,
            Modifier
                .constrainAs(chevronIcon) {
                    // The chevron is pinned to the row's end and in turn anchors the label. Its
                    // content description is null, so accessibility services skip the image.
                    end.linkTo(parent.end)
                }
        )
    }
}
