package app.component

import app.preference.UpdateSearchHitTask
import app.usecase.delegate.BookmarkRequestSender
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.withContext

class TrackingSenderHolder(application: PDTApplication) {

    val repository = BookmarkRequestSender(application)

    suspend fun submitList(list: List<String>) {
        // This throws if helper is null. The task then runs on the helper's dispatcher.
        val use = BookmarkRequestSender.postSearchHelper!!
        withContext(use.dispatcher) {
            UpdateSearchHitTask(use, list).execute()
        }
    }

}
