package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Lambda

class ConstraintChainBlock(val startRef: ConstrainedLayoutReference, val endRef: ConstrainedLayoutReference) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    /**
     * Links scope.top to startRef.bottom and scope.start to endRef.start, using refs fixed at
     * construction.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(startRef.bottom)
        scope.start.linkTo(endRef.start)
    }
}
