/*
 * Flattens the job offers of every company in a search result into one list of management numbers
 * and submits it to the loader.
 */
package app.viewmodel2

import app.component.TrackingSenderHolder
import app.contracts.CorpCountResponse
import app.contracts.JobofferListResponse

internal class PostSearchResultsCoroutine(
    private val searchResult: CorpCountResponse?,
    private val postSearchLoader: TrackingSenderHolder
) {
    suspend operator fun invoke() {
        val corpList = searchResult?.corpList
        // A null response or null corpList submits nothing, and each null management number
        // becomes an empty string, so there is one entry per offer.
        corpList?.let { list ->
            val arrayList = ArrayList<JobofferListResponse.JobofferItem>()
            for (corpItem in list) {
                arrayList.addAll(corpItem.jobofferList)
            }
            val listMapTo = arrayList.map { item -> item.jobofferManagementNo ?: "" }
            postSearchLoader.submitList(listMapTo)
        }
    }
}
