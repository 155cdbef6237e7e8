/*
 * Composables for a list status cell: showStatus builds a clickable full-width column and, based
 * on MessageOrProgressMode, fills it with a spinner, with showFooter's message and reload text, or
 * with one of the two chosen by isLoading. showFooter stacks the caller's text, a fixed reload
 * string and an optional divider, all grey and sized from 14dp. Neither function keeps state
 * beyond the remembered interaction source in showStatus, so each recomposition redraws purely
 * from the arguments.
 */
package app.joboffer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.solnevan.agent.pdt.android.R
import widget.HorizontalDivider

/** What the status cell at the end of a job list shows. */
enum class MessageOrProgressMode {
    MESSAGE_ONLY,
    PROGRESS_ONLY,
    MESSAGE_TO_PROGRESS,
}

object StatusPanel {
    /**
     * Shows text centred and padded 15dp on each side, then the reload prompt without
     * TextAlign.Center, then a divider with 15dp top padding only when showDivider is true.
     */
    @Composable
    @JvmStatic
    fun showFooter(
        text: String,
        showDivider: Boolean,
    ) {
        val modifier = Modifier
        // wrapContentWidth makes the column only as wide as its widest child, so horizontal
        // centring applies within that width.
        val columnModifier = modifier.wrapContentHeight().wrapContentWidth()
        Column(columnModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            val textDensity = LocalDensity.current
            val textSize = 14f
            // Converting dp to sp divides by the font scale, so the text keeps a fixed 14dp size:
            // at font scale 1.5 this gives about 9.33sp, which renders back at 14dp.
            val sp = with(textDensity) { textSize.dp.toSp() }
            val textColor = colorResource(R.color.font_grey)
            val horizontalPadding = 15f
            Text(
                text,
                modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
                textColor,
                sp,
                textAlign = TextAlign.Center,
            )
            val reloadText = stringResource(R.string.list_reload_text)
            // Recomputes the same 14dp-to-sp value, so both text lines match in size.
            val reloadSp = with(LocalDensity.current) { textSize.dp.toSp() }
            val reloadColor = colorResource(R.color.font_grey)
            Text(
                reloadText,
                modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
                reloadColor,
                reloadSp,
            )
            if (showDivider) {
                HorizontalDivider(
                    modifier.padding(top = horizontalPadding.dp),
                    colorResource(R.color.divider_grey),
                )
            }
        }
    }

    /**
     * Renders a column wired to currentOnClick whose body depends on type.ordinal.
     */
    @Composable
    @JvmStatic
    fun showStatus(
        type: MessageOrProgressMode,
        text: String = "",
        isLoading: Boolean,
        showDivider: Boolean = false,
        onClick: () -> Unit = {},
    ) {
        val currentText = text
        val currentShowDivider = showDivider
        val currentOnClick = onClick
        val modifier = Modifier
        // The interaction source is remembered, so it survives reruns.
        val interactionSource = remember { MutableInteractionSource() }
        // Because clickable precedes padding, the padded area is part of the tap target;
        // indication = null means taps run currentOnClick with no ripple, in every mode, including
        // while the spinner shows.
        val columnModifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = currentOnClick)
            .padding(top = 14f.dp, bottom = 12f.dp)
            .fillMaxWidth()
            .wrapContentHeight()
        Column(columnModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // Depends on the declaration order of MessageOrProgressMode: 0 is footer, 1 is
            // progress, 2 is progress or footer by isLoading, and anything else draws nothing.
            // Reordering the constants changes what each value shows.
            val ordinal = type.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Draws nothing.
                    } else {
                        // isLoading is read only in this branch; for ordinals 0 and 1 it has no
                        // effect.
                        if (isLoading) {
                            CircularProgressIndicator(color = colorResource(R.color.progress_color))
                        } else {
                            showFooter(
                                currentText,
                                currentShowDivider,
                            )
                        }
                    }
                } else {
                    // No progress value is passed, so the spinner is indeterminate; it uses the
                    // same colour as the ordinal-2 spinner.
                    CircularProgressIndicator(color = colorResource(R.color.progress_color))
                }
            } else {
                // When callers rely on the defaults, no divider is drawn, because showDivider
                // defaults to false.
                showFooter(
                    currentText,
                    currentShowDivider,
                )
            }
        }
    }
}
