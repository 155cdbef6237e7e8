/*
 * Handles a tap on the home to-do bookmark section: when viewModel.isRunOnClick() returns true,
 * bookmarks are marked read in storage and in the list, the bookmark click analytics event is
 * sent, and then the bookmark click flow is launched in the view model's scope.
 */
package app.viewmodel2

import analytics.AnalyticsEvent
import app.text3.HomeTab
import app.viewmodel2.HomeTodoListViewModel
import app.viewmodel2.HomeTodoBookmarkClick
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ブックマークセクション操作
 */
class BookmarkClickAction(
    private val viewModel: HomeTodoListViewModel
) : () -> Unit {
    override fun invoke() {
        // ボタン押下の排他制御
        val canAction = viewModel.isRunOnClick()
        if (canAction) {
            // ブックマーク既読設定
            viewModel.resumeRepository.markRead("IsBookmarkRead")
            // ブックマークの既読反映
            viewModel.markItemsRead(HomeTab.BOOKMARK)
            // クリックイベント送信
            viewModel.siteCatalystModel.track(
                AnalyticsEvent.HOME_BOOKMARK_CLICK,
                null
            )

            // ブックマーク押下時の処理を起動
            viewModel.viewModelScope.launch {
                // This runs in a launched coroutine, so invoke returns before the flow finishes.
                HomeTodoBookmarkClick(
                    viewModel = viewModel
                )()
            }
        }
    }
}
