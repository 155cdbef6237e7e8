/*
 * Emits one lazy item per row of the UI state, and none for a null or empty list, choosing by
 * dataType between a job card and a status cell.
 */
package app.joboffer.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import callbacks.AppliedListCallbacks
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

/**
 * 応募済み一覧の行: 求人（dataType 0）はカード、それ以外は状態の行（JobCellViews.JobCell）。
 * 引っ張って更新・一覧・0件のエラー行のタップは読み直し、追加読み込みのエラー行は再試行、
 * 読み込み中の行は onFooterClick。
 */
internal fun LazyListScope.appliedListItems(
    listData: JobOfferAppliedListViewModel.UiState,
    appliedListState: AppliedListCallbacks,
) {
    val rows = listData.list.orEmpty()
    itemsIndexed(rows) { index, dto ->
        if (dto.dataType == 0) {
            JobCellViews.JobDetailPanel(dto, appliedListState.onItemClick)
        } else {
            // Example: dataType 4 retries, 3 calls onFooterClick, and any other non-zero value,
            // such as 1 or 2, reloads.
            val onClick = when (dto.dataType) {
                4 -> appliedListState.onRetryAdditional
                3 -> appliedListState.onFooterClick
                else -> appliedListState.onReload
            }
            // Tells JobCell whether this row is the last one.
            JobCellViews.JobCell(dto, index == rows.lastIndex, onClick)
        }
    }
}
