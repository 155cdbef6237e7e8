/*
 * Computes a value on first access and caches it, using double-checked locking on the instance so
 * concurrent first reads run the initializer at most once. Serialization stores the computed
 * value.
 */
package app.runtime

import java.io.Serializable

class LazyValue<out T : Any?>(
	initializer: () -> T
) : kotlin.Lazy<T>, Serializable {
	private var initializer: (() -> T)? = initializer

  @Volatile private var cachedValue: Any? = MatchingFeedbackCancelClickListener.UNINITIALIZED
  private val lock = this

	@Suppress("UNCHECKED_CAST")
	override val value: T
		get() {
			val v1 = cachedValue
			if (v1 !== MatchingFeedbackCancelClickListener.UNINITIALIZED) {
				return v1 as T
			}

			return synchronized(lock) {
				val v2 = cachedValue
				if (v2 !== MatchingFeedbackCancelClickListener.UNINITIALIZED) {
					v2 as T
				} else {
					// If the initializer throws, nothing is cached and the initializer is kept, so
					// the next read retries. Clearing it after success drops captured references.
					val invoked = initializer!!()
					cachedValue = invoked
					initializer = null
					invoked
				}
			}
		}

	override fun isInitialized(): Boolean = cachedValue !== MatchingFeedbackCancelClickListener.UNINITIALIZED

	override fun toString(): String =
		if (isInitialized()) value.toString() else "Lazy value not initialized yet."

	private fun writeReplace(): Any = InitializedValue(value)
}
