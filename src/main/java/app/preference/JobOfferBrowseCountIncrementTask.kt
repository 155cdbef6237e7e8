/*
 * Increments one job offer's view count. It loads the whole id-to-count map through the helper,
 * adds one to that entry, writes the full map back as JSON under the helper's KEY and returns the
 * new count. Calling the object runs the same path as execute.
 */
package app.preference

import android.util.Log
import app.net.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import kotlinx.coroutines.withContext

private const val TAG = "JobOfferBrowsingCountPreferenceHelper"

/**
 * 求人の閲覧回数をインクリメントするタスク。
 *
 * @param jobOfferManagementNo 求人票管理No。
 * @param helper 求人の閲覧回数のヘルパー。
 */
class JobOfferBrowseCountIncrementTask(
    private val jobOfferManagementNo: String,
    private val helper: JobOfferBrowseCountPreferenceHelper)
{
    /**
     * 実行。
     *
     * @return 求人票管理Noが空、またはJsonIOExceptionが発生した場合、-1。
     *         成功した場合、求人票管理Noに対する閲覧数。
     */
    suspend operator fun invoke(): Int = execute()

    suspend fun execute(): Int {
        return withContext(helper.dispatcher) {
            if (StringUtils.isEmpty(jobOfferManagementNo)) {
                Log.w(TAG, "Invalid argument error occurred: JobOfferManagementNo is Empty.")
                return@withContext -1
            }

            val counts = helper.loadBrowseCounts()
            // A missing entry counts as 0, so the first view stores and returns 1.
            val count = counts[jobOfferManagementNo] ?: 0
            counts[jobOfferManagementNo] = count + 1

            // If serialization fails, the incremented count is not stored and -1 is returned, the
            // same value as for an empty id.
            try {
                val json = Gson().toJson(counts)

                helper.prefs.edit().putString(JobOfferBrowseCountPreferenceHelper.KEY, json).apply()
            } catch (e: JsonIOException) {
                Log.w(TAG, "Json IO exception occurred.")
                return@withContext -1
            }

            count + 1
        }
    }
}
