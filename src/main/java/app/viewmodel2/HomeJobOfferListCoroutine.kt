package app.viewmodel2

import app.contracts.JobofferListResponse
import app.usecase.delegate.FetchResult

class HomeJobOfferListCoroutine(
    private val homeViewModel: HomeViewModel,
    private val pageIndex: Int,
) {
    suspend operator fun invoke(): JobofferListResponse? {
        val firstApi = homeViewModel.firstApi
        // Every call reuses the controller's current session id.
        val resp = firstApi.controller.mJobofferModel.fetchItem(firstApi.controller.request.sessionId, "0", pageIndex)
        val outcome = FetchResult.Outcome(FetchResult.resultStatus(resp.response), resp.response)
        // On 403 a token-expired event is posted and null is returned; any other status, errors
        // included, is returned as a list response.
        return if (!HomeViewModel.handleForbidden(homeViewModel, outcome.status, outcome.response)) {
            // Throws ClassCastException if the response is not a JobofferListResponse.
            outcome.response as JobofferListResponse
        } else {
            null
        }
    }
}
