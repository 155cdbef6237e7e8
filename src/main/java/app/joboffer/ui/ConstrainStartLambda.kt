/*
 * Pins an item's start to its parent's start and leaves its vertical position unconstrained.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartLambda : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        val startRef = it.parent
        it.start.linkTo(startRef.start)
    }
}
