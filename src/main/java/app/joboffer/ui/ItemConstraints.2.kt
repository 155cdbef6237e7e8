package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Equal top and bottom margins centre the icon vertically, and the row is at least the icon height
 * plus 20dp.
 */
internal val ItemConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 10.dp)
    bottom.linkTo(parent.bottom, margin = 10.dp)
    start.linkTo(parent.start, margin = 18.dp)
}
