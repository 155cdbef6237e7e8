/*
 * Puts an item's start at startRef's end and aligns its top with endRef's top, and the two
 * references may be different items.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintChainLambda(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(startRef.end)
        it.top.linkTo(endRef.top)
    }
}
