package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppLifecycleModel {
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
}
