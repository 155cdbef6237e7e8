/*
 * Constraint block that sets the item beside its anchor, bottom edges aligned and the item's start
 * 4 dp after the anchor's end.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowAnchor(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor.bottom)
        scope.start.linkTo(anchor.end, 4.dp)
    }
}
