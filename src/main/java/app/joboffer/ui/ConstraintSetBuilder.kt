/*
 * Passes a reference named title with TitleLayoutConstraint to constraintSet.b, applies
 * ContentsStartConstraint(title) to a reference named contents, then adds everything in contents.b
 * to constraintSet.a.
 */
package app.joboffer.ui

object ConstraintSetBuilder : (q2.r_2) -> Unit {
    override fun invoke(constraintSet: q2.r_2) {
        val title = q2.g_2("title")
        q2.i_2.b_2(-2, "contents")
        q2.i_2.a_2(0, "contents")
        q2.i_2.b_2(-1, "contents")
        q2.i_2.a_2(1, "contents")
        constraintSet.b(title, TitleLayoutConstraint)
        val constrain: (q2.f_2) -> Unit = ContentsStartConstraint(title)
        val contents = q2.f_2("contents")
        constrain.invoke(contents)
        constraintSet.a.addAll(contents.b)
    }
}
