/*
 * Content callback that renders JobCardUi.NoSpecLabelsItem for the stored JobofferItem, passing
 * the stored flags with bit 0 forced on.
 */
package app.joboffer.ui

import app.contracts.JobofferItem
import androidx.compose.runtime.Composer

class ReminderBlockContent(
    private val changedFlags: Int,
    private val uiState: JobofferItem,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val changed = changedFlags or 1
        JobCardUi.NoSpecLabelsItem(uiState, p1, changed = changed)
    }
}
