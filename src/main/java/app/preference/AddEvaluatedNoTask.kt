/*
 * Adds one answered number to the helper's in-memory evaluatedNos list and writes the whole list
 * back as JSON under KEY_EVALUATED_NO, all on the helper's dispatcher. The list changes before the
 * write, so if serialization throws, memory keeps the number but storage does not.
 */
package app.preference

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import kotlinx.coroutines.withContext

private const val TAG = "MatchingFeedbackPreferenceHelper"

/**
 * 回答された番号をヘルパーに追加するタスク。
 *
 * @param helper 回答済み情報のヘルパー。
 * @param evaluatedNo 回答した番号
 */
class AddEvaluatedNoTask(
    private val helper: MatchingFeedbackPreferenceHelper,
    private val evaluatedNo: String)
{
    /**
     * 実行。
     */
    suspend fun execute() {
        withContext(helper.dispatcher) {
            // Duplicates are skipped, so each number appears at most once, and an existing one
            // causes no write.
            if (helper.evaluatedNos.contains(evaluatedNo)) {
                return@withContext
            }

            helper.evaluatedNos.add(evaluatedNo)

            try {
                val json = Gson().toJson(helper.evaluatedNos)

                helper.prefs.edit().putString(
                    MatchingFeedbackPreferenceHelper.KEY_EVALUATED_NO,
                    json
                ).apply()
            } catch (e: JsonIOException) {
                Log.w(TAG, "Json IO exception occurred.")
                return@withContext
            }
        }
    }
}
