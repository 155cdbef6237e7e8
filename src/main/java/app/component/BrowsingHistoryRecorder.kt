/*
 * Keeps a browsing history of job offers for each user, keyed by the segment's jsno.
 * recordBrowsingHistory loads the stored history and either drops the viewed offer from it or
 * swaps in a fresh row for it. It then sorts the list, trims it to ten entries and saves it back.
 * Rows are matched by job offer management number plus contract generation number.
 */
package app.component

import analytics.ArgumentUtil
import android.content.ContextWrapper
import app.core.BrowsingHistoryModel
import app.usecase.delegate.MainRepositoryProvider
import bookmark.BrowsingHistoryRequest
import bookmark.GalsaNexBrowsingHistoryRowData
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

class BrowsingHistoryRecorder(context: ContextWrapper) {
    /**
     * An Activity is a ContextWrapper, so this cast succeeds for any activity. A null activity
     * fails the non-null cast.
     */
    constructor(activity: android.app.Activity?) : this(activity as ContextWrapper)

    val history: MainRepositoryProvider = MainRepositoryProvider(context)

    fun recordBrowsingHistory(
        userId: String?,
        sourceKey: String?,
        fromGalsaNexEnum: BrowsingHistoryRequest,
        dto: GalsaNex
    ) {
        // When getSegment() or its jsno is null, nothing is loaded or saved.
        history.mainRepository.getSegment()?.jsno?.let { jsno ->
            val browsingHistoryModel = history.mGalsaNexBrowsingHistoryModel
            // When ArgumentUtil.check(4, sourceKey) returns true, the view is not recorded at all.
            if (!ArgumentUtil.check(4, sourceKey)) {
                val detail = dto
                // Folder type code "3" only removes the offer from the history and never adds it.
                // The history is saved even when no row matched.
                if (detail.folderTypeCode == "3") {
                    val jobofferManagementNo = detail.jobofferManagementNo
                    val managementNo = detail.contractGenerationNo
                    // This local history shadows the history property, so from here on the name
                    // means the loaded list.
                    val history = browsingHistoryModel.loadHistory(jsno)
                    val itemByIds = BrowsingHistoryModel.findItemByIds(jobofferManagementNo, managementNo, history)
                    if (itemByIds != null) {
                        history.items.remove(itemByIds)
                    }
                    browsingHistoryModel.saveHistory(jsno, history)
                } else {
                    val history = browsingHistoryModel.loadHistory(jsno)
                    val newItem = GalsaNexBrowsingHistoryRowData(
                        fromGalsaNexEnum.fromGalsaNex,
                        System.currentTimeMillis(),
                        detail.jobofferManagementNo,
                        detail.contractGenerationNo,
                        detail.translateCorpNameKnjAbb,
                        detail.contactTitle,
                        detail.jobHeading,
                        detail.customerPrComment,
                        detail.prefName1,
                        detail.cityName1,
                        detail.prefName2,
                        detail.cityName2,
                        detail.prefName3,
                        detail.cityName3,
                        detail.salaryClosedFlag,
                        detail.salaryLowMin,
                        detail.salaryHighMax,
                        detail.expNoneSpecifFlag,
                        detail.industryNoneSpecifFlag,
                        detail.folderTypeCode,
                        detail.appliedFlag,
                        detail.closedFlag,
                        userId
                    )
                    val itemByIds = BrowsingHistoryModel.findItemByIds(newItem.jobofferManagementNo, newItem.contractGenerationNo, history)
                    // Removing the older row first keeps one row per offer. Viewing an offer again
                    // replaces its row and time stamp instead of adding a duplicate.
                    if (itemByIds != null) {
                        history.items.remove(itemByIds)
                    }
                    history.items.add(newItem)
                    // The comparator, not insertion order, decides where the new row lands, so the
                    // trim below keeps whichever ten rows sort first.
                    history.items.sortWith(BrowsingHistoryModel.comparator)
                    // Entries past the tenth are dropped
                    ArrayList<GalsaNexBrowsingHistoryRowData>().let { list ->
                        history.items.forEachIndexed { index, data ->
                            if (index >= 10) {
                                // Rows are collected first and removed afterwards, so the list is
                                // not changed while forEachIndexed walks it. With 12 rows, the
                                // rows at indices 10 and 11 are removed.
                                list.add(data)
                            }
                        }
                        list.forEach { data ->
                            history.items.remove(data)
                        }
                    }
                    browsingHistoryModel.saveHistory(jsno, history)
                }
            }
        }
    }
}
