package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links top, bottom and start to the parent's, each with no margin.
 */
object ConstraintAnchors : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {

        val parent = constrainAs.parent

        constrainAs.top.linkTo(parent.top)

        constrainAs.bottom.linkTo(parent.bottom)

        constrainAs.start.linkTo(parent.start)

    }

}
