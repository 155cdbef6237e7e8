package app.dto.request

/**
 * メール詳細情報リクエストDTO.
 */
data class MailRequestDto(
        /** APIアクセストークン. */
        var accessToken: String = "",

        /** メールID. */
        var messageId: String? = null) : TextHolder()
