package app.joboffer.ui

import kotlin.Function1

class TitleBottomConstraints(titleRef: q2.g_2) : Function1<q2.f_2, Unit> {
    private val titleRef = titleRef

    /**
     * Only two edges are set: 9 from titleRef.e and flush with constrain.c.b.
     */
    override fun invoke(constrain: q2.f_2) {
        r7.b_2.t0(
            constrain.e,
            titleRef.e,
            9f,
            4
        )
        a1.m0_2.n(
            constrain.d,
            constrain.c.b,
            0.0f,
            6
        )
    }
}
