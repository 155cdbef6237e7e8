package app.joboffer.ui

class ConstrainToAnchors(

    val first: q2.g_2,

    val second: q2.g_2,

    ) : Function1<q2.f_2, Unit> {

    /**
     * Links e to first and d to second, both at offset 0.0f.
     */
    override fun invoke(constrainAs: q2.f_2) {

        r7.b_2.t0(

            constrainAs.e, first.e, 0.0f,

            6,

        )

        a1.m0_2.n(

            constrainAs.d, second.b, 0.0f,

            6,

        )

    }

}
