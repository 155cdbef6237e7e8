package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope

import kotlin.jvm.internal.Lambda

object ConstraintBlock : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    /**
     * Single shared instance; links scope.top to scope.parent.top.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
