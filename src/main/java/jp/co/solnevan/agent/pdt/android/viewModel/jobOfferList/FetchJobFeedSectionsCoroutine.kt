/*
 * Fetches job feed sections on the context helper's own dispatcher. It reads the helper and
 * refreshId before switching, so the id is the value at call time.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import kotlinx.coroutines.withContext

class FetchJobFeedSectionsCoroutine(private val viewModel: JobOfferPostJFListViewModel) {
  suspend operator fun invoke(): Any? {
    val helper = viewModel.contextHelperLazy.value
    val id = viewModel.refreshId
    return withContext(helper.contextHelper.dispatcher) {
      helper.contextHelper.fetchJobFeedSections(id, 0L)
    }
  }
}
