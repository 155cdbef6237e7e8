package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStart(

    val reference: ConstrainedLayoutReference,

    val target: ConstrainedLayoutReference,

    ) : Function1<ConstrainScope, Unit> {

    /**
     * Links the top to reference's bottom and the start to target's start, both with no margin.
     */
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.top.linkTo(reference.bottom)

        constrainAs.start.linkTo(target.start)

    }

}
