/*
 * Refreshes the hit time of stored search results. It reads the saved list, sets searchHitAt to
 * the current time for each given id found in it, saves the list through the helper and returns
 * it. Unlike AddSearchResultsTask, it ignores unknown ids and neither sorts nor trims the list.
 */
package app.preference

import bookmark.JobOfferPostSearchResult
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * ヒット時間をSharedPreferenceの検索結果の一覧に更新。
 *
 * @param helper 検索結果ヘルパー。
 * @param ids JobOfferPostManagementNoの一覧。
 */
class UpdateSearchHitTask(
    private val helper: JobOfferPostSearchResultsHelper,
    private val ids: List<String>)
{
    /**
     * 実行。
     *
     * @return 検索結果を保持するリスト。
     */
    suspend fun execute(): ArrayList<JobOfferPostSearchResult>? {
        return withContext(helper.dispatcher) {
            val list = GetSearchResultsTask(helper).execute()?.let {
                ArrayList(it)
            }

            for (id in ids) {
                list?.find { it.jobofferManagementNo == id }?.let {
                    it.searchHitAt = LocalDateTime.now()
                        ?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.JAPAN))
                }
            }

            // If nothing is stored or the JSON is malformed, the list is null, so nothing is saved
            // and null is returned.
            list?.let {
                helper.saveResults(it)
            }

            list
        }
    }
}
