/*
 * Defers an IconText call with the stored width and height; the Int argument is ignored and
 * changed or 1 sets the lowest bit.
 */
package app.joboffer.ui

class SizedContent(

    val width: Int,

    val height: Int,

    val changed: Int,

    ) : Function2<j0.g_2, Int, Unit> {

    override fun invoke(composer: j0.g_2, ignored: Int): Unit =

        IconText(

            width,

            height,

            composer,

            changed or 1,

        )

}
