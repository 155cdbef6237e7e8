/*
 * Builds the constraint block for a text placed between an icon and a chevron. The text is inset
 * 8dp from the parent's top and bottom, with a 15dp gap on either side.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal val DetailConstraints: (ConstrainedLayoutReference, ConstrainedLayoutReference) -> (ConstrainScope.() -> Unit) =
    { icon, chevron ->
        {
            top.linkTo(parent.top, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(icon.end, margin = 15.dp)
            end.linkTo(chevron.start, margin = 15.dp)
            // The width spans the gap between the icon and the chevron, so long text is bounded
            // there.
            width = Dimension.fillToConstraints
        }
    }
