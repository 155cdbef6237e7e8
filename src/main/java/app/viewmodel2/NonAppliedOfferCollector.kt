/*
 * Emits a new ErrorState into the view model's mutable result flow.
 */
package app.viewmodel2

internal class NonAppliedOfferCollector(val viewModel: FlowViewModel) {

    suspend fun collect() {
        viewModel.mutableResultFlow.emit(FlowViewModel.ErrorState())
    }
}
