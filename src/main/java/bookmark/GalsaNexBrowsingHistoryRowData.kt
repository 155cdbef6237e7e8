package bookmark

import java.io.Serializable

/**
 * 閲覧履歴の1行 (閲覧した求人詳細の表示用の値). fromGalsaNex は BrowsingHistoryRequest の値,
 * insertBrowsingTimeMillis は閲覧した時刻.
 */
data class GalsaNexBrowsingHistoryRowData(
    val fromGalsaNex: String?,
    val insertBrowsingTimeMillis: Long,
    val jobofferManagementNo: String?,
    val contractGenerationNo: String?,
    val translateCorpNameKnjAbb: String?,
    val contactTitle: String?,
    val jobHeading: String?,
    val customerPrComment: String?,
    val prefName1: String?,
    val cityName1: String?,
    val prefName2: String?,
    val cityName2: String?,
    val prefName3: String?,
    val cityName3: String?,
    val salaryClosedFlag: String?,
    val salaryLowMin: String?,
    val salaryHighMax: String?,
    val expNoneSpecifFlag: String?,
    val industryNoneSpecifFlag: String?,
    val folderTypeCode: String?,
    val appliedFlag: String?,
    val closedFlag: String?,
    val deliveryEmployeeCode: String?,
) : Serializable
