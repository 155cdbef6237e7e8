/*
 * Emits the given AccountInfo on the view model's dialogEvents flow, wrapped in a
 * TempPasswordFailure event.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.AccountInfo

class ApiErrorCollector(
    private val viewModel: OneTimePassCreateViewModel,
    private val response: AccountInfo,
) {
    suspend fun handle() {
        viewModel.dialogEvents.emit(OneTimePassCreateViewModel.TempPasswordFailure(response))
    }
}
