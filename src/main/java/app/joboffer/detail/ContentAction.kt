/*
 * Click handler that sends a Content action for its item to the owner's listener, tagged with the
 * owner's section id. It returns without acting if either of those is missing.
 */
package app.joboffer.detail

import android.view.View
import app.dto.JobOfferPostJFCassetteItemDto
import app.joboffer.detail.JobOfferPostCassetteAdapter as Request

class ContentAction(
    private val owner: Request,
    private val item: JobOfferPostJFCassetteItemDto,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val id = owner.sectionId ?: return
        val listener = owner.listener ?: return
        listener.onAction(Request.Listener.Type.Content, id, item)
    }
}
