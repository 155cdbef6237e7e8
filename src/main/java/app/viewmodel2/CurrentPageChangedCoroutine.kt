/*
 * Reports a page change to the listener under the view model's mutex, suspending until the mutex
 * is free so that callbacks taking the same mutex do not overlap.
 */
package app.viewmodel2

import kotlinx.coroutines.sync.withLock

internal class CurrentPageChangedCoroutine(
    private val viewModel: GalsaNexViewPageViewModel,
    private val listener: GalsaNexViewPageViewModel.PageListener,
    private val pageKey: String
) {

    suspend fun run() {
        val locker = viewModel.mutex
        locker.withLock {
            listener.onPageChanged(pageKey)
        }
    }
}
