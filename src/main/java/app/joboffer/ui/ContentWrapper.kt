/*
 * Defers a BrowsingHistoryContent call for one history item and modifier; the Int argument is
 * ignored and flags or 1 sets the lowest bit, e.g. 6 becomes 7.
 */
package app.joboffer.ui

import app.browsinghistory.BrowsingHistoryItem

class ContentWrapper(

    val state: BrowsingHistoryItem,

    val modifier: v0.h_2,

    val flags: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        BrowsingHistoryContent(

            state,

            modifier,

            composer,

            flags or 1,

        )

}
