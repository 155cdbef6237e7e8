/*
 * Keeps the numbers of answered matching feedback in the private "matchingFeedback" preferences as
 * a JSON string list. The list is decoded once, lazily, into evaluatedNos.
 * isMatchingFeedbackEvaluated reads that in-memory copy, and addEvaluatedNo runs
 * AddEvaluatedNoTask, which adds to the copy and writes it back.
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

private const val TAG = "MatchingFeedbackPreferenceHelper"

/**
 * SharedPreferenceへの回答済み情報の書き込み。
 */
class MatchingFeedbackPreferenceHelper(context: Context) {
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    internal val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "matchingFeedback",
            Context.MODE_PRIVATE)
    }

    internal val evaluatedNos: ArrayList<String> by lazy {
        // This literal must stay equal to KEY_EVALUATED_NO, which AddEvaluatedNoTask writes, or
        // saved answers are not read back.
        prefs.getString("evaluated_no", null)?.let {
            try {
                // Missing or malformed JSON gives an empty list, so a corrupt entry is overwritten
                // on the next addEvaluatedNo.
                Gson().fromJson<ArrayList<String>>(
                    it,
                    StringListTypeToken().type)
            } catch (e: JsonSyntaxException) {
                Log.w(TAG, "Json syntax exception occurred.")
                null
            }
        } ?: arrayListOf()
    }

    /**
     * 回答された番号を保存する。
     *
     * @param evaluatedNo 回答した番号
     */
    suspend fun addEvaluatedNo(evaluatedNo: String) {
        AddEvaluatedNoTask(this, evaluatedNo).execute()
    }

    companion object {
        /**
         * 回答済み番号の一覧を保存するキー。
         */
        const val KEY_EVALUATED_NO = "evaluated_no"
    }

    /** その番号がもう回答済みか。 */
    fun isMatchingFeedbackEvaluated(evaluatedNo: String): Boolean = evaluatedNos.contains(evaluatedNo)
}

/** Gson type of the stored JSON. */
private class StringListTypeToken : TypeToken<ArrayList<String>>()
