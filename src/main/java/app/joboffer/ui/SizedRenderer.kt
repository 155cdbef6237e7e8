/*
 * Draws sizedContent for width with the lowest bit of flags forced on, ignoring changed.
 */
package app.joboffer.ui

class SizedRenderer(
    val width: Int,
    val flags: Int
) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changed: Int) {
        SectionCardViews.sizedContent(width, composer, flags or 1)
    }
}
