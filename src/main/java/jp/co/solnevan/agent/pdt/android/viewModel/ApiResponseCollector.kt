/*
 * Emits the held AccountInfo on the view model's navigationEvents flow as a TempPasswordRetry
 * event.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.AccountInfo

class ApiResponseCollector(
    private val viewModel: OneTimePassCreateViewModel,
    private val response: AccountInfo,
) {
    suspend fun handle() {
        viewModel.navigationEvents.emit(OneTimePassCreateViewModel.TempPasswordRetry(response))
    }
}
