/*
 * A single shared Object that is compared by identity; JvmField exposes it to Java as a plain
 * static field.
 */
package app.runtime

/**
 * The marker that [LazyValue] and [UnsafeLazy] hold until their initializer has run.
 */
object MatchingFeedbackCancelClickListener {
    @JvmField
    val UNINITIALIZED = Any()
}
