package app.joboffer.ui

class ContentsEndConstraint(
    val parentRef: q2.g_2,
    val endSide: q2.i_2.b_2
) : (q2.f_2) -> Unit {
    /**
     * Links e and g to parentRef's c and e; d and f each get an 8f margin.
     */
    override fun invoke(constrain: q2.f_2) {
        val parent = parentRef
        val top = parent.c
        r7.b_2.t0(constrain.e, top, 0f, 6)
        r7.b_2.t0(constrain.g, parent.e, 0f, 6)
        val margin = 8f
        a1.m0_2.n(constrain.d, endSide, margin, 4)
        val end = constrain.c.d
        a1.m0_2.n(constrain.f, end, margin, 4)
        constrain.a(q2.z_2(q2.w_2.a))
    }
}
