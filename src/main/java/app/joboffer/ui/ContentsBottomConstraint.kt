package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ContentsBottomConstraint : (ConstrainScope) -> Unit {
    /**
     * The end follows the parent's end with zero offset; the bottom sits 4dp from the parent's bottom.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        val end = parent.end
        constrainAs.end.linkTo(end)
        constrainAs.bottom.linkTo(parent.bottom, 4.dp)
    }
}
