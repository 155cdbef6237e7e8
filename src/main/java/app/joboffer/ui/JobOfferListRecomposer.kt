/*
 * Keeps one InfoList call's items, click callback and flags, and repeats the call on invoke with
 * the lowest flag bit set, so 2 becomes 3.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import app.viewmodel2.JobHistoryItem

class JobOfferListRecomposer(
    val items: List<JobHistoryItem>,
    val onItemClick: (String) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        InfoList(items, onItemClick, composer, changed or (0x1))
    }
}
