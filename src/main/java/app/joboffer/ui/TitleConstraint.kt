package app.joboffer.ui

class TitleConstraint(
    val titleRef: q2.g_2,
    val anchorSide: q2.i_2.b_2,
    val contentsRef: q2.g_2
) : (q2.f_2) -> Unit {
    /**
     * Links e, d and f to titleRef.c, anchorSide and contentsRef.d, all with zero offset.
     */
    override fun invoke(constrainAs: q2.f_2) {
        val top = titleRef.c
        r7.b_2.t0(constrainAs.e, top, 0f, 6)
        a1.m0_2.n(constrainAs.d, anchorSide, 0f, 6)
        val end = contentsRef.d
        a1.m0_2.n(constrainAs.f, end, 0f, 6)
        constrainAs.a(q2.z_2(q2.w_2.a))
    }
}
