package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Follows every activity of the app: which ones were sent to the background, and whether the app
 * came back from the background or has just started.
 */
class AppLifecycleModel : Application.ActivityLifecycleCallbacks {
    enum class ResumeType { APP_STARTED, BACK_FROM_BACKGROUND, RESUMED }

    /**
     * One activity's state. inBackground is raised for every living activity when the app goes
     * to the background; removeListener is raised at creation and lowered 700 ms later unless the
     * activity is resumed first.
     */
    class ActivityEntry(val eventLifecycle: Lifecycle) {
        val inBackground = AtomicBoolean(false)
        val removeListener = AtomicBoolean(true)
    }

    /** Raised once at start; the first isBackFromBackground consumes it. */
    val appStartFlag = AtomicBoolean(true)

    /** Raised each time the app comes back from the background. */
    val backFromBackgroundFlag = AtomicBoolean(false)

    private var startedCount = 0

    /** Activities started and not yet stopped (screens open now). */
    val activeCount: Int get() = startedCount
    private var wentToBackground = false

    internal object LinkedHashMapFactory: Function0<LinkedHashMap<Any, ActivityEntry>> {
        override fun invoke(): LinkedHashMap<Any, ActivityEntry> {
            return LinkedHashMap()
        }
    }

    /**
     * LinkedHashMap keeps entries in insertion order, so iteration follows the order in which they
     * were added.
     */
    public final val activityEntries : MutableMap<Any, ActivityEntry> = LinkedHashMapFactory()

    /**
     * 700ミリ秒後にフラグを下ろすジョブを起動し、その前に RESUMED になった場合はジョブをキャンセルする.
     */
    private suspend fun ActivityStartedCoroutine(coroutineScope: CoroutineScope, entry: Map.Entry<Any, ActivityEntry>) {

        val job = coroutineScope.launch {
            delay(700)
            entry.value.removeListener.set(false)
        }

        // Each time the lifecycle reaches RESUMED before 700 ms pass, the job is cancelled and the
        // flag stays set; repeatOnLifecycle returns only once the lifecycle is destroyed.
        entry.value.eventLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
            job.cancel()
        }
        job.join()
    }

    fun activityStates(): Map<Any, ActivityEntry> = activityEntries

    /** Follows a screen other than an activity (a fragment or dialog) under key, with owner's lifecycle. */
    fun register(key: Any, owner: LifecycleOwner) {
        activityEntries[key] = ActivityEntry(owner.lifecycle)
    }

    fun unregister(key: Any) {
        activityEntries.remove(key)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is LifecycleOwner) {
            val entry = ActivityEntry(activity.lifecycle)
            activityEntries[activity] = entry
            activity.lifecycleScope.launch {
                ActivityStartedCoroutine(this, activityEntries.entries.first { it.key === activity })
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0 && wentToBackground) {
            wentToBackground = false
            backFromBackgroundFlag.set(true)
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        // The last started activity stopped: the app is in the background.
        if (startedCount == 0) {
            wentToBackground = true
            for (entry in activityEntries.values) {
                entry.inBackground.set(true)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityEntries.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
