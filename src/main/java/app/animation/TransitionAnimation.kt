/*
 * Describes a transition animation for Compose tooling of type TRANSITION_ANIMATION, exposing the
 * set of states the caller passes in.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import androidx.compose.animation.core.Transition

class TransitionAnimation(
    transition: Transition<Any>,
    override val states:Set<Any>
) : ComposeAnimation{

    override val type = ComposeAnimationType.TRANSITION_ANIMATION
}
