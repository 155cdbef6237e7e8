/*
 * A plain mutable holder. Every field starts null, and count starts at zero until the caller sets
 * it.
 */
package app.request

/**
 * ジョブフィードの1セクション取得 API のリクエスト.
 */
class JobFeedSectionRequestDto {
    var accessToken: String? = null
    var refreshId: String? = null
    var sectionType: String? = null
    var afterJobOfferManagementNo: String? = null
    var count: Int = 0
}
