package app.joboffer.ui

class ConstrainStart(

    val reference: q2.g_2,

    val target: q2.g_2,

    ) : Function1<q2.f_2, Unit> {

    /**
     * Links e to reference and d to target, both at offset 0.0f.
     */
    override fun invoke(constrainAs: q2.f_2) {

        r7.b_2.t0(

            constrainAs.e,

            reference.e, 0.0f, 6,

        )

        a1.m0_2.n(

            constrainAs.d,

            target.b, 0.0f, 6,

        )

    }

}
