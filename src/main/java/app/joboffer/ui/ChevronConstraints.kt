/*
 * Centers an element vertically in its parent, starting at the title's end and ending 15dp before
 * the parent's end edge.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChevronConstraints(val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(title.end)
        p1.end.linkTo(p1.parent.end, margin = 15.dp)
    }

}
