/*
 * Gives coroutine and listener access to the shared post-search helper held by
 * BookmarkRequestSender. submitList stores search hits on the helper's dispatcher,
 * getPostSearchResults reads the saved results, and the listener methods attach to the helper's
 * preferences.
 */
package app.component

import android.content.SharedPreferences
import app.preference.GetSearchResultsTask
import app.preference.UpdateSearchHitTask
import bookmark.JobOfferPostSearchResult
import app.usecase.delegate.BookmarkRequestSender
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.withContext

class TrackingSenderHolder(application: PDTApplication) {

    val repository = BookmarkRequestSender(application)

    suspend fun submitList(list: List<String>) {
        // Every method here needs BookmarkRequestSender.postSearchHelper to be set when it is
        // called, or the !! throws NullPointerException.
        val use = BookmarkRequestSender.postSearchHelper!!
        withContext(use.dispatcher) {
            UpdateSearchHitTask(use, list).execute()
        }
    }

    /** 保存済みの検索結果（なければ null） */
    suspend fun getPostSearchResults(): List<JobOfferPostSearchResult>? =
        GetSearchResultsTask(BookmarkRequestSender.postSearchHelper!!).execute()

    /**
     * A listener is removed by passing the same instance that was registered.
     */
    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        BookmarkRequestSender.postSearchHelper!!.prefs.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        BookmarkRequestSender.postSearchHelper!!.prefs.unregisterOnSharedPreferenceChangeListener(listener)

}
