/*
 * Loads the browsing-history list on the Default dispatcher, gives the items to the view model as
 * a non-loading state, and posts an EventBus event saying whether any item exists.
 * BrowsingHistoryListAsync starts BrowsingHistoryListLoad in an async inside the withContext
 * block. invoke then reads the resulting Deferred twice. Both awaits return the same finished
 * value.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import app.viewmodel2.HomeBrowsingHistoryListViewModel
import bookmark.BrowsingHistoryList
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.HomeBrowsingHistoryListFragment

/**
 * 見た求人の表示用データ取得コルーチン
 */
class HomeBrowsingHistoryListDataCoroutine(
    private val viewModel: HomeBrowsingHistoryListViewModel
) {
    /**
     * 1.見た求人の一覧データを取得
     * 2.一覧表示用データを更新
     * 3.求人一覧の有無をイベント通知
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 1.見た求人の一覧表示データ取得
        val deferred = withContext(Dispatchers.Default) {
            // withContext does not return until this async child completes, so the Deferred it
            // yields is already finished.
            BrowsingHistoryListAsync(viewModel).run(this)
        }
        // 2.一覧表示用データを更新
        viewModel.update(HomeBrowsingHistoryListViewModel.Loading(false, deferred.await().items))

        // 3.求人一覧の有無をイベント通知
        EventBus.getDefault().post(
            HomeBrowsingHistoryListFragment.TrackSiteCatalystGetData(
                hasData = deferred.await().items.size > 0
            )
        )
    }

    /**
     * 見た求人の一覧データを取得
     */
    class BrowsingHistoryListLoad(private val viewModel: HomeBrowsingHistoryListViewModel) {
        suspend fun run(): BrowsingHistoryList {
            // The home's search-condition segment names whose history is shown.
            return with (viewModel.activityViewModel.value) {
                // When segmentVisibility or its jsno is null, an empty BrowsingHistoryList is
                // returned instead of calling the model.
                val savedCondition = segmentVisibility
                savedCondition?.jsno?.let {
                    val result = viewModel.browsingHistoryModel.getBrowsingHistory(it)
                    result
                } ?: BrowsingHistoryList()
            }
        }
    }

    /**
     * 見た求人の一覧データを非同期で取得
     */
    class BrowsingHistoryListAsync(private val viewModel: HomeBrowsingHistoryListViewModel) {
        /**
         * Starts the load in the given scope and returns the Deferred without waiting for it.
         */
        suspend fun run(scope: CoroutineScope) = scope.async {
            BrowsingHistoryListLoad(viewModel).run()
        }
    }
}
