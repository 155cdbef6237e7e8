/*
 * Runs GetSearchResultsTask on the dispatcher of the shared postSearchHelper and publishes a
 * non-null result to the view model's LiveData.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.component.TrackingSenderHolder
import kotlinx.coroutines.withContext
import app.preference.GetSearchResultsTask
import app.usecase.delegate.BookmarkRequestSender

class PostSearchResultLoader(
    private val trackingSenderHolder: TrackingSenderHolder,
    private val viewModel: JobOfferPostListViewModel
) {

    suspend operator fun invoke() {
        // The !! throws NullPointerException when postSearchHelper is still null at invoke time.
        val postSearchHelper = BookmarkRequestSender.postSearchHelper!!
        withContext(
            postSearchHelper.dispatcher,
            GetSearchResultsTask(postSearchHelper)
        )?.apply {
            viewModel.jobOfferPostListLiveData.value = this
        }
    }
}
