/*
 * Fills a q2.r_2 in a fixed order. It creates the "title" and "contents" references, passes title
 * with TitleConstrainLambda to constraintSet.b, runs ConstrainEndLambda(title) on contents, and
 * then adds contents.b to constraintSet.a.
 */
package app.joboffer.ui

import kotlin.Function1

object TitleConstraintSet : Function1<q2.r_2, Unit> {
    override fun invoke(constraintSet: q2.r_2) {
        val title = q2.g_2("title")
        // anchors of the "contents" reference
        q2.i_2.b_2(-2, "contents")
        q2.i_2.a_2(0, "contents")
        q2.i_2.b_2(-1, "contents")
        q2.i_2.a_2(1, "contents")
        constraintSet.b(title, TitleConstrainLambda)
        val contentsConstraints: Function1<q2.f_2, Unit> = ConstrainEndLambda(title)
        val contents = q2.f_2("contents")
        contentsConstraints.invoke(contents)
        // This runs after contentsConstraints.invoke(contents), so whatever that call left in
        // contents.b is what gets added.
        constraintSet.a.addAll(contents.b)
    }
}
