/*
 * Places a divider directly under the title guide, running from 6dp past the icon guide's start to
 * 8dp before the parent's end.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DividerConstraints(val titleGuide: ConstrainedLayoutReference, val iconGuide: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(titleGuide.bottom)
        p1.start.linkTo(iconGuide.start, margin = 6.dp)
        p1.end.linkTo(p1.parent.end, margin = 8.dp)
        // Stretches the width across the whole span between those start and end anchors.
        p1.width = Dimension.fillToConstraints
    }

}
