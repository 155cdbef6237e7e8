// Stand-in for the calvizo pusna push SDK's logger (not in the tree); log.Log2 and logging.Log name the same object.
package app.log

import android.util.Log

object Log2 {
    private const val TAG = "PusnaRs"

    /** Debug lines are written only for a debuggable app. */
    @JvmStatic
    var debuggable: Boolean = false

    @JvmStatic
    fun log(message: String) {
        if (debuggable) Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun error(e: Throwable) = logError(e)
}
