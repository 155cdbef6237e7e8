package app.mail.request

/**
 * メール削除 API のリクエスト. messageId はカンマ区切りで複数指定できる.
 */
data class MailDeleteRequestDto(
    var accessToken: String? = null,
    var messageId: String? = null,
)
