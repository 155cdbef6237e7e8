/*
 * Request holder with an access token and a refresh id, both nullable.
 */
package app.dto.request

/**
 * ジョブフィードのセクション一覧取得 API のリクエスト.
 */
class JobFeedSectionsRequest {
    var accessToken: String? = null
    var refreshId: String? = null
}
