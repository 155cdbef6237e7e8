/*
 * A composable lambda object: called with a composer and flags, it either skips its group or emits
 * TitleHeader, then TitleLabel with text.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer

class JobOfferTitleRecomposer(
    val text: String,
    val mask: Int
) : (Composer, Int) -> Unit {
    /**
     * The body is skipped only when the masked flags equal 2 and the composer reports skipping.
     * Otherwise the header and label are emitted.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // p2 = 3 masks to 3, so content is emitted even when the composer is skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            JobOfferComposables.TitleHeader(p1, 0)
            JobOfferComposables.TitleLabel(mask and 0xe, p1, text)
        }
    }
}
