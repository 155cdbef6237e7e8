package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToAnchors(

    val first: ConstrainedLayoutReference,

    val second: ConstrainedLayoutReference,

    ) : Function1<ConstrainScope, Unit> {

    /**
     * Links the top to first's bottom and the start to second's start, both with no margin.
     */
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.top.linkTo(first.bottom)

        constrainAs.start.linkTo(second.start)

    }

}
