package app.animation

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType
import animation.Transition
import com.google.android.gms.internal.measurement.y3_2

class AnimatedVisibilityAnimation(parent: Transition<Any>) : ComposeAnimation{
    override val type = ComposeAnimationType.ANIMATED_VISIBILITY

    /**
     * Enter and Exit are the only two labels; trackVisibility picks one from the parent's current
     * state.
     */
    val labels = y3_2.x(
        arrayOf(
            AnimationLabel.of("Enter"),
            AnimationLabel.of("Exit")
        )
    )
}
