/*
 * Makes the repository's sendRequest call with "0" and two null arguments and returns its result
 * unchanged.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.component.ApplicationRequestFacade as JobOfferRepository

class ListAllEventCoroutine(private val repository: JobOfferRepository) {
    suspend operator fun invoke() = repository.sendRequest("0", null, null)
}
