/*
 * Wraps a tagged logger for configuration warnings, plus a null check that fails when no logger
 * has been set up.
 */
package analytics

import android.util.Log

/**
 * Hands analytics configuration problems to its error logger.
 */
class Dispatcher(@JvmField val errorLogger: Logger) {
    class Logger(private val tag: String) {
        fun warn(name: String?, message: String) {
            // Logs the message first and the name second, so warn("x", "bad") writes "bad: x"; a
            // null name prints as "null".
            Log.w(tag, "$message: $name")
        }
    }

    companion object {
        /**
         * Throws IllegalStateException when the dispatcher has no logger yet.
         */
        @JvmStatic
        fun checkInitialized(logger: Any?) {
            checkNotNull(logger) { "Dispatcher not initialized" }
        }
    }
}
