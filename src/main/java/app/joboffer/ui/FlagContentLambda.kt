/*
 * Content callback that renders HistoryHeader with the stored visibility flag and title resource
 * id.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer

class FlagContentLambda(
    private val titleRes: Int,
    private val isVisible: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is forced on in the stored flags; p2 is unused.
        val changed = changedFlags or 1
        HistoryHeader(isVisible, titleRes, p1, changed = changed)
    }
}
