package app.viewmodel2

import android.app.Activity
import app.component.BrowsingHistoryRecorder
import bookmark.BrowsingHistoryList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class BrowsingHistoryListLoadCoroutine(
    private val activity: Activity,
    private val viewModel: BrowsingHistoryViewModel
) {
    /**
     * Reads lastFragmentId before awaiting the load, so the event carries the id current at that
     * moment.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val recorder = BrowsingHistoryRecorder(activity)
        val browsingHistoryListDataAsync = scope.async {
            val history = recorder.getHistory()
            val jsno = history.getMainRepository().getSegment2()?.jsno
            if (jsno != null) {
                history.getSharedStateModel().getBrowsingHistory(jsno)
            } else {
                BrowsingHistoryList()
            }
        }
        val eventBus = gf.b_2.b()
        val lastFragmentId = viewModel.lastFragmentId
        val listData = browsingHistoryListDataAsync.await()
        eventBus.f(BrowsingHistoryViewModel.BrowsingHistoryListDataEvent(lastFragmentId, listData))
    }
}
