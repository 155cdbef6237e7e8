/*
 * Turns the given SessionData into a two-button dialog and emits it on dialogEvents, suspending
 * until emit returns; the button labels come from string resources.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.os.Bundle
import analytics.PageId
import app.dto.SessionData
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.R

suspend fun JobOfferSeparationViewModel.onAnimationStartCoroutine(jobOffer: SessionData) {
    @Suppress("UNUSED_VARIABLE")
    val pageId = PageId.SPLASH
    // Title and message get the same context, session and null third argument; the bundle is
    // always new and empty.
    dialogEvents
        .emit(
            JobOfferSeparationViewModel.DialogData(
                title = SubscriptionMessages.getTitle(
                    context,
                    jobOffer,
                    null
                ),
                message = SubscriptionMessages.getMassage(
                    context,
                    jobOffer,
                    null
                ),
                posText = context.getString(R.string.dialog_subscription),
                negText = context.getString(R.string.dialog_subscription_cancel),
                bundle = Bundle(),
            )
        )
}
