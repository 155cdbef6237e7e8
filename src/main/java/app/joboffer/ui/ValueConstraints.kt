/*
 * Shared constraint block that centres an item vertically in its parent and pins its start to the
 * parent's start.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope

object ValueConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
        scope.start.linkTo(parent.start)
    }
}
