/*
 * A Runnable that can be posted to a handler to finish an activity later. A second run finds it
 * finishing and does nothing.
 */
package app.reception

import android.app.Activity

/**
 * Closes the activity, unless it is already closing.
 */
class FinishActivityRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
