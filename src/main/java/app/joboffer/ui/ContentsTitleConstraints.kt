package app.joboffer.ui

import kotlin.Function1

/**
 * Two edges follow titleRef with no margin. The other two run from startAnchor to constrain.c.d
 * with an 8 margin at each end.
 */
class ContentsTitleConstraints(titleRef: q2.g_2, startAnchor: q2.i_2.b_2) : Function1<q2.f_2, Unit> {
    private val titleRef = titleRef
    private val startAnchor = startAnchor

    override fun invoke(constrain: q2.f_2) {
        r7.b_2.t0(
            constrain.e,
            titleRef.c,
            0.0f,
            6
        )
        r7.b_2.t0(
            constrain.g,
            titleRef.e,
            0.0f,
            6
        )
        a1.m0_2.n(
            constrain.d,
            startAnchor,
            8f,
            4
        )
        a1.m0_2.n(
            constrain.f,
            constrain.c.d,
            8f,
            4
        )
        constrain.a(q2.z_2(q2.w_2.a))
    }
}
