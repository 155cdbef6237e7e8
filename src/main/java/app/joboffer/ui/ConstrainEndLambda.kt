/*
 * Links an item's start to the end of ref so it follows that reference horizontally, with no
 * vertical constraint set.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndLambda(
    val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        val startRef = ref.end
        it.start.linkTo(startRef)
    }
}
