/*
 * Exposes one lifecycle for the whole process, fed by activity start and resume callbacks. A start
 * or resume raises a counter, and the first one sends ON_START or ON_RESUME. Pause and stop are
 * sent later by a delayed runnable that checks that those counters are zero. pauseSent and
 * stopSent keep each event from being sent twice in a row.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

/**
 * [LifecycleOwner] whose lifecycle follows the start and resume callbacks of activities.
 * A copy of lifecycle-process's ProcessLifecycleOwner (served), named apart so it does not replace it.
 */
class ProcessLifecycleOwnerCopy : LifecycleOwner {

    /**
     * dispatchPauseIfNeeded and dispatchStopIfNeeded act only when these counters read zero.
     */
    @JvmField
    var startedCounter = 0
    @JvmField
    var resumedCounter = 0

    @JvmField
    var handler: Handler? = null
    /**
     * Both flags start true, so the first start and the first resume send ON_START and ON_RESUME.
     */
    @JvmField
    var pauseSent = true
    @JvmField
    var stopSent = true

    @JvmField
    val registry = LifecycleRegistry(this)

    /**
     * Kind 2 makes run call dispatchPauseIfNeeded and then dispatchStopIfNeeded on this owner.
     */
    @JvmField
    val delayedPauseRunnable = DelayedPauseRunnable(2, this)

    @JvmField
    val initializationListener = object : ReportFragment.ActivityInitializationListener {
        override fun onResume() {
            activityResumed()
        }

        override fun onStart() {
            // ON_START is sent only when startedCounter reaches 1 while stopSent is still true. Clearing stopSent stops later
            // increments from sending it again.
            if (++startedCounter == 1 && stopSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                stopSent = false
            }
        }

        override fun onCreate() {
            // ignored
        }

    }

    fun activityResumed() {
        // The first increment of resumedCounter sends ON_RESUME once while pauseSent is true. After that, it cancels
        // any pending delayedPauseRunnable on handler, and handler must be set or handler!! throws.
        if (++resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                handler!!.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = registry

    /** Sends ON_PAUSE once no activity is resumed (run by the delayed [delayedPauseRunnable]). */
    fun dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            pauseSent = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    /** Sends ON_STOP once no activity is started and the pause was sent. */
    fun dispatchStopIfNeeded() {
        // Requiring pauseSent keeps ON_STOP from going out while the pause is still pending.
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            stopSent = true
        }
    }

    object Api29Impl {
        @JvmStatic
        fun registerActivityLifecycleCallbacks(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) {
            // Activity.registerActivityLifecycleCallbacks exists from API 29 onward, so callers
            // must check the API level first.
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        /**
         * Despite the name, this is one shared instance created with the companion.
         */
        @JvmField
        val newInstance = ProcessLifecycleOwnerCopy()
    }
}
