package app.joboffer.ui

class ConstrainSpacingEnd(

    val reference: q2.g_2,

    val target: q2.i_2.b_2,

    ) : Function1<q2.f_2, Unit> {

    override fun invoke(constrainAs: q2.f_2) {

        r7.b_2.t0(

            constrainAs.e, reference.c,

            0.0f, 6,

        )

        r7.b_2.t0(

            constrainAs.g, reference.e, 0.0f,

            6,

        )

        // Same links as ConstrainSpacing: 8.0f offset with trailing 4 here, 0.0f with 6 above.
        a1.m0_2.n(

            constrainAs.d, target, 8.0f,

            4,

        )

        a1.m0_2.n(

            constrainAs.f, constrainAs.c.d,

            8.0f, 4,

        )

        constrainAs.a(

            q2.z_2(q2.w_2.a),

        )

    }

}
