/*
 * Waits half a second inside a coroutine, then clears the applied list model's loading flag.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import kotlinx.coroutines.delay

internal class HomeAppliedJobStatusViewModel(
    private val model: JobOfferAppliedListViewModel
) {
    suspend fun execute() {
        delay(500)
        model.isLoading.value = false
    }
}
