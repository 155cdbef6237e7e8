package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentsStartConstraint(
    val contentsRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // Links only the top, to contentsRef.bottom, with zero offset.
        val anchor = contentsRef.bottom
        constrain.top.linkTo(anchor)
    }
}
