package app.joboffer.ui

import q2.f_2
import q2.g_2
import q2.i_2
import q2.w_2
import q2.z_2

class ConstrainLayoutLambda(
    private val constraintRefs: g_2,
    private val pageImageRightPadding: i_2.b_2
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val reference = constraintRefs
        // The two t0 links use 0f. The two n links below use the shared 8f margin.
        val anchor = reference.c
        r7.b_2.t0(scope.e, anchor, 0f, 6)
        r7.b_2.t0(scope.g, reference.e, 0f, 6)
        val margin = 8f
        a1.m0_2.n(scope.d, pageImageRightPadding, margin, 4)
        val parentAnchor = scope.c.d
        a1.m0_2.n(scope.f, parentAnchor, margin, 4)
        scope.a(z_2(w_2.a))
    }
}
