/*
 * Content callback that draws LoadingIndicator, passing the stored flags with bit 0 forced on.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer

class GroupContentLambda(
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        LoadingIndicator(p1, changed = changedFlags or 1)
    }
}
