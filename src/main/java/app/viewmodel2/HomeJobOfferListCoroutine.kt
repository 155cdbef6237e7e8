/*
 * Loads one page of the home job offer list and returns it, or null when the server answers 403.
 */
package app.viewmodel2

import app.contracts.JobofferListResponse
import app.usecase.delegate.FetchResult

class HomeJobOfferListCoroutine(
    private val homeViewModel: HomeViewModel,
    private val pageIndex: Int,
) {
    suspend operator fun invoke(): JobofferListResponse? {
        val firstApi = homeViewModel.firstApi
        // Every call reads the stored access token; pageIndex is the number of offers asked for.
        val resp = firstApi.controller.mJobofferModel.fetchJobofferList(firstApi.controller.getAccessTokenStore().getAccessToken(), "0", pageIndex)
        val outcome = FetchResult.Outcome(FetchResult.resultStatus(resp.response), resp.response)
        // On a 403, handleForbidden posts the token-expired event. Every other status, errors
        // included, returns the response cast to JobofferListResponse.
        return if (!HomeViewModel.handleForbidden(homeViewModel, outcome.status, outcome.response)) {
            outcome.response as JobofferListResponse
        } else {
            null
        }
    }
}
