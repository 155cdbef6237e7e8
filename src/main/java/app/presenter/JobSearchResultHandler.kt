/*
 * Handles a saved-search response by reloading the condition screen with its first saved
 * condition, or by showing a forbidden error.
 */
package app.presenter

import app.contracts.SavedSearchResponse
import app.joboffer.mapping.SearchResultMapper

class JobSearchResultHandler(
    val presenter: JobSearchConditionPresenter
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        val res = response as SavedSearchResponse
        // On 200 an empty mapped list reloads with null, as does any status other than 200 or 403,
        // so finish reports an empty condition; 403 skips the reload.
        when (res.errorType) {
            200 -> {
                val context = presenter.activity
                val conditions = SearchResultMapper.toSearchResult(res, context).list
                presenter.load(true, if (conditions.isNotEmpty()) conditions[0] else null)
            }
            403 -> presenter.view.showForbiddenError(res)
            else -> presenter.load(true, null)
        }
    }
}
