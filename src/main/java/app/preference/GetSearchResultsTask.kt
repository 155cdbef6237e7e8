/*
 * Reads the saved search result list from the helper's preferences and decodes it from JSON with
 * the helper's Gson, on the helper's dispatcher. The class is also a suspend function of a
 * CoroutineScope, so it can be passed straight to withContext; both paths run execute.
 */
package app.preference

import android.util.Log
import bookmark.JobOfferPostSearchResult
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private const val TAG = "JobOfferPostSearchResultHelper"

/**
 * SharedPreferenceの検索結果の一覧の取得。
 */
class GetSearchResultsTask(private val helper: JobOfferPostSearchResultsHelper) :
    suspend (CoroutineScope) -> List<JobOfferPostSearchResult>? {

    /** Runs as a withContext block: the same as execute. */
    override suspend fun invoke(scope: CoroutineScope): List<JobOfferPostSearchResult>? = execute()

    /**
     * 実行。
     *
     * @return 検索結果の一覧。
     */
    suspend fun execute(): List<JobOfferPostSearchResult>? {
        return withContext(helper.dispatcher) {
            // Returns null both when nothing is stored under KEY and when the stored JSON is
            // malformed, so callers cannot tell the two apart.
            helper.prefs.getString(JobOfferPostSearchResultsHelper.KEY, null)?.let {
                try {
                    helper.gson.fromJson(
                        it,
                        Array<JobOfferPostSearchResult>::class.java)
                        .toList()
                } catch (e: JsonSyntaxException) {
                    Log.w(TAG, "Json syntax exception occurred.")
                    null
                }
            }
        }
    }
}
