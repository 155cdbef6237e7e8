/*
 * Places an item right after parentRef by linking its start to that reference's end, and aligns
 * its top with the parent's top.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAsTopLambda(
    val parentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(parentRef.end)
        it.top.linkTo(it.parent.top)
    }
}
