/*
 * Tells which kind of job offer request was made: a single offer, a search or a recommendation.
 * Each carries an optional callback, and only the single offer uses JobOfferCallback.
 */
package bookmark

import app.viewmodel2.GalsaNexViewModel

sealed class JobOfferRequest {
    data class JobOffer(val responseCallBack: GalsaNexViewModel.JobOfferCallback?) : JobOfferRequest()
    data class JobOfferSearch(val responseCallBack: GalsaNexViewModel.JobOfferListCallback?) : JobOfferRequest()
    data class JobOfferRecommend(val responseCallBack: GalsaNexViewModel.JobOfferListCallback?) : JobOfferRequest()
}
