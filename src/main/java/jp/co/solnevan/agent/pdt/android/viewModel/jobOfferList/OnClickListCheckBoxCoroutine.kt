/*
 * Emits a CheckedChangeEvent, holding the toggled button and its new checked state, on the
 * non-apply list view model's clickEvents stream.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.widget.CompoundButton

class OnClickListCheckBoxCoroutine(
    private val viewModel: JobOfferNonApplyListViewModel,
    private val buttonView: CompoundButton,
    private val isChecked: Boolean
) {
    suspend fun execute() {
        viewModel.clickEvents.emit(
            JobOfferNonApplyListViewModel.CheckedChangeEvent(
                button = buttonView,
                checked = isChecked,
            )
        )
    }
}
