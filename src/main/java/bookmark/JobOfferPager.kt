/*
 * Holds the serializable state of a job-detail pager: the ordered rows, the row to select, the
 * adapter count, a readiness flag, the opening position and a string resource id. A row is
 * identified by its job-offer management number together with its contract generation number.
 * indexOfSelected looks up the selected row in rows by those two keys, so rows must be filled
 * before it is called. Each row carries folder codes and flags that decide equality, plus mutable
 * display fields that do not.
 */
package bookmark

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.net.StringUtils
import java.io.Serializable
import jp.co.solnevan.agent.pdt.android.R

/**
 * 求人詳細画面のPager表示用オブジェクト
 */
class JobOfferPager : Serializable {

    /**
     * indexOfSelected uses only the two key numbers of this value, so the row it finds need not be
     * equal to it by equals.
     */
    var selected: GalsaNexPagerRowData? = null

    /**
     * Pagerが操作可能か否か
     */
    var isReady: Boolean = false
    /**
     * Pagerのアダプター件数
     */
    var count: Int = 0 //アダプターの表示件数

    /**
     * Defaults to R.string.page_scroll_over and may be replaced with any string resource id.
     */
    @StringRes
    var scrollOverMessageId: Int = R.string.page_scroll_over

    /** 開いたときの位置 */
    var position: Int = 0

    /** Pagerの表示順序を[selected]で再設定された内容から判断位置を探す */
    fun indexOfSelected(): Int {
        // A linear scan returns the first row whose management number and contract generation
        // number both match by StringUtils.isEqual. For example, with rows A, B, C and B selected
        // it returns 1, and with no match it returns RecyclerView.NO_POSITION, which is -1.
        for ((index, row) in rows.withIndex()) {
            if (StringUtils.isEqual(selected?.jobOfferManagementNo, row.jobOfferManagementNo) &&
                    StringUtils.isEqual(selected?.contractGenerationNo,row.contractGenerationNo)) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Although declared after indexOfSelected, the list is created at construction, so the scan
     * always sees a list, and an empty one gives NO_POSITION.
     */
    val rows = ArrayList<GalsaNexPagerRowData>()

    class GalsaNexPagerRowData (
            val jobOfferManagementNo: String,
            val contractGenerationNo: String?,
            val folderTypeCode: String?,
            val initFolderTypeCode: String?,
            val corpCode: String?,
            val deliveryEmployeeCode: String?,
            val isDispSimilarJobOfferSearch: Boolean,
            val isFromSimilarJobofferSearch: Boolean) : Serializable {

        // These three fields have fixed initialisers and are identical in every row, so their
        // checks in equals and hashCode never tell two rows apart.
        val isRecommendFlag: Boolean = false
        val transitionFromListTag = "searchTab"
        val currentTabLayout = -1

        // These mutable display fields are set by the bookmark-list constructor and are left out
        // of equals, hashCode and toString.
        var title: String? = null
        var sortOrder: Int? = null
        var totalCount: Int? = null
        var memo: String? = null
        var tags: List<String>? = null
        var sourceTag: String? = null

        // Sets corpCode to null, isDispSimilarJobOfferSearch to true and
        // isFromSimilarJobofferSearch to false, then copies in the display fields.
        constructor( //ブクマ一覧の用
                jobOfferManagementNo: String,
                contractGenerationNo: String?,
                folderTypeCode: String?,
                initFolderTypeCode: String?,
                title: String?,
                sortOrder: Int?,
                totalCount: Int?,
                memo: String?,
                deliveryEmployeeCode: String?,
                tags: List<String>?,
                sourceTag: String?
                ) :
                this (
                        jobOfferManagementNo = jobOfferManagementNo,
                        contractGenerationNo = contractGenerationNo,
                        folderTypeCode = folderTypeCode,
                        initFolderTypeCode = initFolderTypeCode,
                        corpCode = null,
                        deliveryEmployeeCode = deliveryEmployeeCode,
                        isDispSimilarJobOfferSearch = true,
                        isFromSimilarJobofferSearch = false
                ) {
            this.title = title
            this.sortOrder = sortOrder
            this.totalCount = totalCount
            this.memo = memo
            this.tags = tags
            this.sourceTag = sourceTag
        }

        // Equality uses the constructor fields and the fixed values, but not title, sortOrder,
        // totalCount, memo, tags or sourceTag, so two rows that differ only in those fields are
        // equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GalsaNexPagerRowData) return false

            if (jobOfferManagementNo != other.jobOfferManagementNo) return false
            if (contractGenerationNo != other.contractGenerationNo) return false
            if (folderTypeCode != other.folderTypeCode) return false
            if (isRecommendFlag != other.isRecommendFlag) return false
            if (initFolderTypeCode != other.initFolderTypeCode) return false
            if (transitionFromListTag != other.transitionFromListTag) return false
            if (isDispSimilarJobOfferSearch != other.isDispSimilarJobOfferSearch) return false
            if (isFromSimilarJobofferSearch != other.isFromSimilarJobofferSearch) return false
            if (currentTabLayout != other.currentTabLayout) return false
            if (corpCode != other.corpCode) return false
            if (deliveryEmployeeCode != other.deliveryEmployeeCode) return false

            return true
        }

        // Combines the same fields as equals in the usual chain of multiplying by 31, counting
        // null as 0 and a boolean as 1 or 0, so equal rows get equal hashes.
        override fun hashCode(): Int {
            var result = jobOfferManagementNo.hashCode()
            result = 31 * result + (contractGenerationNo?.hashCode() ?: 0)
            result = 31 * result + (folderTypeCode?.hashCode() ?: 0)
            result = 31 * result + (if (isRecommendFlag) 1 else 0)
            result = 31 * result + (initFolderTypeCode?.hashCode() ?: 0)
            result = 31 * result + transitionFromListTag.hashCode()
            result = 31 * result + (if (isDispSimilarJobOfferSearch) 1 else 0)
            result = 31 * result + (if (isFromSimilarJobofferSearch) 1 else 0)
            result = 31 * result + currentTabLayout.hashCode()
            result = 31 * result + (corpCode?.hashCode() ?: 0)
            result = 31 * result + (deliveryEmployeeCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "JobSearchGalsaNexPagerRowData(jobOfferManagementNo=$jobOfferManagementNo, contractGenerationNo=$contractGenerationNo, folderTypeCode=$folderTypeCode, isRecommendFlag=$isRecommendFlag, initFolderTypeCode=$initFolderTypeCode, transitionFromListTag=$transitionFromListTag, isDispSimilarJobOfferSearch=$isDispSimilarJobOfferSearch, isFromSimilarJobofferSearch=$isFromSimilarJobofferSearch, currentTabLayout=$currentTabLayout, corpCode=$corpCode, deliveryEmployeeCode=$deliveryEmployeeCode)"
        }
    }
}
