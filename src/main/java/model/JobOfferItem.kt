/*
 * A plain mutable holder. Every field is a nullable string that stays null until set, and only
 * toJobData derives anything from it.
 */
package model

import entity.JobData

/**
 * 類似求人検索の条件の 1 項目 (SimilarJobofferSearchItemViewHolder が持ち、
 * GalsaNexFooterContentsCustomBindingAdapter.bind が渡す)。求人カード (JobCardComposables) には、
 * 求人の概要 (3 組までの区分と小区分)・年収・応募状況 ("2" が応募済) を渡す。
 */
class JobOfferItem {
    var jobofferManagementNo: String? = null
    var folderTypeCode: String? = null
    var applyStatus: String? = null
    var firstCategory: String? = null
    var firstSubCategory: String? = null
    var secondCategory: String? = null
    var secondSubCategory: String? = null
    var thirdCategory: String? = null
    var thirdSubCategory: String? = null
    /** "1" なら年収は非公開 */
    var salaryPrivateFlag: String? = null
    var minSalary: String? = null
    var maxSalary: String? = null

    /**
     * Only the management number and folder type code go into JobData. Categories, salary and
     * apply status are left behind.
     */
    fun toJobData(): JobData = JobData(jobofferManagementNo, folderTypeCode)
}
