/*
 * For non-null input it returns the same reference, now typed as non-null.
 */
package common

object Checks {
    /**
     * Hands the value back, or throws NullPointerException for null.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
