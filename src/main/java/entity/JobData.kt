package entity

/**
 * 求人カード (JobCardComposables.renderJobCard) を押したときに渡す求人: 求人の管理番号と今のフォルダ種別.
 */
class JobData(
    val jobofferManagementNo: String?,
    val folderTypeCode: String?,
)
