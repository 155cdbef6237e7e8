/*
 * Runnable that finds the row for one job offer in the fragment's adapter and replaces it with a
 * copy carrying the new folder type code.
 */
package app.browsinghistory

import app.contracts.JobofferFolder
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.BrowsingHistoryListFragment

/**
 * ブックマーク変更の結果 (移動先フォルダ) を閲覧履歴一覧の該当行に反映する.
 */
class ItemStatusUpdateTask(
    private val fragment: BrowsingHistoryListFragment,
    private val jobOfferManagementNo: String,
    private val folder: JobofferFolder,
) : Runnable {
    override fun run() {
        val adapter = fragment.mAdapter
        val position = adapter.indexOfCode(jobOfferManagementNo)
        val item = if (position >= 0) adapter.getItem(position) else null
        if (item != null) {
            // Removing and then inserting at the saved position keeps the row in place; with no
            // matching row, nothing changes.
            adapter.remove(item)
            adapter.insert(BrowsingHistoryItem(item.toRowData().copy(folderTypeCode = folder.folderTypeCode)), position)
        }
    }
}
