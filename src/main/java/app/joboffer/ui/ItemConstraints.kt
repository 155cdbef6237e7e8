/*
 * Two constraint blocks. An instance puts the item under its anchor, with its start matching the
 * anchor's start and its end matching the anchor's end with a 4 dp margin. The companion pins the
 * item to the parent.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ItemConstraints(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
        scope.start.linkTo(anchor.start)
        scope.end.linkTo(anchor.end, 4.dp)
    }

    /**
     * Top and bottom both link to the parent with 10 dp margins, so the item is centred vertically
     * between those margins.
     */
    companion object : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) = with(scope) {
            top.linkTo(parent.top, margin = 10.dp)
            bottom.linkTo(parent.bottom, margin = 10.dp)
            start.linkTo(parent.start, margin = 18.dp)
        }
    }
}
