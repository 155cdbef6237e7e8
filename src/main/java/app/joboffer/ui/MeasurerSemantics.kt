package app.joboffer.ui

class MeasurerSemantics(

    val measurer: q2.e0_2,

    ) : Function1<u1.a0_2, Unit> {

    /**
     * Passes every semantics call straight to q2.g0_2.a with the stored measurer.
     */
    override fun invoke(semantics: u1.a0_2) {

        q2.g0_2.a(

            semantics, measurer,

        )

    }

}
