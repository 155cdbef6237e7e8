/*
 * A single-method interface whose call takes any value, null included, and returns nothing.
 */
package callback

/**
 * Receives one value from an SDK call.
 */
interface ValueCallback {
    fun call(it: Any?)
}
