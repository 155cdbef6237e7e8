/*
 * Loads the browsing-history list on the IO dispatcher and posts it on the default EventBus,
 * tagged with the view model's last fragment id, so subscribers learn which fragment the list
 * belongs to.
 */
package app.viewmodel2

import android.app.Activity
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication
import bookmark.BrowsingHistoryList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class BrowsingHistoryListLoadCoroutine(
    private val activity: Activity,
    private val viewModel: BrowsingHistoryViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val recorder = (activity.application as PDTApplication).applicationComponent.browsingHistoryModelProvider.get()
        // Without a segment jsno the result is an empty BrowsingHistoryList, not null, so the
        // posted event always carries a list.
        val browsingHistoryListDataAsync = scope.async(Dispatchers.IO) {
            val history = recorder
            val jsno = JobSearchSegmentRepository(activity).getSegment2()?.jsno
            if (jsno != null) {
                history.getBrowsingHistory(jsno)
            } else {
                BrowsingHistoryList()
            }
        }
        val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
        // This is read before awaiting, so the event carries the id as it was when loading began.
        val lastFragmentId = viewModel.lastFragmentId
        val listData = browsingHistoryListDataAsync.await()
        eventBus.post(BrowsingHistoryViewModel.BrowsingHistoryListDataEvent(lastFragmentId, listData))
    }
}
