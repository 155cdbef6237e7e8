/*
 * Defers an IconLabelContent call with the stored item and modifier; the Int argument is ignored
 * and flags or 1 sets the lowest bit.
 */
package app.joboffer.ui

class TopBarHost(

    val state: IconLabelItem,

    val modifier: v0.h_2,

    val flags: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        IconLabelContent(
            state,

            modifier,

            composer,

            flags or 1,

        )

}
