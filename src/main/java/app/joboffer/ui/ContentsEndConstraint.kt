/*
 * Constraint block that places an item after endSide and before the parent's end, sharing
 * parentRef's vertical extent and keeping no state between invocations.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ContentsEndConstraint(
    val parentRef: ConstrainedLayoutReference,
    val endSide: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Links top and bottom to parentRef's top and bottom; start and end each get an 8dp margin.
     */
    override fun invoke(constrain: ConstrainScope) {
        val parent = parentRef
        val top = parent.top
        constrain.top.linkTo(top)
        constrain.bottom.linkTo(parent.bottom)
        val margin = 8f
        // Start anchors to endSide rather than the parent's start, so the item begins after
        // whatever endSide belongs to.
        constrain.start.linkTo(endSide, margin.dp)
        val end = constrain.parent.end
        constrain.end.linkTo(end, margin.dp)
        // Stretches the width to the gap between endSide and the parent's end minus both 8dp
        // margins: a 200dp gap gives 184dp.
        constrain.width = Dimension.fillToConstraints
    }
}
