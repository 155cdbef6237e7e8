// Stand-in for Compose's animation tooling interface (androidx.compose.animation.tooling, which no registry serves):
// an animation as the preview tooling sees it, its kind and the states it moves between.
package androidx.compose.animation.tooling

/**
 * Lacks the library interface's animationObject property.
 */
interface ComposeAnimation {
    val type: ComposeAnimationType

    val states: Set<Any>
        get() = emptySet()
}

/** The kinds of animation the tooling tells apart. */
enum class ComposeAnimationType {
    TRANSITION_ANIMATION,
    ANIMATED_VISIBILITY,
}
