/*
 * Opens each map URI event at most once, starting an ACTION_VIEW intent on the activity with the
 * consumed URI.
 */
package app.reception

import android.content.Intent
import android.net.Uri
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import app.viewmodel2.JobofferLocationMapDialogViewModel

class MapUriLauncher(private val activity: JobOfferLocationMapActivity) :
    Function1<JobofferLocationMapDialogViewModel.ConsumableEvent<Uri>, Unit> {
    override fun invoke(it: JobofferLocationMapDialogViewModel.ConsumableEvent<Uri>) {
        // When consume() returns null, no activity is started.
        it.consume()?.let { uri ->
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }
}
