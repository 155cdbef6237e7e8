/*
 * Wraps the given AccountInfo in a TempPasswordSuccess event and emits it on the view model's
 * toastEvents flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.AccountInfo

class ApiFailureCollector(
    private val viewModel: OneTimePassCreateViewModel,
    private val response: AccountInfo,
) {
    suspend fun handle() {
        viewModel.toastEvents.emit(OneTimePassCreateViewModel.TempPasswordSuccess(response))
    }
}
