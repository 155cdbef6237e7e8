/*
 * Draws sizedContent for width and then cardContent for content, each given its own masked slice
 * of flags.
 */
package app.joboffer.ui

class CombinedRenderer(
    val width: Int,
    val flags: Int,
    val content: SectionCard
) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.w()) {
            composer.f()
        } else {
            val runtimeMarker = j0.c0_2.a_6
            val currentFlags = flags
            SectionCardViews.sizedContent(width, composer, currentFlags and 0xe)
            // With flags 22, sizedContent gets 6 and cardContent gets 2.
            SectionCardViews.cardContent(content, composer, currentFlags shr 3 and 0xe)
        }
    }
}
