/*
 * Creates a job offer subscription through the facade's subscription model and records the result
 * in the browsing history model when a job offer ID is held. It then reports the result to one
 * callback method: success goes to onAdded, error to onRemoved and anything else to onUpdated.
 */
package app.viewmodel2

import analytics.ViewTransitionType
import analytics.CareerItemTypes

suspend fun GalsaNexViewModel.startJobOfferListSubscriptionSync(
    syncJobOfferIds: String,
    txtSegment2: Long,
    subscribe: Boolean,
    from: ViewTransitionType,
    fromSearch: Boolean,
callback: GalsaNexViewModel.ResultCallback) {
    // True only in the Bookmark state, and passed as the last argument of createSubscription.
    val bookmarkFlag=galsaNexState==GalsaNexViewModel.GalsaNexState.Bookmark
    val ret = getFacade().model.mJobOfferSubscriptionModel.createSubscription(
        getFacade().model.getLoginStateModel().jobOfferId,
        syncJobOfferIds,
        null,
        txtSegment2,
        "",
        subscribe,
        from,
        fromSearch,
        bookmarkFlag
    )

    getFacade().model.getJobOfferId()?.let { jobOfferId ->
        getFacade().model.mGalsaNexBrowsingHistoryModel.applyUpdateEvent(jobOfferId,ret)
    }

    if (CareerItemTypes.isSuccess(ret.responseDto)){
        callback.onAdded(ret)
    }else if (CareerItemTypes.isError(ret.responseDto)){
        callback.onRemoved(ret)
    }else{
        callback.onUpdated(ret)
    }
}
