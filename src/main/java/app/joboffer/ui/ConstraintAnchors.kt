package app.joboffer.ui

/**
 * Links fields e, g and d of constrainAs to fields of constrainAs.c, each with offset 0.0f and
 * trailing 6.
 */
object ConstraintAnchors : Function1<q2.f_2, Unit> {

    override fun invoke(constrainAs: q2.f_2) {

        val parent = constrainAs.c

        r7.b_2.t0(

            constrainAs.e,

            parent.c, 0.0f, 6,

        )

        r7.b_2.t0(

            constrainAs.g,

            parent.e, 0.0f, 6,

        )

        a1.m0_2.n(

            constrainAs.d,

            parent.b, 0.0f, 6,

        )

    }

}
