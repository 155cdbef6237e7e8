/*
 * Holds a title reference and, when applied to a ConstrainScope, places that item below the title
 * and against the parent's start.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Function1

class TitleBottomConstraints(titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    private val titleRef = titleRef

    /**
     * Only two edges are set: 9 from titleRef.bottom and flush with constrain.parent.start.
     */
    override fun invoke(constrain: ConstrainScope) {
        // The gap is measured from the title's bottom edge, so the item moves down when the title
        // grows.
        constrain.top.linkTo(titleRef.bottom, 9.dp)
        constrain.start.linkTo(constrain.parent.start)
    }
}
