package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import kotlin.Function1

class ContentsBottomConstraints(titleRef: ConstrainedLayoutReference, contentsRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    private val titleRef = titleRef
    private val contentsRef = contentsRef

    /**
     * The top follows titleRef.bottom and the bottom sits 20dp from the parent's bottom. On the other
     * axis it spans from contentsRef.start to 8dp before the parent's end.
     */
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(titleRef.bottom)
        constrain.bottom.linkTo(constrain.parent.bottom, 20.dp)
        constrain.start.linkTo(contentsRef.start)
        constrain.end.linkTo(constrain.parent.end, 8.dp)
        constrain.width = Dimension.fillToConstraints
    }
}
