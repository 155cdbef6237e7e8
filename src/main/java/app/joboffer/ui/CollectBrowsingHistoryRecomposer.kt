/*
 * Wraps CollectBrowsingHistory as a two-argument function that drops its Int argument and passes
 * changed with bit 0 set, so 4 becomes 5.
 */
package app.joboffer.ui

class CollectBrowsingHistoryRecomposer(

    val title: String,

    val changed: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    /**
     * Argument order differs from the other wrappers: flags come first and title comes last.
     */
    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        CollectBrowsingHistory(
            changed or 1,

            composer,

            title,

        )

}
