/*
 * Loads records for the view model's current loadIndex through filterRepository, with fixed
 * remaining arguments.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

class FetchPostListCoroutine(private val viewModel: JobOfferPostJFListViewModel) {
  suspend operator fun invoke(): Any? {
    return viewModel.filterRepository.fetchRecord(viewModel.loadIndex, "0", 0L, null, "", false)
  }
}
