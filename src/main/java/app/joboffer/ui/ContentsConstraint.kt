package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentsConstraint(
    val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Links top and bottom to titleRef's top and bottom; start gets 8dp from the parent's start.
     */
    override fun invoke(constrain: ConstrainScope) {
        val ref = titleRef
        val top = ref.top
        constrain.top.linkTo(top)
        constrain.bottom.linkTo(ref.bottom)
        val start = constrain.parent.start
        constrain.start.linkTo(start, 8.dp)
    }
}
