/*
 * Merges new job offer ids into the stored search result list. It reads the saved list through
 * GetSearchResultsTask and adds one entry, stamped with the current time, for each id not already
 * stored. It then sorts newest first, trims the list to 1000 entries, saves it through the
 * helper's saveResults and returns it.
 */
package app.preference

import bookmark.JobOfferPostSearchResult
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 検索結果を保持するリストに検索結果を追加するタスク。
 *
 * @param helper 検索結果ヘルパー。
 * @param ids JobOfferPostManagementNoの一覧。
 */
class AddSearchResultsTask(
    private val helper: JobOfferPostSearchResultsHelper,
    private val ids: List<String>)
{
    /**
     * 実行。
     *
     * @return 検索結果を保持するリスト。
     */
    suspend fun execute(): ArrayList<JobOfferPostSearchResult> {
        return withContext(helper.dispatcher) {
            val list = GetSearchResultsTask(helper).execute()?.let {
                ArrayList(it)
            } ?: arrayListOf()

            val addingList = arrayListOf<String>()
            for (id in ids) {
                // Only the stored list is checked, so an id repeated inside ids is added once per
                // occurrence.
                if (!list.isNullOrEmpty() &&
                    list.any { it.jobofferManagementNo == id }) {
                    continue
                }

                addingList.add(id)
            }

            val searchResults = addingList.map {
                JobOfferPostSearchResult(
                    it,
                    LocalDateTime.now()
                        ?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.JAPAN))
                )
            }
            list.addAll(searchResults)

            if (list.size > 1) {
                // ヒット時刻の降順で並び替え。
                list.sortWith { o1, o2 ->
                    compareValues(o2.searchHitAt, o1.searchHitAt)
                }
            }

            // Keeps the first 1000 entries, which after the sort are the newest; with 1005
            // entries, indices 1000 to 1004 are removed.
            if (list.size > 1000) {
                list.subList(1000, list.size).clear()
            }

            helper.saveResults(list)

            list
        }
    }
}
