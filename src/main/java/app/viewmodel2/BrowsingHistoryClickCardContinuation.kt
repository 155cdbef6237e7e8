/*
 * Waits 500 ms without blocking a thread, then sets clickGuard back to false.
 */
package app.viewmodel2

import kotlinx.coroutines.delay

internal suspend fun HomeBrowsingHistoryListViewModel.resetClickGuard() {
    delay(500)
    clickGuard.set(false)
}
