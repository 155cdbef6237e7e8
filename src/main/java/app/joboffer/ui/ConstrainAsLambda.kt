/*
 * Pins an item's start and top edges to its parent's, placing it at the top-start corner.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainAsLambda : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        val startRef = it.parent
        it.start.linkTo(startRef.start)
        it.top.linkTo(startRef.top)
    }
}
