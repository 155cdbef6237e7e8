/*
 * Opens the URI from each view model submit event with an ACTION_VIEW intent while the
 * OneTimePassCreateActivity is started, and posts a short ToastMessage over EventBus when no app
 * can handle it. start() suspends in repeatOnLifecycle, which cancels collection when the activity
 * stops and relaunches it from a new collector each time it reaches STARTED again.
 */
package app.reception

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.greenrobot.eventbus.EventBus
import app.snackbar.ToastMessage
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class OneTimePassCreateStarter(
    private val activity: OneTimePassCreateActivity
) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OneTimePassCreateUrlCollector(activity).collect()
        }
    }

    private class OneTimePassCreateUrlCollector(
        private val activity: OneTimePassCreateActivity
    ) {
        suspend fun collect() {
            activity.viewModel.submitEventsPublic.collect(
                OneTimePassCreateUrlOpener(activity)
            )
        }

        private class OneTimePassCreateUrlOpener(
            private val activity: OneTimePassCreateActivity
        ) : FlowCollector<OneTimePassCreateViewModel.UriEvent> {
            /**
             * With ACTION_VIEW the system looks for any activity registered for the URI; if none
             * exists, startActivity throws ActivityNotFoundException, which is caught below.
             */
            override suspend fun emit(value: OneTimePassCreateViewModel.UriEvent) {
                val uri = value.linkUri
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // The message is posted to the default EventBus rather than shown here, so it
                    // appears only if a ToastMessage subscriber is registered.
                    EventBus.getDefault().post(
                        ToastMessage().apply {
                            message = ""
                            message = activity.resources.getString(R.string.message_browser_not_fonund)
                            duration = Toast.LENGTH_SHORT
                        }
                    )
                }
            }
        }
    }
}
