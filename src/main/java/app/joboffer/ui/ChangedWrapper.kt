/*
 * Defers an InfoHeader call; the Int argument is ignored and flags or 1 forces the lowest bit on.
 */
package app.joboffer.ui

class ChangedWrapper(

    val flags: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        InfoHeader(

            composer,

            flags or 1,

        )

}
