/*
 * Owns the private "jobOfferBrowsingCount" preferences, which store job offer view counts as one
 * JSON object mapping id to count under KEY. loadBrowseCounts decodes that object with a Gson
 * TypeToken, and JobOfferBrowseCountIncrementTask changes it and rewrites it on this dispatcher.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

private const val TAG = "JobOfferBrowsingCountPreferenceHelper"

/**
 * 求人の閲覧回数のプレファレンス。
 */
class JobOfferBrowseCountPreferenceHelper(context: Context) {

    /**
     * Dispatcher on which the tasks that read and write these preferences run.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * 求人の閲覧回数のプレファレンス。
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "jobOfferBrowsingCount",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 閲覧回数の一覧を取得。
     *
     * @return 閲覧回数の一覧。
     */
    fun loadBrowseCounts(): MutableMap<String, Int> {
        // Each call parses the stored JSON again and returns a mutable map. The map is empty when
        // nothing is stored or the JSON is malformed, so callers can add entries directly.
        return prefs.getString(KEY, null)?.let {
            try {
                Gson().fromJson<MutableMap<String, Int>>(
                    it,
                    BrowseCountMapTypeToken().type)
            } catch (e: JsonSyntaxException) {
                Log.w(TAG, "Json syntax exception occurred.")
                null
            }
        } ?: mutableMapOf()
    }

    companion object {
        /**
         * 閲覧回数の一覧を保存するキー。
         */
        const val KEY = "browse_count"
    }
}

/** Gson type of the stored JSON. */
private class BrowseCountMapTypeToken : TypeToken<MutableMap<String, Int>>()
