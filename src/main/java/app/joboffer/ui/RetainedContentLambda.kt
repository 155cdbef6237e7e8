package app.joboffer.ui

import app.model.JobOffer

/**
 * Restarts [CorpNameText] with the arguments it was first called with.
 */
class RetainedContentLambda(private val changed: Int, private val content: JobOffer.Corp) : (j0.g_2, Int) -> Unit {
    override fun invoke(composer: j0.g_2, changedFlags: Int) {
        // The incoming changedFlags are ignored; the saved flags are reused with bit 0x1 forced
        // on.
        CorpNameText(content, composer, changed or 0x1)
    }
}
