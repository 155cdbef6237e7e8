package app.dto.request

/**
 * 未読メール件数情報リクエストDTO.
 */
data class UnreadMailCountRequestDto(
        /** APIアクセストークン. */
        var accessToken: String = "") : TextHolder()
