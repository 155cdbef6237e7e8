/*
 * Acts as a suspend function that relays filter results from the screen's view model back to its
 * caller. Each resultEvent collected is packed into a fresh Intent, returned with RESULT_OK, and
 * the activity is then finished.
 */
package app.reception

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferListFilterSettingActivity
import kotlinx.coroutines.CoroutineScope

internal class FilterSettingCoroutine(
    private val activity: JobOfferListFilterSettingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection starts each time the activity reaches STARTED and is cancelled when it drops
        // below, so events are not handled while stopped; the call suspends until the lifecycle is
        // destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.resultEvent.collect { event ->
                // Hands the chosen filter back to the caller and closes the screen
                val intent = Intent()
                intent.putExtra("RESULT_DATA_FILTER_ITEM_KEY", event.filterItem)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
