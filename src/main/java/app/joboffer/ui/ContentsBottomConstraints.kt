package app.joboffer.ui

import kotlin.Function1

class ContentsBottomConstraints(titleRef: q2.g_2, contentsRef: q2.g_2) : Function1<q2.f_2, Unit> {
    private val titleRef = titleRef
    private val contentsRef = contentsRef

    /**
     * One edge follows titleRef.e and another sits 20 from constrain.c.e. On the other axis it
     * spans from contentsRef.b to 8 before constrain.c.d.
     */
    override fun invoke(constrain: q2.f_2) {
        r7.b_2.t0(
            constrain.e,
            titleRef.e,
            0.0f,
            6
        )
        r7.b_2.t0(
            constrain.g,
            constrain.c.e,
            20f,
            4
        )
        a1.m0_2.n(
            constrain.d,
            contentsRef.b,
            0.0f,
            6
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
