/*
 * Clears the view model's loading state, then passes every argument unchanged, in the same order,
 * to subscribeToJobOffer on the job offer facade.
 */
package app.viewmodel2

import analytics.CareerItemTypes

fun GalsaNexViewModel.startJobOfferSubscription(
    jobOfferManagementNos: String,
    dataV: String?,
    premiumV: Long,
    premiumE: String?,
    reason: Boolean,
    transitionType: analytics.ViewTransitionType,
    optionalVariationStr: Boolean,
    optionalVariationBool: Boolean
) {
    _loadingState = null
    
    jobOfferFacade().let { facade ->
        facade.subscribeToJobOffer(
            jobOfferManagementNos,
            dataV,
            premiumV,
            premiumE,
            reason,
            transitionType,
            optionalVariationStr,
            optionalVariationBool
        )
    }
}
