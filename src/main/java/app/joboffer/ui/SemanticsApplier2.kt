package app.joboffer.ui

class SemanticsApplier2(
    val tag: q2.e0_2
) : (u1.a0_2) -> Unit {
    /**
     * tag is fixed at construction; behaves like SemanticsApplierWrapper.
     */
    override fun invoke(semantics: u1.a0_2) {
        q2.g0_2.a(semantics, tag)
    }
}
