/*
 * Re-enables clicks by clearing the view model's click guard half a second after run is called.
 */
package app.viewmodel2

import kotlinx.coroutines.delay

class HistoryListResetAction(
    private val viewModel: HomeBrowsingHistoryListViewModel,
) {
    suspend public fun run() {
        delay(500)
        viewModel.clickGuard.set(false)
    }
}
