/*
 * Applies the same links as ConstraintChainLambda: the item's start goes to startRef's end and its
 * top goes to endRef's top.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintLinkLambda(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val it = scope
        it.start.linkTo(startRef.end)
        it.top.linkTo(endRef.top)
    }
}
