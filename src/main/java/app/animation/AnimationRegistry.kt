/*
 * Records which transitions and visibility animations have been seen, so that each parent
 * Transition is handled once. trackTransition snapshots the current and target states under
 * transitionLock. trackVisibility chooses an Enter or Exit label under visibilityLock from the
 * parent's current Boolean state, seeks the parent to match that label, and then invokes the
 * recompose action. The duplicate check and the map write share one synchronized block, so two
 * callers cannot both register the same key.
 */
package app.animation

import androidx.compose.ui.platform.g0_2
import animation.Transition
import tooling.Action
import tooling.Host

class AnimationRegistry (host: Host) {

    private var transitionState: (() -> Unit)? = null

    private val transitionAnimations = HashSet<TransitionAnimation>()
    private val visibilityAnimations = HashSet<AnimatedVisibilityAnimation>()

    private val transitionStates = HashMap<Transition<Any>, TransitionState>()
    private val visibilityLabels = HashMap<Transition<Any>, AnimationLabel>()

    private val transitionLock = Any()
    private val visibilityLock = Any()

    data class TransitionState(
        val current: Any,
        val target: Any
    )

    fun trackTransition(transition: Transition<Any>) {
        // Track each animation only once.
        synchronized(transitionLock) {
            // A transition seen before returns here, before any wrapper is built or added.
            if (transitionStates.containsKey(transition)) return
            transitionStates[transition] =
                TransitionState(transition.currentState, transition.targetState)
        }

        val wrapper = g0_2.C(
            transition
        )
        transitionAnimations.add(wrapper)
    }

    fun trackVisibility(parent: Transition<Any>, recompose: Action) {
        synchronized(visibilityLock) {
            if (visibilityLabels.containsKey(parent)) return
            // A parent whose current state is true gets Exit, and false gets Enter; the cast
            // throws if the state is not a Boolean.
            visibilityLabels[parent] =
                AnimationLabel.of(
                    if (parent.currentState as Boolean) "Exit" else "Enter"
                )
        }

        val wrapper = g0_2.D(parent)
        // The key is present here because the block above either stored it or returned.
        val label = visibilityLabels[parent]!!
        // Enter runs from hidden to shown, Exit the other way round
        val (visible, invisible) = if (label.label == "Enter") false to true else true to false
        // Example: a parent that is currently false gets Enter, so seek runs from false to true.
        parent.seek(visible, invisible)
        recompose.invoke()
        visibilityAnimations.add(wrapper)
    }
}
