package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

/**
 * [LifecycleOwner] whose lifecycle follows the start and resume callbacks of activities.
 * A copy of lifecycle-process's ProcessLifecycleOwner (served), named apart so it does not replace it.
 */
class ProcessLifecycleOwnerCopy : LifecycleOwner {

    @JvmField
    var a = 0
    @JvmField
    var b = 0

    @JvmField
    var g: Handler? = null
    @JvmField
    var c = true
    @JvmField
    var d = true

    @JvmField
    val h = LifecycleRegistry(this)

    @JvmField
    val i = DelayedPauseRunnable(2, this)

    @JvmField
    val j = object : ReportFragment.ActivityInitializationListener {
        override fun onResume() {
            a()
        }

        override fun onStart() {
            // ON_START is sent only when a reaches 1 while d is still true. Clearing d stops later
            // increments from sending it again.
            if (++a == 1 && d) {
                h.handleLifecycleEvent(Lifecycle.Event.ON_START)
                d = false
            }
        }

        override fun onCreate() {
            // ignored
        }

    }

    fun a() {
        // The first increment of b sends ON_RESUME once while c is true. After that, it cancels
        // any pending i on g, and g must be set or g!! throws.
        if (++b == 1) {
            if (c) {
                h.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                g!!.removeCallbacks(i)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = h

    /** Sends ON_PAUSE once no activity is resumed (run by the delayed [i]). */
    fun dispatchPauseIfNeeded() {
        if (b == 0) {
            c = true
            h.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    /** Sends ON_STOP once no activity is started and the pause was sent. */
    fun dispatchStopIfNeeded() {
        if (a == 0 && c) {
            h.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            d = true
        }
    }

    object a_2 {
        @JvmStatic
        fun a(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        @JvmField
        val k = ProcessLifecycleOwnerCopy()
    }
}
