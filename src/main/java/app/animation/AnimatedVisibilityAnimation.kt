/*
 * Describes an animated-visibility animation for Compose tooling, with the fixed labels Enter and
 * Exit.
 */
package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import androidx.compose.animation.core.Transition

class AnimatedVisibilityAnimation(parent: Transition<Any>) : ComposeAnimation{
    override val type = ComposeAnimationType.ANIMATED_VISIBILITY

    /**
     * Labels compare by their text, so this set always holds exactly two entries.
     */
    val labels = setOf(
        *arrayOf(
            AnimationLabel.of("Enter"),
            AnimationLabel.of("Exit")
        )
    )
}
