/*
 * Keeps one JobOfferTags call's item, callback and flags, and repeats the call on invoke with the
 * flags OR 1, so 2 becomes 3.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import app.contracts.JobofferListResponse

class ToggleRecomposer(
    val item: JobofferListResponse.JobofferItem,
    val onChange: (Boolean) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        JobOfferTags(item, onChange, composer, changed or (0x1))
    }
}
