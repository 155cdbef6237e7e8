/*
 * Draws cardContent for content, passing selectionFlags with its lowest bit forced on; changed is
 * ignored.
 */
package app.joboffer.ui

class ContentRenderer(
    val content: SectionCard,
    val selectionFlags: Int
) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changed: Int) {
        SectionCardViews.cardContent(content, composer, selectionFlags or 1)
    }
}
