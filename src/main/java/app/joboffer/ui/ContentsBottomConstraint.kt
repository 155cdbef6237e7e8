package app.joboffer.ui

object ContentsBottomConstraint : (q2.f_2) -> Unit {
    /**
     * f follows constrainAs.c.d with zero offset; g sits 4f from the parent's e.
     */
    override fun invoke(constrainAs: q2.f_2) {
        val parent = constrainAs.c
        val end = parent.d
        a1.m0_2.n(constrainAs.f, end, 0f, 6)
        r7.b_2.t0(constrainAs.g, parent.e, 4f, 4)
    }
}
