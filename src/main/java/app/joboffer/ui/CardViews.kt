/*
 * Draws a 100dp card with a title taken from a string resource id and a bottom row showing a count
 * followed by the unit 件. RenderCard derives one active flag from SectionCard.status and count.
 * From that flag it sets opacity, shadow colour alpha, elevation and whether taps are accepted.
 * RenderCount repeats the same status test to choose its text colours. RenderTitle and RenderCount
 * tag their roots with the layout ids that CardConstraintSet looks up, so those strings must stay
 * in step.
 */
package app.joboffer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import components.icon
import jp.co.solnevan.agent.pdt.android.R

object CardViews {
    /**
     * Draws one card. It is dimmed, transparent and flat when its status is SUCCESS with a zero
     * count.
     */
    @Composable
    fun RenderCard(items: Int, item: SectionCard, onClickCard: () -> Unit) {
        // Only a SUCCESS card with a count of 0 is hidden. Every other status always shows.
        val isVisible = when (item.status) {
            // Because the test is count > 0, a negative count is treated the same as 0.
            LoadState.SUCCESS -> item.count > 0
            else -> true
        }
        val opacity: Float
        val colorAlpha: Float
        val elevation: Float
        if (isVisible) {
            // Opacity and colorAlpha both read the same LocalContentAlpha value.
            val contentAlpha = LocalContentAlpha
            opacity = contentAlpha.current
            colorAlpha = contentAlpha.current
            elevation = 1f
        } else {
            // An inactive card is still drawn and composed, only faded: the whole card, text
            // included, is drawn at 0.38 alpha, with no elevation and fully transparent shadow
            // colours.
            elevation = 0f
            colorAlpha = 0f
            opacity = 0.38f
        }

        val modifier = Modifier.fillMaxWidth().height(100f.dp)

        // The interaction source is created once and reused on every later pass.
        val interactionSource = remember { MutableInteractionSource() }

        // isVisible is also the enabled flag, so an inactive card ignores taps, and the null
        // indication draws no press highlight. Because alpha comes after clickable, the fade
        // covers everything the card draws.
        val cardModifier = modifier
            .clickable(interactionSource, null, isVisible, onClick = onClickCard)
            .alpha(opacity)

        val cardBackgroundColor = colorResource(R.color.base_white).copy(alpha = colorAlpha)
        val cardBorderColor = Color.Black.copy(alpha = colorAlpha)

        // The two colours go to shadow's ambient and spot colour parameters, not to Card's
        // background. clip is false, and with colorAlpha 0 the 5dp shadow is fully transparent.
        // Card's own elevation is set separately to 1dp or 0dp.
        Card(
            cardModifier.shadow(5f.dp, RoundedCornerShape(16f.dp), false, cardBackgroundColor, cardBorderColor),
            RoundedCornerShape(16f.dp),
            elevation = elevation.dp,
        ) {
            ConstraintLayout(CardConstraintSet, Modifier) {
                RenderTitle(items)
                RenderCount(item)
            }
        }
    }

    /** Places the title at the top and the count row at the bottom of a card. */
    val CardConstraintSet = ConstraintSet {
        // These ids must equal the layoutId strings in RenderTitle and RenderCount, since children
        // are matched by id and not by call order; a mismatch leaves that child without these
        // constraints.
        val title = createRefFor("view_id_title")
        val contents = createRefFor("view_id_contents")
        constrain(title) {
            top.linkTo(parent.top, 12.dp)
            start.linkTo(parent.start, 12.dp)
            end.linkTo(parent.end, 12.dp)
        }
        // contents has no top link, so the fixed 40dp row sits with its bottom 8dp above the
        // card's bottom.
        constrain(contents) {
            bottom.linkTo(parent.bottom, 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    @Composable
    fun RenderCount(item: SectionCard) {
        val modifier = Modifier
        val fillWidthModifier = modifier.fillMaxWidth()
        val countSize = 40f
        val rowModifier = fillWidthModifier.height(countSize.dp).layoutId("view_id_contents")
        val rowArrangement = Arrangement.Center
        val verticalAlignment = Alignment.Bottom
        Row(rowModifier, rowArrangement, verticalAlignment) {
            // The inner Row has no width modifier, so it wraps the count and the unit, and the
            // outer Center arrangement centres them as a pair.
            Row(modifier, Arrangement.Start, verticalAlignment) {
                val count = item.count
                val countText = when (item.status) {
                    // Only ERROR replaces the number: count 12 with ERROR shows "-", while SUCCESS
                    // with 0 still shows "0" in grey.
                    LoadState.ERROR -> "-"
                    else -> count.toString()
                }

                // Grey only for SUCCESS with count 0, the same rule that hides the card in
                // RenderCard. unitColorRes below must follow the same rule.
                val countColorRes = when (item.status) {
                    LoadState.SUCCESS -> {
                        if (count > 0) {
                            R.color.font_blue_home_theme
                        } else {
                            R.color.home_job_status_text_disable
                        }
                    }
                    else -> {
                        R.color.font_blue_home_theme
                    }
                }

                // Dp.toSp divides by the font scale, so the count always renders 40dp tall on
                // screen. At font scale 1.3, 40dp becomes about 30.8sp, which scales back to 40dp.
                val countFontSize = with(LocalDensity.current) { countSize.dp.toSp() }

                icon(
                    countText,
                    Modifier.alignByBaseline(),
                    countFontSize,
                    countColorRes,
                )

                Spacer(modifier.width(4f.dp))

                val unitFontSize = with(LocalDensity.current) { 11f.dp.toSp() }

                val unitColorRes = when (item.status) {
                    LoadState.SUCCESS -> {
                        if (count > 0) {
                            R.color.font_blue_home_theme
                        } else {
                            R.color.home_job_status_text_disable
                        }
                    }
                    else -> {
                        R.color.font_blue_home_theme
                    }
                }

                val unitColor = colorResource(unitColorRes)

                Text(
                    "件",
                    Modifier.alignByBaseline(),
                    unitColor,
                    unitFontSize,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Draws the title text that stringResource returns for items.
     */
    @Composable
    fun RenderTitle(items: Int) {
        // items must be a valid string resource id, because stringResource looks it up directly.
        val title = stringResource(
            items,
        )
        val titleModifier = Modifier.wrapContentWidth().layoutId(
            "view_id_title"
        )
        // 10dp is converted like the count, so the title ignores the system font scale.
        val fontSize = with(LocalDensity.current) { 10f.dp.toSp() }

        Text(
            title,
            titleModifier,
            colorResource(R.color.home_text_theme_dark_blue),
            fontSize,
            maxLines = 1,
        )
    }
}
