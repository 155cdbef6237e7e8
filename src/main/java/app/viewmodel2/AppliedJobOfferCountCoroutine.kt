/*
 * emit on searchFlow suspends until the current collectors take the state. When nothing is
 * collecting, the state is dropped.
 */
package app.viewmodel2

/**
 * Every call emits a new LoadingState, which opens the applied job-offer list.
 */
internal class AppliedJobOfferCountCoroutine(val viewModel: FlowViewModel) {

    suspend fun collect() {
        viewModel.searchFlow.emit(FlowViewModel.LoadingState())
    }
}
