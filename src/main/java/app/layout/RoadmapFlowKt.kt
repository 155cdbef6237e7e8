/*
 * Places its children left to right and starts a new row whenever the next child would run past
 * the maximum width. A single pass measures each child and tracks three values: the cursor x, the
 * top y of the current row, and the tallest item in that row. The positions are collected first
 * and placed only once the total height is known.
 */
package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [Layout]にてアレンジするレイアウト内のアイテムを自動で折り返す。
 **/
@Composable
fun RoadmapFlow(
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    // The policy is rebuilt only when a spacing value changes, because its lambda reads both
    // spacings.
    Layout(modifier = modifier, content = content,
        measurePolicy = remember(verticalSpacing, horizontalSpacing) {
            // Flow layoutは「子要素の配置」と「レイアウト自身のサイズ」の２つを指定。
            MeasurePolicy { measurables, constraints ->
                val rowItems = mutableListOf<RoadmapFlowItem>()
                var x = 0
                var y = 0
                var rowHeight = 0
                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                val verticalSpacingPx = verticalSpacing.roundToPx()
                val placeables = measurables.map { measurable ->
                    measurable.measure(constraints)
                }
                // With maxWidth 100, spacing 10 and widths 40, 40, 40, x goes 0, 50, then 100.
                // Since 100 + 40 > 100, the third child wraps to x 0 of the next row.
                placeables.forEach { placeable ->
                    if (x + placeable.width > constraints.maxWidth) {
                        y += rowHeight
                        x = 0
                        rowHeight = 0
                    }
                    rowHeight = maxOf(rowHeight, placeable.height + verticalSpacingPx)
                    rowItems.add(RoadmapFlowItem(x, y, placeable))
                    x += placeable.width + horizontalSpacingPx
                }

                // The width is always maxWidth, and with no children the height is 0.
                layout(width = constraints.maxWidth, height = y + rowHeight) {
                    rowItems.forEach { roadmapFlowItem ->
                        roadmapFlowItem.dx.let {
                            roadmapFlowItem.dy.let { y ->
                                roadmapFlowItem.placeable.place(
                                    it,
                                    y
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
