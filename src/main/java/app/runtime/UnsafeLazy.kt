/*
 * Caches a value computed on first access, like LazyValue but without any locking, so simultaneous
 * calls from several threads are not coordinated.
 */
package app.runtime

import java.io.Serializable

class UnsafeLazy<out T : Any?>(
	initializer: () -> T,
) : kotlin.Lazy<T>, Serializable {
	private var cachedValue: Any? = MatchingFeedbackCancelClickListener.UNINITIALIZED
  private var initializer: (() -> T)? = initializer

	@Suppress("UNCHECKED_CAST")
	override val value: T
		get() {
			// If the initializer throws, nothing is cached and the next read calls it again.
			if (cachedValue === MatchingFeedbackCancelClickListener.UNINITIALIZED) {
				cachedValue = initializer!!()
				initializer = null
			}
			return cachedValue as T
		}

	override fun isInitialized(): Boolean = cachedValue !== MatchingFeedbackCancelClickListener.UNINITIALIZED

	override fun toString(): String =
		if (isInitialized()) value.toString() else "Lazy value not initialized yet."

	private fun writeReplace(): Any = InitializedValue(value)
}
