package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import callbacks.FilterHeaderCallbacks
import jp.co.solnevan.agent.pdt.android.R
import widget.HorizontalDivider
import widget.VerticalDivider

/**
 * Filter bar: an outer constraint layout holding the bar and a divider, with the bar itself a
 * nested constraint layout of eight items.
 */
@Composable
fun FilterPanel(
    modifier: Modifier,
    state: FilterHeaderCallbacks,
) {
    val fillModifier = modifier.wrapContentHeight().fillMaxWidth()

    ConstraintLayout(fillModifier) {
        // The first ref taken is used for the bar and the second for the divider. Both
        // lambdas below capture these refs.
        val barRef = createRef()
        val dividerRef = createRef()
        val baseModifier = Modifier
        // The constrained modifier is wrapped in the size calls and then given the
        // filter_bar colour. The result becomes the root modifier of the nested
        // layout.
        val barModifier = baseModifier
            .constrainAs(barRef) {
                top.linkTo(parent.top)
                bottom.linkTo(dividerRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .height(46.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.filter_bar), RectangleShape)
        // Nested constraint layout holding the filter items of the bar
        ConstraintLayout(barModifier) {
            // Eight refs, one per item. The constraints form a chain: each
            // item's start links to the previous ref's end, and its end
            // links to the next ref's start. The first item links to the
            // parent's start and the last to its end. Inserting an item means
            // changing both neighbours' lambdas.
            val closedCheckRef = createRef()
            val closedLabelRef = createRef()
            val unreadCheckRef = createRef()
            val unreadLabelRef = createRef()
            val selectCheckRef = createRef()
            val selectLabelRef = createRef()
            val separatorRef = createRef()
            val toggleRef = createRef()
            val closedChecked = state.closedFilterChecked
            val itemBaseModifier = Modifier
            val closedCheckModifier = itemBaseModifier.constrainAs(closedCheckRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(closedLabelRef.start)
            }
            val onClosedClick = state.onClosedFilterClick
            FilterCheckbox(closedChecked, onClosedClick, closedCheckModifier)
            // The closed label shares onClosedClick with its checkbox, so
            // tapping either one fires the same action.
            FilterLabel(
                R.string.textClosedFilter,
                onClosedClick,
                itemBaseModifier.constrainAs(closedLabelRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(closedCheckRef.end)
                    end.linkTo(unreadCheckRef.start)
                },
            )
            val unreadCheckModifier = itemBaseModifier.constrainAs(unreadCheckRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(closedLabelRef.end)
                end.linkTo(unreadLabelRef.start)
            }
            val unreadChecked = state.unreadFilterChecked
            val onUnreadClick = state.onUnreadFilterClick
            FilterCheckbox(unreadChecked, onUnreadClick, unreadCheckModifier)
            FilterLabel(
                R.string.textUnReadFilter,
                onUnreadClick,
                itemBaseModifier.constrainAs(unreadLabelRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(unreadCheckRef.end)
                    end.linkTo(selectCheckRef.start)
                },
            )
            val selectCheckModifier = itemBaseModifier.constrainAs(selectCheckRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(unreadLabelRef.end)
                end.linkTo(selectLabelRef.start)
            }
            val selectChecked = state.selectFilterChecked
            val onSelectClick = state.onSelectFilterClick
            FilterCheckbox(selectChecked, onSelectClick, selectCheckModifier)
            FilterLabel(
                R.string.textSelectFilter,
                onSelectClick,
                itemBaseModifier.constrainAs(selectLabelRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(selectCheckRef.end)
                    end.linkTo(separatorRef.start)
                },
            )
            // The separator sits in the chain like any other item. Removing it
            // means relinking selectLabelRef and toggleRef directly.
            VerticalDivider(
                itemBaseModifier.constrainAs(separatorRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(selectLabelRef.end)
                    end.linkTo(toggleRef.start)
                },
                colorResource(R.color.divider_grey),
            )
            // The toggle is the last item, linked to the parent's end.
            val toggleModifier = itemBaseModifier.constrainAs(toggleRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(separatorRef.end)
                end.linkTo(parent.end)
            }
            FilterToggle(state.toggleChecked, state.onToggleClick, toggleModifier)
        }

        // The divider uses the outer scope's ref and the divider_light_blue colour. It
        // is laid out by the outer layout, not by the bar.
        HorizontalDivider(
            baseModifier.constrainAs(dividerRef) {
                top.linkTo(barRef.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.shadow(2.dp),
            colorResource(R.color.divider_light_blue),
        )
    }
}

/**
 * Checkbox image that calls onClick when tapped.
 */
@Composable
fun FilterCheckbox(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val drawableId = if (checked) R.drawable.bt_job_history_checkbox_on else R.drawable.bt_job_history_checkbox_off
    val painter = painterResource(
        drawableId,
    )
    // The description string follows checked, just as the drawable does.
    val description = if (checked) "on" else "off"
    // The interaction source has no key. It is created once and kept for as long as this slot
    // lives.
    val interactionSource = remember { MutableInteractionSource() }
    val clickableModifier = modifier.clickable(interactionSource, null, onClick = onClick)
    Image(
        painter,
        description,
        clickableModifier,
    )
}

/**
 * Text label that calls onClick when tapped.
 */
@Composable
fun FilterLabel(
    textResId: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val text = stringResource(
        textResId,
    )
    // The size is 10 converted through the current density, so it ignores the font scale.
    val fontSize = with(LocalDensity.current) { 10.dp.toSp() }
    val textColor = colorResource(R.color.font_black)
    val interactionSource = remember { MutableInteractionSource() }
    val clickableModifier = modifier.clickable(interactionSource, null, onClick = onClick)
    Text(
        text,
        clickableModifier,
        textColor,
        fontSize,
    )
}

/**
 * Toggle with the same images as FilterCheckbox, drawn inside its own constraint layout. The whole
 * sized, clickable area handles the tap.
 */
@Composable
fun FilterToggle(
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The size is applied before the clickable, so the tappable area follows it.
    val sizedModifier = modifier.width(70.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // This modifier goes on the layout rather than on the icon, so taps anywhere in the layout
    // call onClick.
    val clickableModifier = sizedModifier.clickable(interactionSource, null, onClick = onClick)
    ConstraintLayout(clickableModifier) {
        val iconRef = createRef()
        // It links all four sides to parent.
        Image(
            painterResource(
                if (checked) R.drawable.bt_job_history_checkbox_on else R.drawable.bt_job_history_checkbox_off,
            ),
            if (checked) "on" else "off",
            Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        )
    }
}
