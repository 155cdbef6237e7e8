/*
 * Wraps one stored browsing-history row without copying it: every property reads the row live,
 * toRowData hands back that same row, and toJobOfferItem builds a fresh card item from it on each
 * call. ItemStatusUpdateTask relies on toRowData to rebuild an item with a changed folder code.
 */
package app.browsinghistory

import bookmark.GalsaNexBrowsingHistoryRowData

/**
 * 閲覧履歴一覧の1行. 保存された行データ (GalsaNexBrowsingHistoryRowData) を一覧の表示で読む名前で持つ.
 */
class BrowsingHistoryItem(private val row: GalsaNexBrowsingHistoryRowData) {
    val jobOfferNo: String? get() = row.jobofferManagementNo
    val jobTitle: String? get() = row.translateCorpNameKnjAbb
    val location: String? get() = row.contactTitle
    val salary: String? get() = row.jobHeading
    val employmentType: String? get() = row.customerPrComment
    val industry: String? get() = row.prefName1
    val workStyle: String? get() = row.cityName1
    val tags: String? get() = row.prefName2
    val imageUrl: String? get() = row.cityName2
    val applyStatus: String? get() = row.prefName3
    val updateDate: String? get() = row.cityName3
    val closingDate: String? get() = row.salaryClosedFlag
    val recruitStatus: String? get() = row.salaryLowMin
    val featureText: String? get() = row.salaryHighMax
    val category: String? get() = row.expNoneSpecifFlag
    val area: String? get() = row.industryNoneSpecifFlag
    val bookmarkState: String? get() = row.folderTypeCode
    val historyFlag: String? get() = row.closedFlag

    /**
     * Returns the wrapped instance itself, so a caller that needs a changed row must copy it, as
     * ItemStatusUpdateTask does.
     */
    fun toRowData(): GalsaNexBrowsingHistoryRowData = row

    /** 求人カード (JobCardComposables) の項目: 概要は社名・職種・勤務地, 年収は下限〜上限 (非公開なら出さない). */
    fun toJobOfferItem(): model.JobOfferItem = model.JobOfferItem().apply {
        jobofferManagementNo = row.jobofferManagementNo
        folderTypeCode = row.folderTypeCode
        // Only appliedFlag exactly "1" maps to applyStatus "2"; "0", any other text, or null
        // leaves applyStatus null.
        applyStatus = if (row.appliedFlag == "1") "2" else null
        firstCategory = row.translateCorpNameKnjAbb
        secondCategory = row.jobHeading
        thirdCategory = row.prefName1
        thirdSubCategory = row.cityName1
        salaryPrivateFlag = row.salaryClosedFlag
        minSalary = row.salaryLowMin
        maxSalary = row.salaryHighMax
    }
}
