/*
 * Defers a JobOfferList call for one JobofferItem; the Int argument is ignored and changed or 1
 * sets the lowest bit, e.g. 4 becomes 5.
 */
package app.joboffer.ui

import app.contracts.JobofferListResponse.JobofferItem

class ChangedDelegate(

    val changed: Int,

    val data: JobofferItem,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        JobOfferList(

            data,

            composer,

            changed or 1,

        )

}
