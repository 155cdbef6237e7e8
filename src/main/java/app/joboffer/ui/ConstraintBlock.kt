package app.joboffer.ui

import kotlin.jvm.internal.Lambda

object ConstraintBlock : Lambda<Unit>(1), (q2.f_2) -> Unit {
    /**
     * Single shared instance; links scope.e to scope.c.c.
     */
    override fun invoke(scope: q2.f_2) {
        scope.e.linkTo(scope.c.c)
    }
}
