/*
 * Defines a constraint block as a class that puts the element's top at the anchor's bottom and
 * lines its start up with the target's start.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AnchorBelowConstraints(private val anchor: ConstrainedLayoutReference, private val target: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {
    p1.top.linkTo(anchor.bottom)
    p1.start.linkTo(target.start)
  }
}
