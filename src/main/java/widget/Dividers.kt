/*
 * Two composables draw a solid line one density-independent pixel thick. One stretches across its
 * parent's width and the other down its parent's height, and each is filled with the given color.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A 1dp line across the width of its parent, drawn in color. */
@Composable
fun HorizontalDivider(modifier: Modifier, color: Color) {
    // The caller's modifier starts the chain, so whatever it already sets applies before the
    // full-width fill, the 1dp height and the background.
    Box(modifier.fillMaxWidth().height(1.dp).background(color))
}

/** A 1dp line down the height of its parent, drawn in color. */
@Composable
fun VerticalDivider(modifier: Modifier, color: Color) {
    // This is the same chain as the horizontal divider with the axes swapped.
    Box(modifier.fillMaxHeight().width(1.dp).background(color))
}
