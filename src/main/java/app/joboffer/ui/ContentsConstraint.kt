package app.joboffer.ui

class ContentsConstraint(
    val titleRef: q2.g_2
) : (q2.f_2) -> Unit {
    /**
     * Links e and g to titleRef's c and e; d gets 8f from constrain.c.b.
     */
    override fun invoke(constrain: q2.f_2) {
        val ref = titleRef
        val top = ref.c
        r7.b_2.t0(constrain.e, top, 0f, 6)
        r7.b_2.t0(constrain.g, ref.e, 0f, 6)
        val start = constrain.c.b
        a1.m0_2.n(constrain.d, start, 8f, 4)
    }
}
