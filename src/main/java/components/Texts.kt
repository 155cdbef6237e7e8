/*
 * Two thin wrappers over Material Text. One takes its colour from a resource id; the other turns a
 * dp size into sp.
 */
package components

import androidx.annotation.ColorRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A one-line figure (a count, a mark) in the colour resource imageTheme. */
@Composable
fun icon(
    iconName: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    @ColorRes imageTheme: Int,
) {
    // maxLines = 1 keeps the figure on one line and clips anything longer.
    Text(iconName, modifier, colorResource(imageTheme), fontSize, maxLines = 1)
}

/** A text whose size is given in dp, so it ignores the system font scale. */
@Composable
fun text(
    text: String,
    fontSize: Int,
    fontColor: Color,
    modifier: Modifier = Modifier,
) {
    // toSp divides by the font scale. At scale 1.5, fontSize 12 becomes 8.sp, which renders as
    // 12dp again, so the size stays the same at any scale.
    Text(text, modifier, fontColor, with(LocalDensity.current) { fontSize.dp.toSp() })
}
