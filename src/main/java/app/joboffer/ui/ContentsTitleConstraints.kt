package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

import kotlin.Function1

/**
 * Top and bottom follow titleRef with no margin. The sides run from startAnchor to the parent's end
 * with an 8dp margin at each end.
 */
class ContentsTitleConstraints(titleRef: ConstrainedLayoutReference, startAnchor: ConstraintLayoutBaseScope.VerticalAnchor) : Function1<ConstrainScope, Unit> {
    private val titleRef = titleRef
    private val startAnchor = startAnchor

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(titleRef.top)
        constrain.bottom.linkTo(titleRef.bottom)
        constrain.start.linkTo(startAnchor, 8.dp)
        constrain.end.linkTo(constrain.parent.end, 8.dp)
        constrain.width = Dimension.fillToConstraints
    }
}
