/*
 * Wraps a label string as a value whose equality, hash and text form all come from that string
 * alone.
 */
package app.animation

class AnimationLabel(val label: String) {
    companion object {
        fun of(label: String): AnimationLabel = AnimationLabel(label)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is AnimationLabel) {
            label == other.label
        } else false
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String = label
}
