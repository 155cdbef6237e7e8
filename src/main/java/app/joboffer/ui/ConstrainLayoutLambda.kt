/*
 * Constraint block that matches an element's top and bottom to another reference and stretches it
 * horizontally between a given vertical anchor and the parent's end.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainLayoutLambda(
    private val constraintRefs: ConstrainedLayoutReference,
    private val pageImageRightPadding: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val reference = constraintRefs
        // The two vertical links use no margin. The two horizontal links below use the shared 8dp margin.
        val anchor = reference.top
        scope.top.linkTo(anchor)
        scope.bottom.linkTo(reference.bottom)
        val margin = 8f
        scope.start.linkTo(pageImageRightPadding, margin.dp)
        val parentAnchor = scope.parent.end
        scope.end.linkTo(parentAnchor, margin.dp)
        // The width becomes the gap between those two anchors minus both 8dp margins, so a 200dp
        // gap yields 184dp.
        scope.width = Dimension.fillToConstraints
    }
}
