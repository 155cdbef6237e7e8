/*
 * Turns a row's view click into the adapter's item callback; the view is ignored, and nothing
 * happens while onItemClickListener is null.
 */
package app.joboffer.detail

import android.view.View
import bookmark.SubscriptionJobOfferData

/**
 * Click handler for one row, bound to a single item.
 */
internal class OnItemClickHandler(
    private val adapter: JobOfferListAdapter,
    private val item: SubscriptionJobOfferData
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.onItemClickListener?.invoke(item)
    }
}
