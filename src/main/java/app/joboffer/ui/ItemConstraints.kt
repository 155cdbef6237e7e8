package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets the top under the anchor and both sides within it. With both sides linked and default bias,
 * a narrower item is centred between the anchor's start and 4dp before its end.
 */
class ItemConstraints(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
        scope.start.linkTo(anchor.start)
        scope.end.linkTo(anchor.end, 4.dp)
    }
}
