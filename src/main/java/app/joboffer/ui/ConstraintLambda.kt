/*
 * Returns a constraint block that puts an element directly below aboveRef and lines up its start
 * edge with startRef's start.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ConstraintLambda(
    aboveRef: ConstrainedLayoutReference,
    startRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(aboveRef.bottom)
    start.linkTo(startRef.start)
}
