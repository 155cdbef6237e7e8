/*
 * Stores one JobofferItem and, on invoke, passes it to PaidHolidaysItem with the composer. changed
 * is unused, and flags gets bit 0 set, so 0 becomes 1.
 */
package app.joboffer.ui

import app.contracts.JobofferListResponse
import kotlin.Function2

class ContentsRendererWithBinding(flags: Int, binding: JobofferListResponse.JobofferItem) : Function2<j0.g_2, Int, Unit> {
    private val binding = binding
    private val flags = flags

    override fun invoke(composer: j0.g_2, changed: Int) {
        PaidHolidaysItem(
            binding,
            composer,
            flags or 1
        )
    }
}
