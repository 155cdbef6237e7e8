package app.joboffer.ui

class ContentsStartConstraint(
    val contentsRef: q2.g_2
) : (q2.f_2) -> Unit {
    override fun invoke(constrain: q2.f_2) {
        // Links only the e side, to contentsRef.e, with zero offset.
        val anchor = contentsRef.e
        r7.b_2.t0(constrain.e, anchor, 0f, 6)
    }
}
