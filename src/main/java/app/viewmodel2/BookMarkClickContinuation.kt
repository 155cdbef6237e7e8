/*
 * Waits 500 ms, then sets the list view model's isBookMarkChanging flag back to false.
 */
package app.viewmodel2

    // 500ms後にブックマーク処理中フラグを解除
    suspend fun HomeBrowsingHistoryListViewModel.clearBookMarkClickFlag() {
        kotlinx.coroutines.delay(500)
        isBookMarkChanging.set(false)
    }
