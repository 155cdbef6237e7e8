package app.joboffer.ui

class SemanticsApplierWrapper(
    val tag: q2.e0_2
) : (u1.a0_2) -> Unit {
    /**
     * tag is fixed at construction; behaves like SemanticsApplier2.
     */
    override fun invoke(semantics: u1.a0_2) {
        q2.g0_2.a(semantics, tag)
    }
}
