package app.reception

import android.content.Intent
import android.net.Uri
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import viewmodel.JobOfferLocationMapViewModel

class MapUriLauncher(private val activity: JobOfferLocationMapActivity) :
    Function1<JobOfferLocationMapViewModel.ConsumableEvent<Uri>, Unit> {
    override fun invoke(it: JobOfferLocationMapViewModel.ConsumableEvent<Uri>) {
        // Nothing is launched when consume() yields null, so only an event that still holds a Uri
        // opens a viewer.
        it.consume()?.let { uri ->
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }
}
