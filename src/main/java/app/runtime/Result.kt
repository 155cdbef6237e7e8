package app.runtime

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 *
 * @param T type of the computation result.
 */
@JvmInline
public value class Result<out T> internal constructor(
	internal val value: Any?,
) : Serializable {

	/**
	 * Returns the encapsulated [Throwable] exception if this instance represents a failure or `null`
	 * if it is a success.
	 */
	public fun exceptionOrNull(): Throwable? =
		when (value) {
			is Failure -> value.exception
			else -> null
		}

	/**
	 * A value wrapped in Failure marks a failure; any other stored value is a success.
	 */
	internal class Failure(
		@JvmField
		val exception: Throwable,
	) : Serializable {
		/**
		 * Two failures are equal only when their exceptions are equal.
		 */
		override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

		override fun hashCode(): Int = exception.hashCode()

		override fun toString(): String = "Failure($exception)"
	}
}
