/*
 * Builds a constraint set that makes references for four layout IDs and constrains each one in
 * turn, passing each later block the reference made before it.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstraintSetScope

object ContentsConstraintSet: (ConstraintSetScope) -> Unit {
  override fun invoke(p1: ConstraintSetScope) {
    // These ID strings must match the layoutId given to the composables, or those composables get
    // no constraints from this set.
    val title = p1.createRefFor("title")
    val roadmap = p1.createRefFor("roadmap")
    val divider = p1.createRefFor("divider")
    val contents = p1.createRefFor("contents")
    p1.constrain(title, AppealToApplyBaseBinding)
    p1.constrain(roadmap, RoadmapConstraints(title))
    p1.constrain(divider, DividerConstraints(roadmap, roadmap))
    p1.constrain(contents, ContentsConstraints(divider))
  }
}
