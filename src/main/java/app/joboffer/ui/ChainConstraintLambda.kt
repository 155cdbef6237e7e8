/*
 * Constrains an item to share startRef's horizontal span, sit 8.dp below the given anchor and end
 * 8.dp above the parent's bottom.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

import androidx.compose.ui.unit.dp

class ChainConstraintLambda(
    val startRef: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(startRef.start)
        it.end.linkTo(startRef.end)
        it.top.linkTo(anchor, 8.dp)
        it.bottom.linkTo(it.parent.bottom, 8.dp)
        // Both horizontal edges are linked, so fillToConstraints stretches the width to exactly
        // startRef's start-to-end span.
        it.width = Dimension.fillToConstraints
    }
}
