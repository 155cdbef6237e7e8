/*
 * Builds a sender from the given context on each invocation and passes its stored access token,
 * the constructor values and fixed job-list arguments to the sender's subscription model to start
 * a job offer subscription.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import analytics.ViewTransitionType
import app.usecase.delegate.BookmarkRequestSender

class JobOfferSubscriptionStarter(
    private val context: Context,
    private val subscriptionNos: String,
    private val requestId: Long,
    private val actionButtonSiteCatalyst: String,
    private val isSubscribing: Boolean
) {

    suspend operator fun invoke() {
        val sender = BookmarkRequestSender(context)
        val subscriptionModel = sender.mJobOfferSubscriptionModel
        // The third argument is always null, the transition type is always the job list, and the
        // last two flags are fixed to false and true.
        subscriptionModel.startJobOfferSubscription(
            sender.accessTokenStore.getAccessToken(),
            subscriptionNos,
            null,
            requestId,
            actionButtonSiteCatalyst,
            isSubscribing,
            ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST,
            false,
            true
        )
    }
}
