/*
 * Reapplies the stored registration state whenever any activity is created, but only after
 * PushManager.start has finished once. Every other lifecycle callback is left empty.
 */
package app.push2

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val context = activity.applicationContext
        // Building a PushManager here also loads the config if ConfigStore is not loaded yet,
        // because its constructor does that first.
        val manager = PushManager(context)
        if (PushManager.initialized) {
            manager.applyState()
        }
    }
}
