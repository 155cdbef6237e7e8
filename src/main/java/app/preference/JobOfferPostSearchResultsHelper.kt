/*
 * saveResults turns the whole list into one JSON array and stores it under KEY, replacing what was
 * there; an empty list stores "[]".
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences
import bookmark.JobOfferPostSearchResult
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 求人の検索結果 (ID とヒット時刻) のプレファレンス。一覧は JSON の配列で [KEY] に保持する。
 */
class JobOfferPostSearchResultsHelper(context: Context) {

    /**
     * The tasks run their prefs work on this dispatcher through withContext.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Lazy, so the file is opened on first access, not when the helper is built.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("jobOfferPostSearchResult", Context.MODE_PRIVATE)
    }

    val gson = Gson()

    /** 一覧を保存する。 */
    fun saveResults(results: List<JobOfferPostSearchResult>) {
        // apply commits in the background and returns at once.
        prefs.edit().putString(KEY, gson.toJson(results)).apply()
    }

    companion object {
        const val KEY = "searchResults"
    }
}
