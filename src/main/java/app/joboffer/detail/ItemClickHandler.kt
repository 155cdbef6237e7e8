/*
 * Click listener that hands its bound item to the adapter's onFavoriteClickListener, doing nothing
 * when none is set.
 */
package app.joboffer.detail

import android.view.View
import bookmark.SubscriptionJobOfferData

internal class ItemClickHandler(
    private val adapter: JobOfferListAdapter,
    private val item: SubscriptionJobOfferData
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.onFavoriteClickListener?.invoke(item)
    }
}
