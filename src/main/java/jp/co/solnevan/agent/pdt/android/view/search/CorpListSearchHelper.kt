/*
 * Looks up job offers inside a list of corp entries, which it reads through the entries function
 * on every call, so results follow the current list. Offers match by jobofferManagementNo, and a
 * null number matches offers whose number is null.
 */
package jp.co.solnevan.agent.pdt.android.view.search

import app.contracts.CorpCountResponse
import app.contracts.JobofferListResponse

/**
 * 企業ごとの検索結果の中で求人を探す. 位置は企業の行の位置 (見つからなければ -1).
 */
class CorpListSearchHelper(private val entries: () -> List<CorpCountResponse.CorpEntry>) {

    /**
     * With entries [A{j1,j2}, B{j3}], j3 gives 1 and j9 gives -1; a null offer list counts as
     * empty.
     */
    fun findPositions(jobofferManagementNo: String?): Int =
        entries().indexOfFirst { entry -> entry.jobofferList.orEmpty().any { it.jobofferManagementNo == jobofferManagementNo } }

    fun findItem(position: Int, jobofferManagementNo: String?): JobofferListResponse.JobofferItem? =
        entries().getOrNull(position)?.jobofferList?.firstOrNull { it.jobofferManagementNo == jobofferManagementNo }

    /** フォルダが変わる前の種別を一度だけ覚える */
    fun updateFolder(jobofferManagementNo: String?, position: Int) {
        val item = findItem(position, jobofferManagementNo) ?: return
        if (!item.isSavedFolderType) {
            item.isSavedFolderType = true
            item.oldFolderTypeCode = item.folderTypeCode
        }
    }

    /** その企業にフォルダ移動中 (元の種別を覚えている) の求人があるか */
    fun isAnySelected(position: Int): Boolean =
        entries().getOrNull(position)?.jobofferList.orEmpty().any { it.isSavedFolderType }
}
