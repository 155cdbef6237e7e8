/*
 * Applies the same links as ChevronConstraints, in lambda form: centered vertically, starting at
 * the title's end and ending 15dp before the parent's end.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal val NoChevronConstraints: (ConstrainedLayoutReference) -> (ConstrainScope.() -> Unit) = { title ->
    {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(title.end)
        end.linkTo(parent.end, margin = 15.dp)
    }
}
