package app.joboffer.ui

import kotlin.jvm.internal.Lambda

class ConstraintChainBlock(val startRef: q2.g_2, val endRef: q2.g_2) :
    Lambda<Unit>(1), (q2.f_2) -> Unit {
    /**
     * Links scope.e to startRef.e and scope.d to endRef.b, using refs fixed at construction.
     */
    override fun invoke(scope: q2.f_2) {
        scope.e.linkTo(startRef.e)
        scope.d.linkTo(endRef.b)
    }
}
