/*
 * Wraps a composable call that renders AbilityHeadlineItem for one job offer item, using the
 * stored changed flags.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import app.contracts.JobofferListResponse

class IconContent(val changedFlags: Int, val icon: JobofferListResponse.JobofferItem) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        AbilityHeadlineItem(icon, p1, changedFlags or 1)
    }

}
