/*
 * Composables for a job list cell. JobCell picks a StatusPanel mode from the DTO's dataType and
 * passes the message, the last-item flag and the click callback through to it. JobDetailPanel puts
 * the detail items in a padded full-width column, using a default JobofferItem when the DTO holds
 * none. The singleton objects at the end are the do-nothing callbacks used as defaults by
 * JobCellDefault and JobDetailPanel.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dto.JobCardDto
import app.contracts.JobofferListResponse.JobofferItem

object JobCellViews {
    @Composable
    fun JobCell(
        dto: JobCardDto,
        isLastItem: Boolean = false,
        onClickCell: () -> Unit,
    ) {
        // Types 1, 2 and 5 show the message only, 3 shows progress with an empty message, 4 shows
        // message then progress, and any other value draws nothing.
        when (dto.dataType) {
            // This is the only branch that forwards dto.hasFooter; the other branches pass false.
            1, 2, 5 -> {
                StatusPanel.showStatus(
                    MessageOrProgressMode.MESSAGE_ONLY,
                    dto.message,
                    isLastItem,
                    dto.hasFooter,
                    onClickCell,
                )
            }

            3 -> {
                StatusPanel.showStatus(
                    MessageOrProgressMode.PROGRESS_ONLY,
                    "",
                    isLastItem,
                    false,
                    onClickCell,
                )
            }

            4 -> {
                StatusPanel.showStatus(
                    MessageOrProgressMode.MESSAGE_TO_PROGRESS,
                    dto.message,
                    isLastItem,
                    false,
                    onClickCell,
                )
            }

            else -> Unit
        }
    }

    @Composable
    fun JobCellDefault(dto: JobCardDto) {
        // isLastItem keeps its default of false, and clicks are ignored.
        JobCell(dto, onClickCell = EmptyAction)
    }

    @Composable
    fun JobDetailPanel(
        dto: JobCardDto,
        itemListener: (JobofferItem) -> Unit = NoOpItemListener,
        itemChangeListener: (JobofferItem) -> Unit = NoOpItemChangeListener,
    ) {
        // The same 15 dp is used on both sides; the bottom padding is 14 dp.
        val horizontalPadding = 15.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = horizontalPadding, end = horizontalPadding, bottom = 14.dp)
        ) {
            Spacer(Modifier.height(8.dp).fillMaxWidth())
            // A null listDto falls back to a default-constructed JobofferItem, so ItemsPanel
            // always receives a model.
            val model = dto.listDto ?: JobofferItem()
            JobCardUi.ItemsPanel(model, itemListener, itemChangeListener)
        }
    }

    /**
     * A single shared instance serves as the default click handler, and invoking it does nothing.
     */
    object EmptyAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    /**
     * Default for itemListener; it ignores the item it receives.
     */
    object NoOpItemListener : Function1<JobofferItem, Unit> {
        override fun invoke(p1: JobofferItem) {
        }
    }

    /**
     * Default for itemChangeListener; it ignores the item it receives.
     */
    object NoOpItemChangeListener : Function1<JobofferItem, Unit> {
        override fun invoke(p1: JobofferItem) {
        }
    }

}
