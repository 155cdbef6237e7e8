/*
 * Constraint block with the same effect as ConstrainSpacing: the element is tied vertically to a
 * reference element and fills horizontally from a vertical anchor to the parent's end.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainSpacingEnd(

    val reference: ConstrainedLayoutReference,

    val target: ConstraintLayoutBaseScope.VerticalAnchor,

    ) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {

        // With top and bottom both tied to the reference's edges, a content-sized element is
        // centred on the reference's vertical span at the default bias.
        constrainAs.top.linkTo(reference.top)

        constrainAs.bottom.linkTo(reference.bottom)

        // Same links as ConstrainSpacing: 8dp margins here, none above.
        constrainAs.start.linkTo(target, 8.dp)

        constrainAs.end.linkTo(constrainAs.parent.end, 8.dp)

        constrainAs.width = Dimension.fillToConstraints

    }

}
