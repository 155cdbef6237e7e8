/*
 * Positions an item level with titleRef and spanning from anchorSide to the end of contentsRef;
 * the result depends only on the three references given at construction.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class TitleConstraint(
    val titleRef: ConstrainedLayoutReference,
    val anchorSide: ConstraintLayoutBaseScope.VerticalAnchor,
    val contentsRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Links top, start and end to titleRef.top, anchorSide and contentsRef.end, all with zero offset.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        val top = titleRef.top
        constrainAs.top.linkTo(top)
        constrainAs.start.linkTo(anchorSide)
        val end = contentsRef.end
        constrainAs.end.linkTo(end)
        // Width fills the span between anchorSide and contentsRef.end with no margins: an anchor
        // at 40dp and a contents end at 300dp give 260dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}
