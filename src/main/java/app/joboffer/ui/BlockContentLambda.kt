/*
 * Content callback that draws JobCardUi.UnreadIcon with the stored loading flag.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer

class BlockContentLambda(
    private val changedFlags: Int,
    private val isLoading: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags get bit 0 forced on; the caller's p2 is ignored.
        val changed = changedFlags or 1
        JobCardUi.UnreadIcon(isLoading, p1, changed = changed)
    }
}
