/*
 * Defers a JobDateStatusRow call for one JobofferItem; the Int argument is ignored and changed or
 * 1 sets the lowest bit, e.g. 0 becomes 1.
 */
package app.joboffer.ui

import app.contracts.JobofferListResponse.JobofferItem

class ChangedHolder(

    val changed: Int,

    val data: JobofferItem,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        JobDateStatusRow(

            data,

            composer,

            changed or 1,

        )

}
