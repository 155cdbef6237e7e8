/*
 * The caller's modifier comes first in the chain, so its padding or offset applies outside the
 * full width, the 1dp height and the colour fill.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 横いっぱいの 1dp の区切り線. */
@Composable
fun DividerLine(modifier: Modifier, color: Color) {
    Box(modifier = modifier.fillMaxWidth().height(1.dp).background(color))
}
