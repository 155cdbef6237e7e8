/*
 * Starts a job offer subscription through a new BookmarkRequestSender built from the given
 * context. The subscription model gets the sender's current access token plus the constructor's
 * values.
 */
package app.viewmodel2

import analytics.CareerItemTypes
import android.content.Context
import app.usecase.delegate.BookmarkRequestSender

class JobOfferSubscriptionStarter(
    private val context: Context,
    private val subscriptionNos: String,
    private val timestamp: Long,
    private val actionButtonSiteCatalyst: String,
    private val enabled: Boolean
) {
    public fun start() {
        // A new sender is built on every start call; nothing is kept between calls.
        val bookmarkRequestSender = BookmarkRequestSender(context)
        // The third argument is always null and the transition type is fixed to the job list
        // screen, so callers cannot change either.
        bookmarkRequestSender.mJobOfferSubscriptionModel.startSubscription(
            bookmarkRequestSender.loginStateModel.accessToken,
            subscriptionNos,
            null,
            timestamp,
            actionButtonSiteCatalyst,
            enabled,
            analytics.ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST, // 参照遷移画面種別
            false,
            true,
        )
    }
}
