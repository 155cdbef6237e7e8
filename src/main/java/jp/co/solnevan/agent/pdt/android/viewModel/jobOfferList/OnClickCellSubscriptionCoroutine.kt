/*
 * Forwards a selected session item and its bundle, wrapped as a SelectItemEvent, to the non-apply
 * list view model's dialogEvents stream.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.os.Bundle
import app.dto.SessionData

class OnClickCellSubscriptionCoroutine(
    private val viewModel: JobOfferNonApplyListViewModel,
    private val selectItem: SessionData?,
    private val bundle: Bundle
) {
    suspend fun execute() {
        viewModel.dialogEvents.emit(
            JobOfferNonApplyListViewModel.SelectItemEvent(
                selectItem = selectItem,
                bundle = bundle,
            )
        )
    }
}
