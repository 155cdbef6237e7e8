package app.dto.request

/**
 * メールブックマーク更新リクエスト.
 */
class MailBookmarkRequest {
    /** アプリバージョン. */
    var appVersion: String? = null

    /** APIアクセストークン. */
    var accessToken: String? = null

    /** メールID. */
    var messageId: String? = null

    /** ブックマークフラグ ("1": 登録). */
    var bookmarkFlag: String? = null
}
