package app.joboffer.ui

class ConstrainSpacing(

    val reference: q2.g_2,

    val target: q2.i_2.b_2,

    ) : Function1<q2.f_2, Unit> {

    override fun invoke(constrainAs: q2.f_2) {

        r7.b_2.t0(

            constrainAs.e, reference.c, 0.0f, 6,

        )

        r7.b_2.t0(

            constrainAs.g, reference.e, 0.0f, 6,

        )

        // These two links use offset 8.0f and trailing 4, unlike the 0.0f and 6 links above.
        a1.m0_2.n(

            constrainAs.d, target,

            8.0f, 4,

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
